/*
 * Shows the goods stock-taking menu and sends each tap to the next screen, with most routes gated
 * on camera and storage permissions. onCreate binds the views, builds the Retrofit service and
 * loads the location list from cache. It fetches the list from the server only when the cache
 * gives an empty string. doClick either starts ChooseAddress, TakeListActivity or
 * TakeResultActivity at once, or requests permissions under code 115, 116 or 150. EasyPermissions
 * then passes that code to onPermissionsGranted, which repeats the same navigation;
 * locationListStr is the shared state handed to ChooseAddress as an extra.
 */
package com.welsatix.app.activity.stockTaking;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.other.ChooseAddress;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 货品盘点Activity
 */
public class GoodTakeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned by ButterKnife.bind in onCreate; these fields are null before that call and again
     * after the binding's unbind.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_add_take)
    RelativeLayout rlAddTake;

    @BindView(R.id.ll_take)
    LinearLayout llTake;

    @BindView(R.id.iv_in)
    ImageView ivin;

    /**
     * Created once in onCreate; requestAddressData relies on it already being set.
     */
    private APIService apiService;
    /**
     * hasPermissions passes only when both entries are granted, and every gated route requests
     * this same array.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts empty and is filled from the cache in onCreate, then replaced by the server body when
     * requestAddressData reads one. A tap forwards whatever value it holds at that moment.
     */
    private  String locationListStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_inventory);
        // Must follow setContentView so the bound views exist, and precede the tvTitle use on the
        // next line.
        ButterKnife.bind(this);
        tvTitle.setText("货品盘点");
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        locationListStr = getLoctListCache(this);
        // Only an empty cached string triggers the network fetch; a non-empty cached value is used
        // as is.
        if(locationListStr.isEmpty()){
            requestAddressData();
        }
    }
    private void requestAddressData(){
        // The dialog shown here is dismissed on every exit: by toast() on failure or on an empty
        // body, and at the end of onResponse otherwise.
        SVProgressHUD.showWithStatus(this, "加载中...");
        // Runs asynchronously; on Android, Retrofit delivers the callbacks on the main thread, so
        // the field write and UI calls below happen there.
        Call<ResponseBody> queryJzInfo = apiService.getLocationList(getsxUnionID(this),getaccess_token(this));
        queryJzInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, as Retrofit gives for a non-2xx response, is reported like a
                    // network failure and leaves locationListStr unchanged.
                    if (response.body() == null) { toast(); return; }
                    // string() reads the whole body; on IOException the field keeps its previous
                    // value and the dialog is still dismissed below.
                    locationListStr= response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (SVProgressHUD.isShowing(GoodTakeActivity.this)) {
                    SVProgressHUD.dismiss(GoodTakeActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast();
            }
        });
    }


    /**
     * Shared failure path for a failed call or an empty body: shows the error toast, then closes
     * the loading dialog if it is still up.
     */
    private void toast() {
        ToastUtils.displayToast(GoodTakeActivity.this, "网络请求失败");
        if (SVProgressHUD.isShowing(GoodTakeActivity.this)) {
            SVProgressHUD.dismiss(GoodTakeActivity.this);
        }
    }

    /**
     * One handler for six views; the binding class forwards each listed id's click here.
     */
    @OnClick({R.id.ll_back,R.id.rl_add_take,R.id.ll_single,R.id.ll_batch,R.id.rl_add_take2,R.id.rl_add_take3})
    public void doClick(View view){
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_add_take:
                // Add rights come from the LoginCache store. A missing entry does nothing, "true"
                // in any letter case goes on to the permission check, and any other value shows
                // the no-permission toast.
                ACache mCache = ACache.get(this, "LoginCache");
                if (mCache.getAsString("货品盘点Add")!= null) {
                    if (mCache.getAsString("货品盘点Add").equalsIgnoreCase("true")) {
                        // Requests under code 115, the same as ll_batch, so a later grant opens
                        // ChooseAddress with type "bacth" through onPermissionsGranted.
                        if(EasyPermissions.hasPermissions(this,perms))
                                {
                                    Intent intent = new Intent(this, ChooseAddress.class);
                                    intent.putExtra("locationListStr",locationListStr);
                                    intent.putExtra("type", "bacth");
                                    startActivity(intent);
                                }
                                else{
                                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 115, perms);
                                }
                    } else {
                        ToastUtils.displayToast(this, "您暂无权限添加盘点单");
                    }
                }
                break;

            // With both permissions it opens ChooseAddress with type "single"; otherwise it
            // requests them under code 116, which onPermissionsGranted maps back to that screen.
            case R.id.ll_single:
                if(EasyPermissions.hasPermissions(this,perms))
                        {
                            Intent intent = new Intent(this, ChooseAddress.class);
                            intent.putExtra("locationListStr",locationListStr);
                            intent.putExtra("type", "single");
                            startActivity(intent);
                        }
                        else{
                            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 116, perms);

                        }
                break;

            case R.id.ll_batch:

                if(EasyPermissions.hasPermissions(this,perms))
                        {
                            Intent intent = new Intent(this, ChooseAddress.class);
                            intent.putExtra("locationListStr",locationListStr);
                            intent.putExtra("type", "bacth");
                            startActivity(intent);
                        }
                        else{
                            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 115, perms);

                        }
                break;

            // Code 150 is the only one onPermissionsGranted maps to TakeListActivity.
            case R.id.rl_add_take2:
                if(EasyPermissions.hasPermissions(this,perms))
                        {
                            Intent intent = new Intent(this, TakeListActivity.class);
                            startActivity(intent);
                        }

                        else{
                            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 150, perms);
                        }

                break;
            // The only route with no permission check; it starts TakeResultActivity directly with
            // the two extras below.
            case R.id.rl_add_take3:
                Intent intentp = new Intent(this, TakeResultActivity.class);
                intentp.putExtra("pandiandanhao", "123");
                intentp.putExtra("takeNum", "");
                startActivity(intentp);
                break;
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied here with the original request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //转发Activity或者Fragment的方法参数
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Replays the navigation of the tap that asked, keyed by request code. For example, tapping
     * ll_single without access requests code 116, and a grant arriving here opens ChooseAddress
     * with type "single"; any other code does nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if(requestCode == 115){
            Intent intent = new Intent(this, ChooseAddress.class);
            intent.putExtra("locationListStr",locationListStr);
            intent.putExtra("type", "bacth");
            startActivity(intent);
        }else if(requestCode == 116){
            Intent intent = new Intent(this, ChooseAddress.class);
            intent.putExtra("locationListStr",locationListStr);
            intent.putExtra("type", "single");
            startActivity(intent);
        }
        else if(requestCode == 150){
            Intent intent = new Intent(this, TakeListActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
