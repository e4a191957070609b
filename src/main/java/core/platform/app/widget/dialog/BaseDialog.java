/*
 * Gives every code-built dialog in the app no title bar from the moment it is built. Its setters
 * return the subclass's own type, so calls can be chained on a ConfirmDialog or CountdownDialog.
 */
package core.platform.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A plain dialog without a title bar; T is the dialog's own type, for chained setters. */
public class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // Has to run before any content view is set, because window features cannot be requested
        // afterwards; subclasses call setContentView only after super returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Whether a touch outside the dialog cancels it. */
    @SuppressWarnings("unchecked")
    public T setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        // The unchecked cast holds as long as each subclass names itself as T, as in ConfirmDialog
        // extends BaseDialog<ConfirmDialog>.
        return (T) this;
    }
}
