// Plain stand-in of the BGAQRCode-Android camera scanner, written for this app from its callers: there is no camera here, so the view delivers no scan.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The ZBar scanner view of the layouts (see QRCodeView: no camera, no scan).
 */
public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
