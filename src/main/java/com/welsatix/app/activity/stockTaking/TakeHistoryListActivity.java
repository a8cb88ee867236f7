/*
 * Shows the locally stored upload history as a list. onCreate binds the views, sets the title, and
 * uses the shared EntityManager to query the StockHistory table for rows whose IsFirst is true.
 * Each row becomes a TestModel. initRecylerView then builds the RecyclerView only if that list is
 * not empty, with a StockHistoryAdapter and an ItemTouchHelperExtension that the adapter also
 * receives.
 */
package com.welsatix.app.activity.stockTaking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockHistory;
import com.welsatix.app.dao.StockHistoryDao;
import com.welsatix.app.itemhelp.DividerItemDecoration;
import com.welsatix.app.itemhelp.ItemTouchHelperCallback2;
import com.welsatix.app.itemhelp.StockHistoryAdapter;
import com.welsatix.app.itemhelp.TestModel;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeHistoryListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Public, and created only in initRecylerView, so it stays null when there is no history.
     */
    public ItemTouchHelperExtension mItemTouchHelper;
    private RecyclerView mRecyclerView;
    private StockHistoryAdapter mAdapter;
    private ArrayList<TestModel> resultList;
    private ItemTouchHelperCallback2 mCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_goods_inventory);
        ButterKnife.bind(this);

        tvTitle.setText("上传历史列表");
        //只查询 IsFirst 为 true 的记录
        List<StockHistory> daoList = EntityManager.getInstance().getStockHistory().queryBuilder().
                where(StockHistoryDao.Properties.IsFirst.eq(true)).list();

        resultList = new ArrayList<>();
        for (int i = 0; i < daoList.size(); i++) {
            StockHistory history = daoList.get(i);
            // The loop index becomes the model id, so the ids are 0, 1, 2 in query order rather
            // than database keys, and the last argument is an empty state string.
            TestModel bean = new TestModel(i, history.getStockNum(), history.getOperaPerson(), history.getAddressDesc(), history.getUploadDate(), "");
            resultList.add(bean);
        }
        initRecylerView();
    }

    /**
     * 初始化 RecylerView
     */
    private void initRecylerView() {
        // With no rows the RecyclerView is never set up and mAdapter, mCallback and
        // mItemTouchHelper stay null; only the no-data toast appears.
        if (resultList.isEmpty()) {
            ToastUtils.displayToast(TakeHistoryListActivity.this, "暂无数据");
            return;
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_main);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StockHistoryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mAdapter.updateData(resultList);
        mCallback = new ItemTouchHelperCallback2();

        // The same helper instance is attached to the RecyclerView and handed to the adapter, so
        // both work on one touch handler.
        mItemTouchHelper = new ItemTouchHelperExtension(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.setItemTouchHelperExtension(mItemTouchHelper);
    }


    @OnClick(R.id.ll_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
