package core.platform.app.support.theme.color;

import android.graphics.drawable.GradientDrawable;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;

/** Colours the app's shape views at run time. */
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
            shape.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), color);
        }
        view.setBackground(shape);
    }
}
