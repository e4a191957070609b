/*
 * Runs the subclass's initContentView right after the framework onCreate, then binds against the
 * window's decor view. The layout must therefore be set inside initContentView for the fields to
 * find their views.
 */
package core.app.base.module.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sylefen.saas_reconfiguration.lib.kj.BindViews;

/** Base of the screens that host fragments: sets the layout (initContentView) and fills the BindView fields. */
public abstract class BaseActivity extends FragmentActivity {

    public abstract void initContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        BindViews.bind(this, getWindow().getDecorView());
    }
}
