package core.platform.app.support.theme.color;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/** Gives a view a background in a colour, greyed while disabled (optionally only an outline). */
public final class ColorViewHelper {

    private ColorViewHelper() {
    }

    public static void apply(View view, int color, boolean outline) {
        float radius = 4 * view.getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#D5D8DE"), radius, outline));
        states.addState(new int[0], shape(color, radius, outline));
        view.setBackground(states);
    }

    private static GradientDrawable shape(int color, float radius, boolean outline) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        if (outline) {
            shape.setStroke(2, color);
        } else {
            shape.setColor(color);
        }
        return shape;
    }
}
