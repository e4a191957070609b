/*
 * Tints its image by selection state. setSelected is overridden so every change re-applies the
 * colour filter, and the theme colour is read again on each call.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import core.platform.app.util.ThemeUtils;

/** An icon tinted with the theme colour while selected, grey otherwise. */
public class ColorImageView extends ImageView {

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the unselected grey at creation, before anything selects the view.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setColorFilter(selected ? ThemeUtils.getThemeColor() : Color.parseColor("#B0B4BC"));
    }
}
