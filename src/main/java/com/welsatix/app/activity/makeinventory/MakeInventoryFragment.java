/*
 * Lists stock-take records in a vertical RecyclerView. Tapping a row opens the result screen, and
 * tapping a child view of a row opens the scanning screen. The datas list is shared by reference
 * with the adapter and both click handlers, so updateData refills it in place and notifies the
 * adapter. The empty-list hint is shown or hidden only when the view is created.
 */
package com.welsatix.app.activity.makeinventory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.MakeInventoryAdapter;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;

import java.util.ArrayList;
import java.util.List;

public class MakeInventoryFragment extends Fragment {

    /**
     * The adapter holds this same list object, so it is mutated in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<StockTakeBean.DataBean> datas = new ArrayList<>();
    private RecyclerView rvMakeInventory;
    private MakeInventoryAdapter adapter;
    private PermissionBean.DataBean dataBean;
    private String matchMethod="";

    public MakeInventoryFragment() {
    }
    /**
     * When the system recreates the fragment it uses the empty constructor, so a list passed here
     * exists only in instances built directly.
     */
    @SuppressLint("ValidFragment")
    public MakeInventoryFragment(List<StockTakeBean.DataBean> dataList) {
        datas = dataList;
    }


    /**
     * Has an effect only after onCreateView has created the adapter; a call made before that
     * leaves datas unchanged.
     */
    public void updateData(List<StockTakeBean.DataBean> dataList) {
        if (adapter != null) {
            datas.clear();
            datas.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself,
        // and the inflater comes from container's context, so container must be non-null.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_make_inventory, container, false);

        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        // Visibility reflects the list only at creation time; later updateData calls do not change
        // the hint.
        if (datas.size() == 0) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }

        dataBean = MyApplication.getPermission("APP_货品盘点");
        rvMakeInventory = (RecyclerView) view.findViewById(R.id.rv_make_inventory);
        rvMakeInventory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MakeInventoryAdapter(R.layout.item_inventory_invoice, datas);
        rvMakeInventory.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent(getActivity(), InventoryResultsActivity.class);
                intent.putExtra("TAG", "MakeInventoryFragment");
                intent.putExtra("StockTakeNumber", datas.get(position).getInvNo());
                intent.putExtra("type", datas.get(position).getType());
                // Passes the invoice number and type and starts the result screen with request
                // code 1000, so its result comes back through this fragment's onActivityResult.
                startActivityForResult(intent, 1000);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                Intent intent;
                String type = datas.get(position).getType();
                // Maps the record type to the barcode field used for matching; a type other than
                // these two keeps the value from the previous tap, or the empty string on the
                // first tap.
                if (type.equals("货品")) {
                    matchMethod="BarCode";
                } else if (type.equals("证书")) {
                    matchMethod="GovBarCode";
                }
                // The record's maker goes out as "taker", along with its number, location
                // description and code, the chosen match method and the type.
                intent = new Intent(getActivity(), InventoryScansActivity.class);
                intent.putExtra("TAG", "MakeInventoryFragment");
                intent.putExtra("StockTakeNumber", datas.get(position).getInvNo());
                intent.putExtra("taker", datas.get(position).getMaker());
                intent.putExtra("locationDesc", datas.get(position).getLocationdes());
                intent.putExtra("locationCode", datas.get(position).getLocationCode());
                intent.putExtra("matchMethod", matchMethod);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        return view;
    }
}
