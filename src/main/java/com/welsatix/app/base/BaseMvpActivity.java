package com.welsatix.app.base;

import android.os.Bundle;

/**
 * Base of the screens written as view + presenter. The presenter is made by createPresenter when
 * the screen is created, bound to the screen, and let go when the screen is destroyed. A screen
 * sets its content and binds its views in onCreate, then calls init.
 *
 * @param <V> the screen itself
 * @param <P> its presenter
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    /**
     * The presenter of this screen.
     */
    protected abstract P createPresenter();

    /**
     * Where a screen sets itself up once its views are bound; subclasses extend it.
     */
    protected void init() {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
