/*
 * Has no state or behaviour; GoodsTransferPresent only creates an instance of it.
 */
package com.welsatix.app.activitynew.goodstransfer;

public class GoodsTransferManger {

}
