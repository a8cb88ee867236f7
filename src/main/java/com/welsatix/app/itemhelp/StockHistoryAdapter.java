/*
 * Lists stock-taking history records in a RecyclerView whose rows can be swiped open to show two
 * actions. Callers pass TestModel items through setDatas or updateData. Binding fills each row's
 * labels and wires the actions: one deletes the matching stored history rows, the other opens a
 * detail screen keyed by the item's title. Touching a row hands it to the ItemTouchHelperExtension
 * given through setItemTouchHelperExtension, so that helper must be set before rows are touched.
 */
package com.welsatix.app.itemhelp;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopeer.itemtouchhelperextension.Extension;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.welsatix.app.R;
import com.welsatix.app.activity.stockTaking.TakeHistoryDetailActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class StockHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any code
     * other than ITEM_TYPE_ACTION_WIDTH and ITEM_TYPE_NO_SWIPE falls through to the no-spring
     * holder.
     */
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;
    public static final int ITEM_TYPE_ACTION_WIDTH = 1001;
    public static final int ITEM_TYPE_ACTION_WIDTH_NO_SPRING = 1002;
    public static final int ITEM_TYPE_NO_SWIPE = 1003;

    /**
     * Adapter-owned list; setDatas copies the caller's items into it, so later adds or removes on
     * the caller's list do not reach the adapter.
     */
    private List<TestModel> mDatas = new ArrayList<>();
    private ItemTouchHelperExtension mItemTouchHelperExtension;
    private Context mContext;

    public StockHistoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so an attached list should be
     * refreshed through updateData instead.
     */
    public void setDatas(List<TestModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
    }

    public void updateData(List<TestModel> list) {
        setDatas(list);
        notifyDataSetChanged();
    }

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; only the holder class differs.
        final View v = getLayoutInflater().inflate(R.layout.list_stock_history, parent, false);
        if (viewType == ITEM_TYPE_ACTION_WIDTH) {
            return new ItemSwipeWithActionWidthViewHolder(v);
        } else if(viewType == ITEM_TYPE_NO_SWIPE){
            return new ItemNoSwipeViewHolder(v);
        }
        return new ItemSwipeWithActionWidthNoSpringViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only builds subclasses of ItemBaseViewHolder.
        final ItemBaseViewHolder baseViewHolder = (ItemBaseViewHolder) holder;
        baseViewHolder.bind(mDatas.get(position));
        baseViewHolder.mViewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Action listeners are wired according to which action views the holder class carries.
        if (holder instanceof ItemViewHolderWithRecyclerWidth) {
            ((ItemViewHolderWithRecyclerWidth) holder).mActionViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (holder instanceof ItemSwipeWithActionWidthViewHolder) {
            final ItemSwipeWithActionWidthViewHolder itemSwipeWithActionWidthViewHolder = (ItemSwipeWithActionWidthViewHolder) holder;
            itemSwipeWithActionWidthViewHolder.viewActionContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from the adapter's list, redraws all rows, then deletes in
                    // one bulk query every stored stock history row whose StockNum equals the
                    // item's title.
                    TestModel model = mDatas.get(position);
                    mDatas.remove(position);
                    notifyDataSetChanged();
                    EntityManager.getInstance().getStockHistory().queryBuilder().where(StockHistoryDao.Properties.StockNum.eq(model.title)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            });
            itemSwipeWithActionWidthViewHolder.viewActionRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this record, passing its title under the
                    // stockNum extra.
                    TestModel model = mDatas.get(position);
                    Intent intent = new Intent(mContext, TakeHistoryDetailActivity.class);
                    intent.putExtra("stockNum",model.title);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_ACTION_WIDTH;
    }

    public void move(int from, int to) {

    }

    /**
     * Holder that exposes the two action views wired in onBindViewHolder; viewActionContinue is
     * looked up from view_action_delete and serves as the delete action.
     */
    class ItemSwipeWithActionWidthViewHolder extends ItemBaseViewHolder implements Extension {

        View viewActionContinue, viewActionRecord;

        public ItemSwipeWithActionWidthViewHolder(View itemView) {
            super(itemView);
            viewActionContinue = itemView.findViewById(R.id.view_action_delete);
            viewActionRecord = itemView.findViewById(R.id.view_action_record);
        }

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }

    /**
     * Same views and action width as its parent; onCreateViewHolder picks it for any view type it
     * does not match.
     */
    class ItemSwipeWithActionWidthNoSpringViewHolder extends ItemSwipeWithActionWidthViewHolder implements Extension {

        public ItemSwipeWithActionWidthNoSpringViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }

    class ItemViewHolderWithRecyclerWidth extends ItemBaseViewHolder {

        View mActionViewDelete;

        public ItemViewHolderWithRecyclerWidth(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
        }
    }


    class ItemNoSwipeViewHolder extends ItemBaseViewHolder {

        public ItemNoSwipeViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Looks up the row's shared views once per holder; bind then fills them from a TestModel.
     */
    class ItemBaseViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle, mTextDate, mTextAddress, mTextEmployee;
        View mViewContent;
        View mActionContainer;

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.text_list_main_title);
            mTextDate = (TextView) itemView.findViewById(R.id.text_list_main_date);
            mTextAddress = (TextView) itemView.findViewById(R.id.text_list_main_address);
            mViewContent = itemView.findViewById(R.id.view_list_main_content);

            mTextEmployee = (TextView) itemView.findViewById(R.id.text_list_main_employee);

            mActionContainer = itemView.findViewById(R.id.view_list_repo_action_container);
        }

        public void bind(TestModel testModel) {
            // Each field is shown behind a fixed label; fields left null by the two-argument
            // TestModel constructor appear as the text null.
            mTextTitle.setText("盘点单号："+testModel.title);
            mTextDate.setText("盘点日期："+testModel.date);
            mTextAddress.setText("地点描述："+testModel.address);
            mTextEmployee.setText("操作人员："+testModel.name);
            // Setting the listener on each bind replaces the previous one. On ACTION_DOWN the row
            // is handed to startDrag, and returning true consumes every touch event on the row, so
            // mItemTouchHelperExtension must already be set.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    switch (MotionEventCompat.getActionMasked(ev)) {
                        case MotionEvent.ACTION_DOWN:
                            mItemTouchHelperExtension.startDrag(ItemBaseViewHolder.this);
                            break;
                    }
                    return true;
                }
            });
        }
    }
}
