/*
 * Result-page part that keeps BaseHolder's empty hooks, so creating one only stores the main view
 * and the context.
 */
package com.pingan.course.module.practicepartner.activity.result;

import android.content.Context;
import android.view.View;

/** The result page's score chart part; the page binds nothing to it. */
public final class ChartPresenter extends BaseHolder {

    public ChartPresenter(View mainView, Context context) {
        super(mainView, context);
    }
}
