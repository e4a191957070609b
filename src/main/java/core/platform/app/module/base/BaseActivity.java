/*
 * onCreate fixes the setup order: the context fields are set, setContentLayout sets the layout,
 * and the @BindView fields are filled by reflection. Only then do initData and initWidget run, so
 * both can use the bound views. The screen is its own click listener, with an empty onClick for
 * subclasses to override. Event-bus registration is opt-in and is undone in onDestroy.
 */
package core.platform.app.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import java.lang.reflect.Field;

import core.platform.app.module.base.loading.LoadingHelper;
import de.greenrobot.event.EventBus;

/**
 * A screen in the KJ style: setContentLayout, then the @BindView fields are bound, then initData
 * and initWidget. It shows loading and toasts, and posts its views' clicks to onClick.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Both refer to this screen and are set before any subclass hook runs.
     */
    public Context context;
    public Activity activity;
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentLayout();
        bindViews();
        initData();
        initWidget();
    }

    /** Sets the screen's layout. */
    public abstract void setContentLayout();

    /** Reads the intent and settings; the bound views exist. */
    public void initData() {
    }

    /** Fills the views. */
    public void initWidget() {
    }

    @Override
    public void onClick(View view) {
    }

    private void bindViews() {
        // getDeclaredFields skips inherited fields, so the loop walks from the concrete class up
        // to BaseActivity, without including it, to bind fields declared at every level.
        for (Class<?> type = getClass(); type != BaseActivity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                try {
                    // Lets private fields be written.
                    field.setAccessible(true);
                    // An id not in the layout stores null; a field whose type does not fit the
                    // view makes Field.set throw IllegalArgumentException.
                    field.set(this, findViewById(bind.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public void showLoading() {
        // Uses the app-wide spinner, which first removes any spinner shown on another screen.
        LoadingHelper.show(this);
    }

    public void hideLoading() {
        LoadingHelper.hide();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Subscribes the screen's @Subscribe handlers until it is destroyed. */
    public void registerEventBus() {
        // The flag stops a second registration and tells onDestroy whether to unregister.
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /** Records a user action for the statistics log. */
    public void logEvent(String category, String action) {
        Log.i("event", category + ": " + action);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering to a screen being
        // destroyed.
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }
}
