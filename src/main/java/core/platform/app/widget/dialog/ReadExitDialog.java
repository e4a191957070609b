/*
 * Holds only the callback type for the leave-unfinished-course question; the private constructor
 * keeps the class from being instantiated.
 */
package core.platform.app.widget.dialog;

/** The "leave an unfinished course?" question; CoinIconHelper shows it as a ConfirmDialog. */
public final class ReadExitDialog {

    /** Told whether the user leaves; autoFinish asks to forget the read flag on leaving. */
    public interface Callback {
        void onConfirm(boolean autoFinish);

        void onCancel(boolean autoFinish);
    }

    private ReadExitDialog() {
    }
}
