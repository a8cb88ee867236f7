/*
 * Shows each stock-take sheet (TestModel) as a row of labelled texts and wires the row's two
 * hidden actions to start activities, with the sheet's fields as extras. updateData swaps in a new
 * list. ItemTouchHelperCallback in this package slides mViewContent of each ItemViewHolder, and
 * the helper learns how far a row may open from getActionWidth.
 */
package com.welsatix.app.itemhelp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopeer.itemtouchhelperextension.Extension;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.welsatix.app.R;
import com.welsatix.app.activity.stockTaking.BatchTakeActivity;
import com.welsatix.app.activity.stockTaking.TakeResultActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock-take sheets not yet approved. A row slides left (through the ItemTouchHelperExtension)
 * to uncover its actions: the sheet's result (TakeResultActivity loads at once the takeNum it is
 * given), or going on counting it by batch scanning.
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.ItemViewHolder> {

    /**
     * Owned by the adapter: updateData copies the given entries in, so later edits to the caller's
     * list do not show until updateData runs again.
     */
    private List<TestModel> mDatas = new ArrayList<>();
    /** The helper that slides the rows; the rows themselves ask nothing of it. */
    private ItemTouchHelperExtension mItemTouchHelperExtension;
    private Context mContext;

    public MainRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every row and redraws the whole list, rather than animating single changes.
     */
    public void updateData(List<TestModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_main, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Final so both click listeners can capture it. The listeners are set again on every bind,
        // so a recycled holder always opens the sheet it currently shows.
        final TestModel model = mDatas.get(position);
        holder.mTextTitle.setText("盘点单号：" + model.title);
        holder.mTextDate.setText("盘点日期：" + model.date);
        holder.mTextAddress.setText("地点描述：" + model.address);
        holder.mTextEmployee.setText("操作人员：" + model.name);
        // approved is printed as it stands, with no mapping to a label.
        holder.mTextState.setText("状态：" + model.approved);
        holder.mActionResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TakeResultActivity.class);
                intent.putExtra("takeNum", model.title);
                mContext.startActivity(intent);
            }
        });
        // Goes on adding to this sheet's number, dated with the sheet's date.
        holder.mActionBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BatchTakeActivity.class);
                intent.putExtra("takeNum", model.title);
                intent.putExtra("date", model.date);
                intent.putExtra("addressDesc", model.address);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Implements Extension so the swipe helper can ask how far the row may open.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements Extension {
        TextView mTextTitle, mTextDate, mTextAddress, mTextEmployee, mTextState;
        View mViewContent;
        View mActionContainer;
        View mActionResult, mActionBatch;

        ItemViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.text_list_main_title);
            mTextDate = (TextView) itemView.findViewById(R.id.text_list_main_date);
            mTextAddress = (TextView) itemView.findViewById(R.id.text_list_main_address);
            mTextEmployee = (TextView) itemView.findViewById(R.id.text_list_main_employee);
            mTextState = (TextView) itemView.findViewById(R.id.text_list_main_state);
            // mViewContent is the layer that ItemTouchHelperCallback moves sideways. The action
            // views below it stay in place and show through as it slides.
            mViewContent = itemView.findViewById(R.id.view_list_main_content);
            mActionContainer = itemView.findViewById(R.id.view_list_repo_action_container);
            mActionResult = itemView.findViewById(R.id.view_action_result);
            mActionBatch = itemView.findViewById(R.id.view_action_batch);
        }

        @Override
        public float getActionWidth() {
            // This is the measured width of the action container, so it is 0 until the row has
            // been laid out.
            return mActionContainer.getWidth();
        }
    }
}
