/*
 * A presenter keeps one view reference; subclasses must check mView for null, since detachView
 * clears it.
 */
package com.iflytek.aitrs.corelib.base;

/**
 * Presenter base: holds the view between attachView and detachView, so answers that arrive after
 * the screen is gone are dropped.
 */
public class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
