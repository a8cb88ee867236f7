/*
 * Runs a camera barcode scanner whose handling of each decoded result depends on the "activity"
 * extra passed by the caller. Most callers get the text back through setResult under "QrResult",
 * and the screen then closes. Two callers instead open a goods screen with the code.
 * "GoodTakeActivity" keeps scanning and appends each result as a line to a local file, and the ok
 * button opens those results in a list. The camera is opened in onStart and closed in onStop, so
 * coming back to the screen resumes scanning. A gallery button, shown only for "MainActivity",
 * decodes a picked image and returns it the same way.
 */
package com.welsatix.app.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.welsatix.app.R;
import com.welsatix.app.activity.goodsManger.MangerPhotoActivity;
import com.welsatix.app.activity.goodsManger.SimpleGoodResultActivity;
import com.welsatix.app.activity.stockTaking.ScanResultListActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ToastUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class ScanQrActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanQrActivity.class.getSimpleName();

    /**
     * Caller tag read from the "activity" extra. It stays empty when the extra is missing, which
     * sends results to the final return-and-close branch.
     */
    private String whichActivity = "";
    @BindView(R.id.zxingview)
    ZBarView mQRCodeView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_photo)
    TextView tvChoosePhoto;
    /**
     * date, name and pandiandanhao are filled only in onStart for "GoodTakeActivity".
     * pandiandanhao also names the file that scan results are appended to, and the ok button
     * passes all three on.
     */
    private String date;
    private String name;
    private String pandiandanhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scan);
        ButterKnife.bind(this);
        mQRCodeView.setDelegate(this);
        tvTitle.setText("扫描界面");
        // getExtras() may be absent, so the lookup is wrapped in a try block; on any failure
        // whichActivity keeps its empty default.
        try {
            whichActivity = getIntent().getExtras().getString("activity", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only "MainActivity" is offered the picture-decoding button.
        if (!whichActivity.equals("MainActivity")) {
            tvChoosePhoto.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.tv_photo})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Recognition is halted before finish; the camera itself is released later in
                // onStop.
                mQRCodeView.stopSpot();
                finish();
                break;
            case R.id.tv_ok:
                // Opens the list of stock-taking scans for the current order, passing the values
                // captured in onStart.
                Intent intent = new Intent(this, ScanResultListActivity.class);
                intent.putExtra("pandiandanhao", pandiandanhao);
                intent.putExtra("name", name);
                intent.putExtra("date", date);
                startActivity(intent);
                break;
            case R.id.tv_photo:
                // Lets the user pick exactly one image, with a camera option and no preview; the
                // choice comes back in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 相片选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the picker is handled. The first selected path is decoded
        // synchronously and, on success, returned under "QrResult" like a live scan; if decoding
        // throws, a toast is shown and the screen stays open.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                try {
                    String scanResult = QRCodeDecoder.syncDecodeQRCode(photos.get(0));
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("QrResult", scanResult);
                    setResult(RESULT_OK, resultIntent);
                    finish();

                } catch (Exception e) {
                    ToastUtils.displayToast(this, "解析图片失败");
                    e.printStackTrace();
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is reopened on every start because onStop closes it.
        mQRCodeView.startCamera();
        if (whichActivity.equals("TryWearActivity") || whichActivity.equals("ConditionSearchActivity") ||
                whichActivity.equals("GoodSearchActivity")) {

        } else if (whichActivity.equals("GoodTakeActivity")) {
            // 盘点扫描
        } else {
            // 单扫

        }
        if (whichActivity.equals("SingleTakeActivity")) {
            // 单扫盘点
        } else if (whichActivity.equals("OldMaterialRecycleActivity")) {
            //旧料回收

        }
        // Stock-taking mode copies the order values and relabels and shows the ok button, since
        // results stay on this screen instead of closing it.
        if (whichActivity.equals("GoodTakeActivity")) { // 盘点
            pandiandanhao = getIntent().getExtras().getString("pandiandanhao", "");
            name = getIntent().getExtras().getString("name", "");
            date = getIntent().getExtras().getString("date", "");

            tvOk.setText("查看");
            tvOk.setVisibility(View.VISIBLE);
        }

        // Accept every barcode format with no extra hints, then begin recognition and draw the
        // scan frame.
        mQRCodeView.setType(BarcodeType.ALL, null);
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Every branch vibrates once as feedback; only the "GoodTakeActivity" branch leaves the
        // screen open.
        if (whichActivity.equals("GoodSearchActivity")) {
            vibrate();
            // Opens the goods detail screen with the scanned code and an empty chengbenjia, then
            // closes the scanner so back returns to the caller.
            Intent intent = new Intent(this, SimpleGoodResultActivity.class);
            intent.putExtra("code", result);
            intent.putExtra("chengbenjia", "");
            startActivity(intent);
            finish();
        } else if (whichActivity.equals("OldMaterialRecycleActivity")) {
            vibrate();
            Intent data = new Intent();
            data.putExtra("QrResult", result);
            setResult(RESULT_OK, data);
            finish();
        } else if (whichActivity.equals("AddShareItem")) {
            //分享
            vibrate();
            Intent data = new Intent();
            data.putExtra("QrResult", result);
            setResult(RESULT_OK, data);
            finish();
        } else if (whichActivity.equals("GoodSearchActivity2")) {
            // 直接进相册
                vibrate();
                // Same hand-off as the "GoodSearchActivity" branch, but to the photo screen.
                Intent intent2 = new Intent(ScanQrActivity.this, MangerPhotoActivity.class);
                intent2.putExtra("code", result);
                intent2.putExtra("chengbenjia", "");
                startActivity(intent2);
                finish();

        } else if (whichActivity.equals("SingleTakeActivity")) {
            vibrate();
            Intent data = new Intent();
            data.putExtra("QrResult", result);
            setResult(RESULT_OK, data);
            finish();
        } else if (whichActivity.equals("GoodTakeActivity")) {
            vibrate();
            // startSpot is called again so the scanner carries on with the next code. Each code is
            // then appended as one line: scanning A then B under order P01 leaves P01.txt in the
            // app files directory holding "A\nB\n".
            mQRCodeView.startSpot();

            TextToFile(getFilesDir() + "/" + pandiandanhao + ".txt", result + "\n");
        }else {
            // Any other caller, including an empty tag, gets the raw text back under "QrResult".
            vibrate();
            Intent data = new Intent();
            data.putExtra("QrResult", result);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }


    private void vibrate() {
        // Vibrates for 200 milliseconds.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * 保存盘点到本地
     */

    public void TextToFile(String path, String strcontent) {
        // Opens the file in append mode so earlier lines are kept, and each call opens and closes
        // it once. I/O errors are printed and otherwise ignored.
        try {
            File fp = new File(path);
            FileWriter fw = new FileWriter(fp, true);//true 加在尾部 false 剔除原来的加上当前的
            fw.write(strcontent);
            fw.close();//关闭流
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
