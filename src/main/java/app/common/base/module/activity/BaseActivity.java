/*
 * On create the screen keeps itself as context and activity and lets the subclass set its content
 * view before BindViews reads the decor view. A single LoadingDialog is made on first use, reused
 * by later showLoading calls, and dismissed in onDestroy.
 */
package app.common.base.module.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindViews;

import app.common.base.widget.dialog.LoadingDialog;

/**
 * Base of the practise screens: sets the layout (setContentLayout), fills the BindView fields,
 * then calls initData() and after it initView(). Handles the clicks of the views it is set on.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    public Context context;
    public Activity activity;
    private LoadingDialog loadingDialog;

    public abstract void setContentLayout();

    public void initData() {
    }

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // The content view has to be set here, because binding right after searches the decor
        // view's tree.
        setContentLayout();
        BindViews.bind(this, getWindow().getDecorView());
        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Created on the first call with the loading text; later calls show the same instance
        // again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.base_loading));
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** True once the screen is finishing or destroyed. */
    public boolean isClosed() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy() so the dialog does not outlive the screen's window.
        dismissLoading();
        super.onDestroy();
    }
}
