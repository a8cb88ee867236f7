// Replacement of the TwinklingRefreshLayout library, written for this app from its callers.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** A view shown above the list of a {@link TwinklingRefreshLayout} while it is pulled down. */
public interface IHeaderView {

    View getView();

    /** The pull has gone this fraction of the refresh height (1 or more: letting go refreshes). */
    void onPull(float fraction);

    /** Refreshing has started. */
    void startAnim();

    /** The header is closed again. */
    void reset();
}
