/*
 * Holds the view through a weak reference, so the presenter alone does not keep it alive. Call
 * attachView before getView, which throws NullPointerException before any attach or after
 * detachView; isAttachView checks both the reference and its target.
 */
package com.welsatix.app.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> {
	protected Reference<T> mViewrRef;

	/**
	 * 绑定View
	 */
	public void attachView( T view ) {
		//建立View的弱引用
		mViewrRef = new WeakReference<>( view );
	}

	protected T getView() {
		return mViewrRef.get();
	}

	/**
	 * 判断是否与View建立了连接
	 */
	public boolean isAttachView() {
		return mViewrRef != null && mViewrRef.get() != null;
	}

	/**
	 * 解除绑定View
	 */
	public void detachView() {
		if( mViewrRef != null ) {
			mViewrRef.clear();
			mViewrRef = null;
		}
	}
}
