/*
 * Searches the local CustomerVisit table through DaoUtil's DAO and lists the matches. The "value"
 * extra is wrapped as a LIKE pattern: "Wang" becomes "%Wang%", which matches either the
 * Gukexingming or the Xiaoshouriqi column anywhere in the text. A missing extra yields the pattern
 * "%null%", and any % or _ the user types acts as a wildcard. With no rows, only a toast is shown
 * and the list keeps no adapter.
 */
package com.welsatix.app.activity.cusRevisit;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.adapter.CustomerVisitAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.CustomerVisit;
import com.welsatix.app.dao.CustomerVisitDao;
import com.welsatix.app.utils.DaoUtil;
import com.welsatix.app.utils.ToastUtils;

import java.util.List;

public class SeachVisitActivity extends BaseActivity {


    @BindView(R.id.list_data)
    ListView listData;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.title)
    RelativeLayout title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_searesult);
        ButterKnife.bind(this);

        tvTitle.setText("搜寻结果");
        String seachValue = getIntent().getStringExtra("value");
        seachValue="%"+seachValue+"%";

        List<CustomerVisit> list = DaoUtil.getCustomerVisitDao(this).queryBuilder().whereOr(CustomerVisitDao.Properties.Gukexingming.like(seachValue),CustomerVisitDao.Properties.Xiaoshouriqi.like(seachValue)).build().list();



        if (list.size() == 0) {
            ToastUtils.displayToast(this, "未查询到数据");

        } else {
            listData.setAdapter(new CustomerVisitAdapter(this,list));

        }
    }

    @OnClick(R.id.ll_back)
    public void doClick() {


        finish();
    }
}
