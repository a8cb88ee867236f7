/*
 * Shows the details of one update-log entry, passed in the launching Intent under the key
 * "dataBean". onCreate binds the views, then writes the platform label, version, reformatted date,
 * content and link from that entry into them. The back row only finishes the activity. The extra
 * must be present, since the entry's fields are read directly.
 */
package com.welsatix.app.activity.updatelog;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.R;
import com.welsatix.app.activity.updatelog.bean.UpdateHistoryBean;
import com.welsatix.app.base.BaseActivity;

public class UpdateHistoryInfoActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update_date)
    TextView tvUpdateDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_url)
    TextView tvUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_history_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        UpdateHistoryBean.DataBean dataBean = (UpdateHistoryBean.DataBean) intent.getSerializableExtra("dataBean");

        // 更新日期只要年月日
        String updateTime = dataBean.updatetime.split(" ")[0];
        // Splits on slashes and reorders into Chinese date form, e.g. "2021/5/7 14:30" becomes
        // "2021/5/7" and then "2021年5月7日". At least three slash-separated parts are required, or
        // the array indexing throws.
        String timeString[] = updateTime.split("/");
        String date = timeString[0] + "年" + timeString[1] + "月" + timeString[2] + "日";

        // Chinese and English platform names map to one label, the English ones case-insensitively
        // ("Android", "ANDROID"). Any other value is shown as-is with 版本 appended.
        if (dataBean.platform.equals("安卓") || dataBean.platform.equalsIgnoreCase("ANDROID")) {
            tvPlatform.setText("安卓版本");
        } else if (dataBean.platform.equals("苹果") || dataBean.platform.equalsIgnoreCase("IOS")) {
            tvPlatform.setText("IOS版本");
        } else {
            tvPlatform.setText(dataBean.platform + "版本");
        }
        tvVersion.setText(dataBean.updateversion);
        tvUpdateDate.setText(date);

        // 把文本中的 "\n" 字样换成真正的换行符
        String content = dataBean.updatecontent;
        Log.d("更新内容", content);
        // The pattern is the literal two characters backslash and n, so server text "fix A\nfix B"
        // displays as two lines.
        content = content.replace("\\n", "\n");
        tvContent.setText(content);


        // The mask is set before setText because it takes effect when text is set. Web, email and
        // phone patterns in the link then become clickable.
        tvUrl.setAutoLinkMask(Linkify.ALL);
        tvUrl.setText(dataBean.updatelink);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
