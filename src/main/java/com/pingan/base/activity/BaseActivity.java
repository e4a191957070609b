/*
 * Base of the module's screens. It sets up ZNApplication on creation and keeps a counted waiting
 * dialog. Each addWaiting must be paired with one cancelWaiting, and the dialog stays up until the
 * count returns to 0.
 */
package com.pingan.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.pingan.base.ZNApplication;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the module's screens: a lifecycle provider for ZNApiExecutor and a waiting indicator
 * that stays up while any request started with addWaiting is open.
 */
public class BaseActivity extends RxAppCompatActivity {

    private ProgressDialog waitingDialog;

    /**
     * Counts open addWaiting calls and never goes below 0.
     */
    private int waitingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every screen's creation, but only the first call sets the context.
        ZNApplication.init(this);
    }

    /** Shows the waiting indicator; each call needs one cancelWaiting. */
    public void addWaiting() {
        // For example, two addWaiting calls followed by one cancelWaiting leave the count at 1, so
        // the dialog stays; the second cancel dismisses it.
        waitingCount++;
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(this);
            waitingDialog.setCancelable(false);
        }
        // The dialog is not shown on a finishing activity, because showing a window for a closing
        // screen fails. The count is still raised.
        if (!waitingDialog.isShowing() && !isFinishing()) {
            waitingDialog.show();
        }
    }

    /** Hides the indicator once every addWaiting is cancelled; extra cancels do nothing. */
    public void cancelWaiting() {
        // The floor at 0 keeps an unmatched cancel from pushing the count negative.
        waitingCount = Math.max(0, waitingCount - 1);
        if (waitingCount == 0 && waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // here first.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.onDestroy();
    }
}
