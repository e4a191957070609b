/*
 * Builds backgrounds in code from a colour, both through GradientDrawable. setColor makes a round
 * dot, filled or ringed. apply makes a rounded rectangle that turns grey while the view is
 * disabled.
 */
package core.platform.app.support.theme.color;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;

/** Colours the app's views at run time. */
public final class ColorViewHelper {

    private ColorViewHelper() {
    }

    /** Paints the view as a dot of the colour, filled or as a ring. */
    public static void setColor(ColorView view, int color, boolean fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        if (fill) {
            shape.setColor(color);
        } else {
            // The ring is one dp wide, rounded to whole pixels and at least 1 px, e.g. 3 px at
            // density 2.75.
            shape.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), color);
        }
        view.setBackground(shape);
    }

    /** Gives a view a background in a colour, greyed while disabled (optionally only an outline). */
    public static void apply(View view, int color, boolean outline) {
        // The corner radius is 4 dp in pixels, e.g. 12 at density 3.
        float radius = 4 * view.getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. The disabled entry must therefore
        // come before the empty catch-all; in the other order the colour would show even while
        // disabled.
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#D5D8DE"), radius, outline));
        states.addState(new int[0], shape(color, radius, outline));
        view.setBackground(states);
    }

    private static GradientDrawable shape(int color, float radius, boolean outline) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        if (outline) {
            // The outline stroke is a fixed 2 px and is not scaled by density.
            shape.setStroke(2, color);
        } else {
            shape.setColor(color);
        }
        return shape;
    }
}
