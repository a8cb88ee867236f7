// Replacement of the TwinklingRefreshLayout library, written for this app from its callers.
package com.lcodecore.tkrefreshlayout;

/**
 * Listener of a {@link TwinklingRefreshLayout}: onRefresh when the list is pulled down and let go
 * past the header height, onLoadMore when it is pulled up at its end. The receiver closes the
 * header or footer with finishRefreshing / finishLoadmore when done.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
