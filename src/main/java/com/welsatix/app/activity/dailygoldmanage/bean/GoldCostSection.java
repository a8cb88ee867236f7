/*
 * Fits GoldCostBean.DataBean into the library's section model: one constructor builds a header row
 * with a title, the other a data row whose bean GoldCostAdapter reads as item.t.
 */
package com.welsatix.app.activity.dailygoldmanage.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoldCostSection extends SectionEntity<GoldCostBean.DataBean> {
    public GoldCostSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public GoldCostSection(GoldCostBean.DataBean dataBean) {
        super(dataBean);
    }
}
