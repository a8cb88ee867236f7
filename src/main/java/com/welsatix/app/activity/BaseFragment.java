package com.welsatix.app.activity;

import android.support.v4.app.Fragment;

/**
 * Base of the home and report fragments, for lazy loading. isVisible is true only while a
 * ViewPager shows the fragment (setUserVisibleHint); then lazyLoad is called. A fragment added
 * and shown directly never gets that hint, so isVisible stays false for it.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * Loads the fragment's data when the fragment decides it should (each checks its own state).
     */
    protected abstract void lazyLoad();
}
