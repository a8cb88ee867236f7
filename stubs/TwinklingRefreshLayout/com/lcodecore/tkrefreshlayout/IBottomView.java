// Replacement of the TwinklingRefreshLayout library, written for this app from its callers.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** A view shown below the list of a {@link TwinklingRefreshLayout} while it is pulled up. */
public interface IBottomView {

    View getView();

    /** The pull has gone this fraction of the load height (1 or more: letting go loads more). */
    void onPull(float fraction);

    /** Loading has started. */
    void startAnim();

    /** The footer is closed again. */
    void reset();
}
