/*
 * Shows a multi-criteria filter screen built from five horizontal lists of selectable labels, two
 * mutually exclusive toggle labels and a keyword search box, and opens StockResultActivity with a
 * "keyStr" extra. onCreate binds the views, gives each RecyclerView a horizontal layout manager,
 * then calls initData, which fills the lists and attaches adapters and finally calls initClick to
 * install item click handlers. In three lists (shizhong, shoucun, jiage) a tap marks the item
 * checked and writes a numeric start/end range into a pair of EditTexts. In the other two
 * (gongchang, guige) a tap only toggles the item's check flag. The bean lists are the shared state
 * between initData, the click handlers and the adapters, which are refreshed after every change.
 */
package com.welsatix.app.activity.shopOption;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.adapter.TvClassifyAdapter2;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ProductClassificationBean;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Screen state lives in the five bean lists, their adapters and the two fushi flags; every view
 * field below is injected by ButterKnife.bind in onCreate and is null before that call.
 */
public class MultipleActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    FrameLayout llSearch;
    @BindView(R.id.edt_sear)
    EditText edtSear;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_you_fushi)
    TextView tvYouFushi;
    @BindView(R.id.tv_wu_fushi)
    TextView tvWuFushi;
    @BindView(R.id.tv_shizhong)
    TextView tvShizhong;
    @BindView(R.id.tv_shoucun)
    TextView tvShoucun;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.recycler_view_shizhong)
    RecyclerView recyclerViewShizhong;
    @BindView(R.id.recycler_view_shoucun)
    RecyclerView recyclerViewShoucun;
    @BindView(R.id.recycler_view_jiage)
    RecyclerView recyclerViewJiage;
    /**
     * Receive the range computed from taps on the shizhong list; the handler writes numbers with
     * the last character of each label removed, or "0" as the start when nothing was checked
     * before.
     */
    @BindView(R.id.edt_xiangkou_start)
    EditText edtXiangkouStart;
    @BindView(R.id.edt_xiangkou_end)
    EditText edtXiangkouEnd;
    /**
     * Filled by taps on the shoucun list with the label minus its trailing "#".
     */
    @BindView(R.id.edt_shoucun_start)
    EditText edtShoucunStart;//手寸
    @BindView(R.id.edt_shoucun_end)
    EditText edtShoucunEnd;
    /**
     * Filled by taps on the jiage list with the label minus its leading "¥".
     */
    @BindView(R.id.edt_jiage_start)
    EditText edtJiageStart;//价格
    @BindView(R.id.edt_jiage_end)
    EditText edtJiageEnd;

    /**
     * The gongchang and guige lists have no range fields; their taps only flip check flags.
     */
    @BindView(R.id.recycler_view_gongchang)
    RecyclerView recyclerViewGongchang;//工厂

    @BindView(R.id.recycler_view_guige)
    RecyclerView recyclerViewGuige;//规格

    /**
     * Each list is built once in initData and handed to the adapter beside it; the click handlers
     * read and flip isCheck on these same bean objects and then refresh the adapter, so the list
     * order is also the order used for range comparisons.
     */
    private ArrayList<ProductClassificationBean> shizhongList;
    private TvClassifyAdapter2 shizhongAdapter;

    private ArrayList<ProductClassificationBean> shoucunList;
    private TvClassifyAdapter2 shouCunAdapter;

    private ArrayList<ProductClassificationBean> jiageList;
    private TvClassifyAdapter2 jiageAdapter;

    private ArrayList<ProductClassificationBean> gongchangList;
    private TvClassifyAdapter2 gongchangAdapter;

    private ArrayList<ProductClassificationBean> guigeList;
    private TvClassifyAdapter2 guigeAdapter;//规格

    /**
     * At most one of these flags is true after any click, because setting one clears the other;
     * both may be false.
     */
    boolean youFuShi = false;
    boolean wuFushi = false;

    /**
     * Handles the back button, the two fushi toggles and the start-search button; each case reads
     * or changes only the two flags and the two toggle views.
     */
    @OnClick({R.id.ll_back, R.id.tv_you_fushi, R.id.tv_wu_fushi, R.id.tv_start_search})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_you_fushi:
                // Turning this toggle on gives it the white text and input_shape4 background and
                // resets the other toggle to dark text on white, so the two act like a radio pair
                // that can also be fully cleared; tapping it again when on only resets this
                // toggle.
                if (!youFuShi) {
                    tvYouFushi.setTextColor(Color.parseColor("#FFFFFF"));
                    tvYouFushi.setBackgroundResource(R.drawable.input_shape4);
                    youFuShi = true;

                    tvWuFushi.setTextColor(Color.parseColor("#333333"));
                    tvWuFushi.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    wuFushi = false;
                } else {
                    tvYouFushi.setTextColor(Color.parseColor("#333333"));
                    tvYouFushi.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    youFuShi = false;
                }

                break;
            case R.id.tv_wu_fushi:
                // Mirror of the case above with the roles of the two toggles swapped.
                if (!wuFushi) {
                    tvWuFushi.setTextColor(Color.parseColor("#FFFFFF"));
                    tvWuFushi.setBackgroundResource(R.drawable.input_shape4);
                    wuFushi = true;

                    tvYouFushi.setTextColor(Color.parseColor("#333333"));
                    tvYouFushi.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    youFuShi = false;
                } else {
                    tvWuFushi.setTextColor(Color.parseColor("#333333"));
                    tvWuFushi.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    wuFushi = false;
                }

                break;
            case R.id.tv_start_search:

                //TODO 开始查询
                Intent intent = new Intent(MultipleActivity.this, StockResultActivity.class);
                // This button always sends the same fixed keyword; none of the list selections,
                // range fields or toggle flags are added to the intent.
                intent.putExtra("keyStr", "钻石");
                startActivity(intent);
                break;
        }
    }

    /**
     * Views must be bound before initData runs, because initData sets adapters on the bound
     * RecyclerViews and initClick attaches listeners to those adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiple_layout);
        ButterKnife.bind(this);

        // Each RecyclerView gets its own LinearLayoutManager because Android does not let one
        // layout manager instance be attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MultipleActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShizhong.setLayoutManager(layoutManager);
        // Nested scrolling is switched off for each horizontal list so it does not take part in
        // nested scrolling with an enclosing scrolling parent.
        recyclerViewShizhong.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(MultipleActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShoucun.setLayoutManager(layoutManager2);
        recyclerViewShoucun.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(MultipleActivity.this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewJiage.setLayoutManager(layoutManager3);
        recyclerViewJiage.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(MultipleActivity.this);
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewGongchang.setLayoutManager(layoutManager4);
        recyclerViewGongchang.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(MultipleActivity.this);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewGuige.setLayoutManager(layoutManager5);
        recyclerViewGuige.setNestedScrollingEnabled(false);
        initData();

        edtSear = (EditText) findViewById(R.id.edt_sear);
        edtSear.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other editor actions fall through
                // to the final return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only query shows a toast and opens nothing; the text
                    // is trimmed both for this check and for the extra.
                    if (edtSear.getText().toString().trim().isEmpty()) {
                        ToastUtils.displayToast(MultipleActivity.this, "请输入内容");
                        return false;
                    }

                    //TODO 开始查询
                    Intent intent = new Intent(MultipleActivity.this, StockResultActivity.class);
                    intent.putExtra("keyStr", edtSear.getText().toString().trim());
                    startActivity(intent);
                }
                // Returning false leaves the editor action unconsumed, so the default keyboard
                // handling still runs after the search is started.
                return false;
            }
        });
    }

    /**
     * Builds each label list with every item unchecked, attaches its adapter, then installs the
     * click handlers; initClick has to come last because it dereferences the adapters created
     * here.
     */
    private void initData() {
        shizhongList = new ArrayList<>();
        // The shizhong handler strips the last character of a label to get a number, e.g. "30分"
        // becomes "30", and compares positions by index, so these labels stay in ascending order.
        shizhongList.add(new ProductClassificationBean("10分", false));
        shizhongList.add(new ProductClassificationBean("20分", false));
        shizhongList.add(new ProductClassificationBean("30分", false));
        shizhongList.add(new ProductClassificationBean("40分", false));
        shizhongList.add(new ProductClassificationBean("50分", false));

        shizhongList.add(new ProductClassificationBean("60分", false));
        shizhongList.add(new ProductClassificationBean("70分", false));
        shizhongList.add(new ProductClassificationBean("80分", false));
        shizhongList.add(new ProductClassificationBean("90分", false));
        shizhongList.add(new ProductClassificationBean("100分", false));
        shizhongList.add(new ProductClassificationBean("150分", false));
        shizhongList.add(new ProductClassificationBean("200分", false));

        shizhongAdapter = new TvClassifyAdapter2(R.layout.tv_item2, shizhongList);
        recyclerViewShizhong.setAdapter(shizhongAdapter);

        shoucunList = new ArrayList<>();
        // Produces 21 labels, "7#" through "27#"; the shoucun handler drops the "#" so "12#" is
        // written as "12".
        for (int i = 7; i < 28; i++) {
            shoucunList.add(new ProductClassificationBean(i + "#", false));
        }
        shouCunAdapter = new TvClassifyAdapter2(R.layout.tv_item2, shoucunList);
        recyclerViewShoucun.setAdapter(shouCunAdapter);

        jiageList = new ArrayList<>();
        // The jiage handler drops the first character, so "¥1500" becomes "1500"; the steps are
        // uneven but still ascending, which keeps index order equal to value order.
        jiageList.add(new ProductClassificationBean("¥100", false));
        jiageList.add(new ProductClassificationBean("¥200", false));
        jiageList.add(new ProductClassificationBean("¥300", false));
        jiageList.add(new ProductClassificationBean("¥400", false));
        jiageList.add(new ProductClassificationBean("¥500", false));

        jiageList.add(new ProductClassificationBean("¥600", false));
        jiageList.add(new ProductClassificationBean("¥700", false));
        jiageList.add(new ProductClassificationBean("¥800", false));
        jiageList.add(new ProductClassificationBean("¥1000", false));
        jiageList.add(new ProductClassificationBean("¥1500", false));
        jiageList.add(new ProductClassificationBean("¥2000", false));
        jiageList.add(new ProductClassificationBean("¥3000", false));
        jiageList.add(new ProductClassificationBean("¥4000", false));
        jiageList.add(new ProductClassificationBean("¥5000", false));

        jiageAdapter = new TvClassifyAdapter2(R.layout.tv_item2, jiageList);
        recyclerViewJiage.setAdapter(jiageAdapter);

        gongchangList = new ArrayList<>();
        // Gongchang labels are only toggled, never parsed, so their text has no format rule.
        gongchangList.add(new ProductClassificationBean("YYY", false));
        gongchangList.add(new ProductClassificationBean("CCC", false));
        gongchangList.add(new ProductClassificationBean("ZZA", false));
        gongchangList.add(new ProductClassificationBean("CRA", false));
        gongchangList.add(new ProductClassificationBean("A", false));

        gongchangList.add(new ProductClassificationBean("C", false));
        gongchangList.add(new ProductClassificationBean("UAR", false));
        gongchangList.add(new ProductClassificationBean("AZC", false));
        gongchangList.add(new ProductClassificationBean("WCE", false));
        gongchangList.add(new ProductClassificationBean("AB", false));
        gongchangList.add(new ProductClassificationBean("EF", false));

        gongchangAdapter = new TvClassifyAdapter2(R.layout.tv_item2, gongchangList);
        recyclerViewGongchang.setAdapter(gongchangAdapter);

        guigeList = new ArrayList<>();
        // Guige labels are also only toggled and never written to any EditText.
        guigeList.add(new ProductClassificationBean("0.1ct", false));
        guigeList.add(new ProductClassificationBean("0.2ct", false));
        guigeList.add(new ProductClassificationBean("0.3ct", false));
        guigeList.add(new ProductClassificationBean("0.4ct", false));
        guigeList.add(new ProductClassificationBean("0.5ct", false));

        guigeList.add(new ProductClassificationBean("0.6ct", false));
        guigeList.add(new ProductClassificationBean("0.7ct", false));
        guigeList.add(new ProductClassificationBean("0.8ct", false));
        guigeList.add(new ProductClassificationBean("0.9ct", false));
        guigeList.add(new ProductClassificationBean("1.0ct", false));
        guigeList.add(new ProductClassificationBean("2.0ct", false));

        guigeAdapter = new TvClassifyAdapter2(R.layout.tv_item2, guigeList);
        recyclerViewGuige.setAdapter(guigeAdapter);

        initClick();
    }

    /**
     * Installs one click listener per adapter; the three range handlers share one algorithm and
     * differ only in list, target fields and which character they strip.
     */
    private void initClick() {
        shizhongAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecking clears the flag only; the range fields keep whatever numbers they
                // last received.
                if (shizhongList.get(position).isCheck()) {//取消选中
                    shizhongList.get(position).setCheck(false);
                } else {
                    //遍历集合中是否有选中项
                    int count = 0;
                    // lastIndex ends as the highest checked index, since the loop overwrites it on
                    // every checked item; when count is 0 it stays 0 and is not used.
                    int lastIndex = 0;
                    for (int i = 0; i < shizhongList.size(); i++) {
                        if (shizhongList.get(i).isCheck()) {
                            count++;
                            lastIndex = i;
                        }
                    }

                    if (count > 0) {//有选中的项
                        // The new position and the highest checked item become the range ends,
                        // smaller index first. Example: with 20分 (index 1) and 70分 (index 6)
                        // checked, tapping 40分 (index 3) gives lastIndex 6 > 3, so start is "40"
                        // and end is "70"; tapping 80分 (index 7) instead takes the else branch,
                        // giving start "70" and end "80".
                        if (lastIndex > position) {
                            String startNum = shizhongList.get(lastIndex).getClassification();
                            String endNum = shizhongList.get(position).getClassification();

                            edtXiangkouStart.setText(endNum.substring(0, endNum.length() - 1));
                            edtXiangkouEnd.setText(startNum.substring(0, startNum.length() - 1));
                        } else {
                            String startNum = shizhongList.get(lastIndex).getClassification();
                            String endNum = shizhongList.get(position).getClassification();

                            edtXiangkouEnd.setText(endNum.substring(0, endNum.length() - 1));
                            edtXiangkouStart.setText(startNum.substring(0, startNum.length() - 1));
                        }

                        // The tapped item is marked checked only after the scan, so the scan never
                        // counts it as an existing selection.
                        shizhongList.get(position).setCheck(true);
                    } else {
                        // First selection: the range runs from "0" up to the tapped label, e.g.
                        // tapping 50分 gives start "0" and end "50".
                        String endNum = shizhongList.get(position).getClassification();
                        edtXiangkouStart.setText("0");
                        edtXiangkouEnd.setText(endNum.substring(0, endNum.length() - 1));

                        shizhongList.get(position).setCheck(true);
                    }
                }

                // A full refresh redraws every row so the changed check state shows; the handler
                // changes at most one item per tap.
                shizhongAdapter.notifyDataSetChanged();
            }
        });

        // Same range algorithm as the shizhong handler, applied to the shoucun list and its two
        // fields. Example: with nothing checked, tapping "12#" writes start "0" and end "12"; if
        // "20#" is then tapped, lastIndex points at "12#", so start stays "12" and end becomes
        // "20".
        shouCunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (shoucunList.get(position).isCheck()) {//取消选中
                    shoucunList.get(position).setCheck(false);
                } else {
                    //遍历集合中是否有选中项
                    int count = 0;
                    int lastIndex = 0;
                    for (int i = 0; i < shoucunList.size(); i++) {
                        if (shoucunList.get(i).isCheck()) {
                            count++;
                            lastIndex = i;
                        }
                    }

                    if (count > 0) {//有选中的项
                        if (lastIndex > position) {
                            String startNum = shoucunList.get(lastIndex).getClassification();
                            String endNum = shoucunList.get(position).getClassification();

                            edtShoucunStart.setText(endNum.substring(0, endNum.length() - 1));
                            edtShoucunEnd.setText(startNum.substring(0, startNum.length() - 1));
                        } else {
                            String startNum = shoucunList.get(lastIndex).getClassification();
                            String endNum = shoucunList.get(position).getClassification();

                            edtShoucunEnd.setText(endNum.substring(0, endNum.length() - 1));
                            edtShoucunStart.setText(startNum.substring(0, startNum.length() - 1));
                        }

                        shoucunList.get(position).setCheck(true);
                    } else {
                        String endNum = shoucunList.get(position).getClassification();
                        edtShoucunStart.setText("0");
                        edtShoucunEnd.setText(endNum.substring(0, endNum.length() - 1));

                        shoucunList.get(position).setCheck(true);
                    }
                }

                shouCunAdapter.notifyDataSetChanged();
            }
        });

        // Same algorithm again for the jiage list, but each label is cut with substring(1), which
        // removes its first character instead of its last.
        jiageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (jiageList.get(position).isCheck()) {//取消选中
                    jiageList.get(position).setCheck(false);
                } else {
                    //遍历集合中是否有选中项
                    int count = 0;
                    int lastIndex = 0;
                    for (int i = 0; i < jiageList.size(); i++) {
                        if (jiageList.get(i).isCheck()) {
                            count++;
                            lastIndex = i;
                        }
                    }

                    if (count > 0) {//有选中的项
                        if (lastIndex > position) {
                            String startNum = jiageList.get(lastIndex).getClassification();
                            String endNum = jiageList.get(position).getClassification();

                            // Example: with "¥3000" checked, tapping "¥500" gives lastIndex >
                            // position, so start becomes "500" and end "3000".
                            edtJiageStart.setText(endNum.substring(1, endNum.length()));
                            edtJiageEnd.setText(startNum.substring(1, startNum.length()));
                        } else {
                            String startNum = jiageList.get(lastIndex).getClassification();
                            String endNum = jiageList.get(position).getClassification();

                            edtJiageEnd.setText(endNum.substring(1, endNum.length()));
                            edtJiageStart.setText(startNum.substring(1, startNum.length()));
                        }

                        jiageList.get(position).setCheck(true);
                    } else {
                        // With nothing checked, tapping "¥800" writes start "0" and end "800".
                        String endNum = jiageList.get(position).getClassification();
                        edtJiageStart.setText("0");
                        edtJiageEnd.setText(endNum.substring(1, endNum.length()));

                        jiageList.get(position).setCheck(true);
                    }
                }

                jiageAdapter.notifyDataSetChanged();
            }
        });

        // Plain multi-select: each tap flips one item's flag, any number of items may be checked,
        // and no other view or state is touched.
        gongchangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (gongchangList.get(position).isCheck()) {//取消选中
                    gongchangList.get(position).setCheck(false);
                } else {
                    gongchangList.get(position).setCheck(true);
                }

                gongchangAdapter.notifyDataSetChanged();
            }
        });

        // Same independent toggle for the guige list; checked items are not read anywhere else in
        // this class.
        guigeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (guigeList.get(position).isCheck()) {//取消选中
                    guigeList.get(position).setCheck(false);
                } else {
                    guigeList.get(position).setCheck(true);
                }

                guigeAdapter.notifyDataSetChanged();
            }
        });
    }
}
