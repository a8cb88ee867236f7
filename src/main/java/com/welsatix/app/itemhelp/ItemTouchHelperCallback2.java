package com.welsatix.app.itemhelp;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

/**
 * Lets the rows of StockHistoryAdapter slide left to uncover their actions: the row's content moves with the finger, the
 * actions under it stay in place. Rows are not dragged up or down.
 */
public class ItemTouchHelperCallback2 extends ItemTouchHelperExtension.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof StockHistoryAdapter.ItemBaseViewHolder && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            ((StockHistoryAdapter.ItemBaseViewHolder) viewHolder).mViewContent.setTranslationX(dX);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof StockHistoryAdapter.ItemBaseViewHolder) {
            ((StockHistoryAdapter.ItemBaseViewHolder) viewHolder).mViewContent.setTranslationX(0);
        }
    }
}
