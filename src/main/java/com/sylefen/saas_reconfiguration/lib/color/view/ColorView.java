/*
 * A plain View with only the two standard constructors, so it can be created in code or inflated
 * from a layout; it adds no drawing or state.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A dot whose colour is set at run time (ColorViewHelper); the layout gives its first look. */
public class ColorView extends View {

    public ColorView(Context context) {
        super(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
