/*
 * Keeps at most one non-cancelable ProgressDialog in a static field. show replaces a dialog shown
 * elsewhere, and hide dismisses and forgets it.
 */
package core.platform.app.module.base.loading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one loading spinner of the app: shown over a screen, hidden from anywhere. */
public final class LoadingHelper {

    private static ProgressDialog dialog;

    private LoadingHelper() {
    }

    public static void show(Context context) {
        // A finishing activity cannot show a new window, so the call is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Already showing on this same context, so nothing is done and repeated calls don't stack
        // spinners.
        if (dialog != null && dialog.getContext() == context && dialog.isShowing()) {
            return;
        }
        hide();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Nulled even if it was not showing, so the static field drops its context.
            dialog = null;
        }
    }
}
