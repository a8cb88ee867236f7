/*
 * Shows the uploaded stock-history records for the stock number passed in the "stockNum" extra.
 * They are read from StockHistoryDao and shown through TakeHistoryDetailAdapter in a
 * NoscrollListView. The header and data horizontal scroll views are linked so the columns stay
 * aligned.
 */
package com.welsatix.app.activity.stockTaking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.adapter.TakeHistoryDetailAdapter;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockHistory;
import com.welsatix.app.dao.StockHistoryDao;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SyncHorizontalScrollView;

import java.util.List;

/*
 * 该界面是对历史上传的数据重现
 * */
public class TakeHistoryDetailActivity extends AppCompatActivity {

    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<StockHistory> list;
    private TakeHistoryDetailAdapter takeHistoryDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_history_detail);
        ButterKnife.bind(this);
        tvTitle.setText("上传历史详情");
        String stockNum = getIntent().getStringExtra("stockNum");
        // Each scroll view is given the other, so scrolling either one moves both.
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);
        StockHistoryDao stockHistory = EntityManager.getInstance().getStockHistory();
        // Queried once in onCreate; records added later are not shown until the screen is opened
        // again.
        list = stockHistory.queryBuilder().where(StockHistoryDao.Properties.StockNum.eq(stockNum)).list();
        takeHistoryDetailAdapter = new TakeHistoryDetailAdapter(this, list);
        lvData.setAdapter(takeHistoryDetailAdapter);

    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void click(View view) {
        // Only back is handled; a click on tv_ol has no matching case and does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
