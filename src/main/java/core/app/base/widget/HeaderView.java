/*
 * Builds the bar in code as a horizontal row: a padded back label, a title stretched between, and
 * a padded right label. They are added in that order, so the title sits between the two. init sets
 * the title and wires both labels to the given Callback; until init runs, taps do nothing.
 */
package core.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;

/** The title bar: back on the left, the title, an action on the right. */
public class HeaderView extends LinearLayout {

    /** What the bar's buttons do; both do nothing unless overridden. */
    public static class Callback {
        public void onBackClick() {
        }

        public void onRightClick() {
        }
    }

    public final TextView backView;
    public final TextView titleView;
    public final TextView rightView;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels, used on all four sides of both buttons.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backView = button(R.string.header_view_back, padding);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // setTextSize(float) takes sp, so the title scales with the user's font size.
        titleView.setTextSize(17);
        // Width 0 with weight 1 makes the title take all the space the two buttons leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = button(R.string.header_view_right, padding);
    }

    /**
     * Creates a padded label from a string resource and appends it to the row, so the order of
     * calls fixes its position.
     */
    private TextView button(int text, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        addView(view);
        return view;
    }

    /**
     * callback must be non-null, since both click listeners call it without a check.
     */
    public void init(String title, final Callback callback) {
        titleView.setText(title);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBackClick();
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRightClick();
            }
        });
    }
}
