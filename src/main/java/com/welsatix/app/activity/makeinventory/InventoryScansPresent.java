/*
 * Runs the stock-take requests of the scan screen. Each public method sends a parameter map
 * through InventoryScansManger on a new thread, observes the reply on the main thread, and turns
 * it into calls on the view given to the constructor. An errcode of "1" means success. Other codes
 * lead to a toast, an error dialog, a product choice or the accessory pop window. Failures of the
 * request reach the error consumer, which shows an error dialog. saveData and saveDataV2 use the
 * same endpoint. On success, saveData hands its batch_id and json_data to the view's saveDataV2,
 * while saveDataV2 ends with addBatch.
 */
package com.welsatix.app.activity.makeinventory;

import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultBean;
import com.welsatix.app.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class InventoryScansPresent extends BasePresenter<InventoryScansActivity> {

    private InventoryScansContract.IInventoryScansView inventoryScansView;
    private final InventoryScansManger manger;

    public InventoryScansPresent(InventoryScansContract.IInventoryScansView inventoryScansView) {
        super();
        this.manger = new InventoryScansManger();
        this.inventoryScansView = inventoryScansView;
    }

    /**
     * type picks which code the success toast shows. locationCode picks among accessory entries.
     */
    public void saveStockTakeResult(Map<String,String> parameterMap,String type,String locationCode){
        manger.saveStockTakeResultByScan(parameterMap).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StockTakeResultBean>() {
            @Override
            public void accept(StockTakeResultBean bean) throws Exception {
                // Closed before branching, so success and every error code below leave the dialog
                // dismissed.
                inventoryScansView.dismissDialog();
                StockTakeResultBean.DataBean data = null;
                // Only the first entry is treated as the scanned item. For an empty list, data
                // stays null.
                if (bean.getData().size() >0) {
                    data = bean.getData().get(0);
                }
                // On success the item is saved locally before the view is refreshed. Type "货品"
                // toasts the barcode, "证书" toasts the govbarcode, and any other type shows no
                // toast.
                if (bean.getErrcode().equals("1")){
                    inventoryScansView.saveLocalDatabase(data,false,"","");
                    inventoryScansView.initViewAfterScan(data,false,"","");
                    if (type.equals("货品")){
                        inventoryScansView.showToast(data.getBarcode()+"盘点成功");
                    }else if (type.equals("证书")){
                        inventoryScansView.showToast(data.getGovbarcode()+"盘点成功");
                    }
                }else {
                    // An errmsg containing "此货品为配件" marks an accessory. One entry is shown in the
                    // pop window instead of being saved here.
                    if (bean.getErrmsg().contains("此货品为配件")){
                        // Prefer the entry at the current location, otherwise keep the first one
                        StockTakeResultBean.DataBean chosenData = data;
                        for (int i = 0; i < bean.getData().size(); i++) {
                            StockTakeResultBean.DataBean item = bean.getData().get(i);
                            // Example: locationCode "A01" with entries at "B02" and " A01 " picks
                            // the second, because the location is trimmed before comparing.
                            if (item.getLocation().trim().equals(locationCode)){
                                chosenData = item;
                                break;
                            }
                        }
                        inventoryScansView.showPopWindow(chosenData);
                    }else {
                        // More than one entry lets the user pick. Exactly one is toasted as its
                        // barcode followed by errmsg. No entries shows errmsg in a dialog.
                        if (bean.getData().size()>1){
                            inventoryScansView.chooseProductDialog(bean);
                        }else {
                            if (data != null) {
                                inventoryScansView.showToast(bean.getData().get(0).getBarcode() + bean.getErrmsg());
                            }else{
                                inventoryScansView.showErrorDialog(bean.getErrmsg());
                            }
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request or parsing failures show the throwable's message.
                inventoryScansView.showErrorDialog(throwable.getMessage());
            }
        });
    }

    /**
     * Saves the result for one productId. qty and weight reach the view only when isMountings is
     * true.
     */
    public void saveStockTakeResultByProductID(Map<String,String> parameterMap,String productId,String qty,String weight,boolean isMountings,String type,String locationCode){
            manger.saveStockTakeResultByProductIDBean(parameterMap).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StockTakeResultBean>() {
            @Override
            public void accept(StockTakeResultBean bean) throws Exception {
                if (bean.getErrcode().equals("1")){
                    StockTakeResultBean.DataBean data = null;
                    // Takes the first entry of productId at the trimmed location, otherwise the last
                    // entry of productId. If no entry is of productId, data stays null.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        StockTakeResultBean.DataBean item = bean.getData().get(i);
                        // Example: productId "P1", locationCode "A", entries (P1,"B"), (P1,"A ")
                        // stops at the second. With (P1,"B"), (P1,"C") the loop ends on (P1,"C").
                        if (item.getProductid().equals(productId) ) {
                            data = item;
                            if (item.getLocation().trim().equals(locationCode)) {
                                break;
                            }
                        }
                    }
                    // The accessory branch also calls refreshVibrate. In both branches the view is
                    // refreshed and the toast shown before the local save, the reverse of
                    // saveStockTakeResult.
                    if (isMountings){
                        inventoryScansView.initViewAfterScan(data, isMountings, qty, weight);
                        inventoryScansView.refreshVibrate();
                        if (type.equals("货品")) {
                            inventoryScansView.showToast(data.getBarcode() + "盘点成功");
                        } else if (type.equals("证书")) {
                            inventoryScansView.showToast(data.getGovbarcode() + "盘点成功");
                        }
                        inventoryScansView.saveLocalDatabase(data, true, qty, weight);
                    }else {
                        inventoryScansView.initViewAfterScan(data, isMountings, "", "");
                        if (type.equals("货品")) {
                            inventoryScansView.showToast(data.getBarcode() + "盘点成功");
                        } else if (type.equals("证书")) {
                            inventoryScansView.showToast(data.getGovbarcode() + "盘点成功");
                        }
                        inventoryScansView.saveLocalDatabase(data,false,"", "");
                    }
                }else {
                    // The failure text is the first entry's barcode followed by errmsg.
                    inventoryScansView.showErrorDialog(bean.getData().get(0).getBarcode()+bean.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                inventoryScansView.showErrorDialog(throwable.getMessage());
            }
        });
    }

    /**
     * On success the view's saveDataV2 receives batch_id and json_data unchanged. dismissDialog is
     * called only when errcode is not "1", so on success closing the dialog is left to the view.
     */
    public void saveData(Map<String, String> parameterMap,String batch_id,String json_data){
        manger.saveDataV2(parameterMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataV2Bean) throws Exception {
                        if (saveDataV2Bean.errcode.equals("1")) {
                            inventoryScansView.saveDataV2(batch_id, json_data);
                        } else {
                            inventoryScansView.dismissDialog();
                            inventoryScansView.showToast(saveDataV2Bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows a fixed message, not the throwable's text.
                        inventoryScansView.showErrorDialog("保存V1资料失败");
                    }
                });

    }

    /**
     * Same endpoint as saveData, but here the dialog is dismissed first. Success calls addBatch,
     * and failure toasts errmsg.
     */
    public void saveDataV2(Map<String, String> parameterMap){
        manger.saveDataV2(parameterMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataV2Bean) throws Exception {
                        inventoryScansView.dismissDialog();
                        if (saveDataV2Bean.errcode.equals("1")){
                            inventoryScansView.addBatch();
                        }else {
                            inventoryScansView.showToast(saveDataV2Bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        inventoryScansView.showErrorDialog("保存V2资料失败");
                    }
                });
    }
}
