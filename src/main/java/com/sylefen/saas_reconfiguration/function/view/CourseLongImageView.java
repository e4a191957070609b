/*
 * Shows one image loaded from a URL through the app's ImageLoader. adjustViewBounds with FIT_XY
 * lets the view take its height from the image's proportions while the picture fills the bounds.
 */
package com.sylefen.saas_reconfiguration.function.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import core.platform.app.util.ImageLoader;

/** A tall image shown at the full width, as high as it needs. */
public class CourseLongImageView extends ImageView {

    public CourseLongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_XY);
    }

    public void loadImage(String url) {
        ImageLoader.display(this, url);
    }

    /** Drops the image. */
    public void release() {
        setImageDrawable(null);
    }
}
