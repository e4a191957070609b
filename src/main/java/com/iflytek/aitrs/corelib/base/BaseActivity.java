/*
 * A template base for SDK screens: subclasses supply the layout id, the presenter and init, and
 * onCreate and onDestroy call them in a fixed order around the presenter's attach and detach.
 */
package com.iflytek.aitrs.corelib.base;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.aitrs.corelib.common.AppManager;

/**
 * SDK screen base: sets the layout, creates and attaches the presenter, then calls init before
 * onResume. Each screen is kept in AppManager so that a logout can close them all.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends Activity {

    public P presenter;

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        presenter = createPresenter();
        // createPresenter may return null for a screen without one; presenter then stays null, and
        // subclass code must not rely on it.
        if (presenter != null) {
            // The cast is unchecked: the subclass itself must implement V, or a ClassCastException
            // comes later when the presenter uses the view.
            presenter.attachView((V) this);
        }
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here means presenter code finds mView null once the screen is gone.
        if (presenter != null) {
            presenter.detachView();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
