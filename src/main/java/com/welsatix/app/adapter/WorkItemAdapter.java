/*
 * Builds a sectioned work menu from WorkItem entries, with two layouts chosen by each item's type:
 * type 1 items become section headings, type 2 items become entries with a name and an image.
 */
package com.welsatix.app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.WorkItem;

import java.util.List;

public class WorkItemAdapter extends BaseMultiItemQuickAdapter<WorkItem,BaseViewHolder>{
    public WorkItemAdapter(List<WorkItem> data) {
        super(data);
        // 1: section title, 2: work entry
        addItemType(1, R.layout.work_item_title);
        addItemType(2, R.layout.work_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkItem item) {
        // The view type is the layout key registered in the constructor; an item of any other type
        // gets no text or image bound here.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getText());
                break;
            case 2:
                helper.setText(R.id.tv_work_name, item.getText());
                // The image id is applied as the view's background resource, not as an ImageView
                // source.
                helper.setBackgroundRes(R.id.iv_work_iamge, item.getImgId());
                break;
        }
    }
}
