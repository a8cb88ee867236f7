/*
 * Shows the sub-categories of one shared-warehouse category in a two-column grid and navigates
 * from them. onCreate reads the title, idNo and isMore extras and requests the menu for idNo, and
 * parseData keeps the returned list in data and builds the grid. When isMore is true, a tap opens
 * another instance of this activity one level deeper and the bottom bar is hidden. Otherwise a tap
 * opens ShareWHItemActivity, and the bottom bar offers the user's shares and the share cart.
 * Camera permission results go through EasyPermissions' callbacks.
 */
package com.welsatix.app.activity.share;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.adapter.ShareStyle2Adapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ShareGoodItem;
import com.welsatix.app.bean.ShareStyle;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class ShareStore2Activity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_style)
    RecyclerView listStyle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Created when the activity object is constructed, before onCreate, and reused for each
     * request made here.
     */
    APIService3 apiService3 = RetrofitClient.SHARE.getRetrofit().create(APIService3.class);
    private ShareStyle2Adapter shareStyleAdapter;
    /**
     * The scanner starts only when both the camera and the storage permission are held.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Menu entries, set only by a successful menu response. The field stays null until then, which
     * click checks before using it.
     */
    private List<ShareStyle.DataBean> data;
    /**
     * Read from the isMore extra, default false. It decides both the bottom bar's visibility and
     * where a tap leads.
     */
    private boolean isMore;
    private ArrayList<ShareGoodItem.DataBean> allData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_store);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        String idNo = getIntent().getStringExtra("idNo");
        isMore = getIntent().getBooleanExtra("isMore", false);
        tvTitle.setText(title);
        listStyle.setLayoutManager(new GridLayoutManager(this, 2));
        // enqueue returns at once, so the bottom-bar visibility below is set before any response
        // arrives.
        apiService3.getShareWHMenu(getsxUnionID(this), getaccess_token(this), idNo).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String xmltojson = OutXMLJson.OutXmlJson(response.body().string());
                    parseData(xmltojson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareStore2Activity.this, "请求失败");
            }
        });
        if (isMore) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    private void parseData(String xmltojson) {
        ShareStyle shareStyle = new GsonBuilder().serializeNulls().create()
                .fromJson(xmltojson, ShareStyle.class);
        // Any errcode other than "1" leaves data null and gives the grid no adapter.
        if (shareStyle.errcode.equals("1")) {
            data = shareStyle.data;
            shareStyleAdapter = new ShareStyle2Adapter(R.layout.share_style_item2, shareStyle.data, this);
            shareStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter was built on shareStyle.data, so a click position indexes that
                    // list directly.
                    ShareStyle.DataBean dataBean = shareStyle.data.get(position);
                    if (isMore) {
                        // Example: tapping an entry with itemname X opens a new instance titled X
                        // for that entry's idno. Because isMore is not passed on, the new instance
                        // defaults to false, shows the bottom bar and sends its taps to
                        // ShareWHItemActivity.
                        Intent intent = new Intent(ShareStore2Activity.this, ShareStore2Activity.class);
                        intent.putExtra("title", dataBean.itemname);
                        intent.putExtra("idNo", dataBean.idno);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ShareStore2Activity.this, ShareWHItemActivity.class);
                        intent.putExtra("idNo", dataBean.idno);
                        startActivity(intent);
                    }
                }
            });
            listStyle.setAdapter(shareStyleAdapter);
        } else {
            String errmsg = shareStyle.errmsg;
            if (errmsg != null && !errmsg.isEmpty()) {
                ToastUtils.displayToast2(this, errmsg);
            } else {
                ToastUtils.displayToast2(this, "获取款式失败");
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_my_share, R.id.ll_share_car})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_my_share:
                // My shares uses the first menu entry's idno. When the menu has not loaded or is
                // empty, it only shows a toast.
                if (data != null && data.size() > 0){
                    Intent intent = new Intent(ShareStore2Activity.this, MyShareActivity.class);
                    intent.putExtra("idNo", data.get(0).idno);
                    startActivity(intent);
                }else {
                    ToastUtils.displayToast(this,"该分类下没有货品");
                }
                break;
            case R.id.ll_share_car:
                // The share cart opens without any extras.
                startActivity(new Intent(this, ShareCarActivity.class));
                break;
        }
    }

    private void showAddDialog() {
        View inflate = View.inflate(this, R.layout.add_share_item, null);
        Button btnYes = inflate.findViewById(R.id.btn_yes);
        Button btnScan = inflate.findViewById(R.id.btn_scan_code);
        EditText edtCode = inflate.findViewById(R.id.edt_code);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edtCode.getText().toString().trim().isEmpty()) {
                    Intent intent = new Intent(ShareStore2Activity.this, AddShareItem.class);
                    intent.putExtra("code", edtCode.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanCode();
            }
        });
        new AlertDialog.Builder(this)
                .setView(inflate)
                .show();
    }

    private void scanCode() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(ShareStore2Activity.this, ScanQrActivity.class);
            intent.putExtra("activity", "ShareWHItemActivity");
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
        }
    }

    /**
     * Passes the system result on to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ShareStore2Activity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // 111 is the request code this activity uses when it asks for the camera and storage
            // permissions.
            case 111:
                // This callback can fire when only some of the permissions were granted, so the
                // full perms array is checked again before the scanner starts.
                if (!EasyPermissions.hasPermissions(this, this.perms)) {
                    break;
                }
                Intent intent = new Intent(ShareStore2Activity.this, ScanQrActivity.class);
                intent.putExtra("activity", "ShareWHItemActivity");
                startActivity(intent);
                break;

        }
    }

    /**
     * Runs for any denied request, whatever its request code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(this, "您已经拒绝该权限");
    }

    private void requestStyleId(String idNo) {
        apiService3.getShareWHItem(getsxUnionID(this),
                getaccess_token(this),
                idNo).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String outXmlJson = OutXMLJson.OutXmlJson(response.body().string());
                    parseResult(outXmlJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    // Adds a header row (itemType 1) followed by the goods (itemType 2)
    private synchronized void parseResult(String xmlJson) {
        ShareGoodItem shareGoodItem = new GsonBuilder().serializeNulls().create()
                .fromJson(xmlJson, ShareGoodItem.class);
        if (shareGoodItem.errcode.equals("1")) {
            if (shareGoodItem.data.size() > 0) {
                ShareGoodItem.DataBean dataBean = shareGoodItem.data.get(0);
                ShareGoodItem.DataBean navbar = new ShareGoodItem.DataBean();
                navbar.navbar = dataBean.navbar;
                navbar.itemType = 1;
                allData.add(navbar);
                for (int i = 0; i < shareGoodItem.data.size(); i++) {
                    ShareGoodItem.DataBean goodItem = shareGoodItem.data.get(i);
                    goodItem.itemType = 2;
                    allData.add(goodItem);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results that carry data and use request code 222 are handled. A "pos" extra of 0,
        // or a missing one, removes nothing from allData.
        if (data != null){
            if (requestCode == 222){
                int pos = data.getIntExtra("pos",0);
                if (pos != 0){
                    allData.remove(pos);
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
