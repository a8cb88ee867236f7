/*
 * Holds the screen's view interface, which declares no methods.
 */
package com.welsatix.app.activitynew.goodstransfer;

public class GoodsTransferContract {

    interface IGoodsTransferView {

    }
}
