/*
 * Builds a vertical list of centred text rows in code, one per item, each coloured from the
 * matching entry of itemColorRes; a tap dismisses the dialog and passes the row's index to the
 * listener.
 */
package app.common.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A list of menu items, each in its colour; a tap closes the menu and reports the item. */
public class MenuDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    /**
     * items and itemColorRes are read by the same index, so itemColorRes must be at least as long
     * as items. listener must not be null, since every tap calls it.
     */
    public MenuDialog(Context context, String[] items, Integer[] itemColorRes, final OnItemClickListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // A final copy of i for the click listener to capture.
            final int which = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(ContextCompat.getColor(context, itemColorRes[i]));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first lets the listener open another dialog without this menu
                    // still on top.
                    dismiss();
                    listener.onItemClick(which);
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }
}
