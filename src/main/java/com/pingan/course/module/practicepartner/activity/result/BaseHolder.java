/*
 * Base for the parts of the result page. It holds the page's root view and context, and gives
 * subclasses three setup hooks plus shortcuts for finding views and reading strings.
 */
package com.pingan.course.module.practicepartner.activity.result;

import android.content.Context;
import android.view.View;

/**
 * One part of the result page, found in the page's main view. The constructor runs initViews,
 * updateTitles and bindListeners in that order, before the subclass's own fields are set.
 */
public abstract class BaseHolder {

    public View mainView;

    public Context context;

    public BaseHolder(View mainView, Context context) {
        this.mainView = mainView;
        this.context = context;
        // The hooks run inside this constructor. A subclass field that a hook assigns and that
        // also has an initializer is reset to that initializer once super returns.
        initViews();
        updateTitles();
        bindListeners();
    }

    /** Looks up the views. */
    public void initViews() {
    }

    /** Sets the texts. */
    public void updateTitles() {
    }

    /** Sets the listeners. */
    public void bindListeners() {
    }

    public View findView(int id) {
        // Searches the whole main view tree; returns null when the id is not found.
        return mainView.findViewById(id);
    }

    public String getString(int resId) {
        // Needs the context passed in; a null context throws here.
        return context.getString(resId);
    }
}
