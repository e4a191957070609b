/*
 * Subclasses give the layout id and override the hooks. The base puts that layout in a
 * FrameLayout, adding after it a full-size TextView used by showLoading, showError and reloadBase.
 * contentView and stateView are set only in onCreateView, so findView and the overlay methods work
 * only once the view exists.
 */
package app.client.core.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindViews;

/**
 * Base of the home tabs: inflates getLayoutId() under a loading/error overlay, fills the
 * {@link BindView} fields, then calls initView() and initData() in that order. The tab host calls
 * resetScroll() and onVisibleChanged(); hiding or showing the fragment calls the latter too.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach; null until the fragment is attached.
     */
    public Context context;
    private View contentView;
    private TextView stateView;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    /** The host asks the tab to scroll back to its top. */
    public void resetScroll() {
    }

    /** The tab became visible or hidden in its host. */
    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Inflating against root with attachToRoot false gives the layout FrameLayout params
        // without attaching it twice; addView below attaches it.
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView);
        // The overlay is added after the content, so it draws above it and at MATCH_PARENT covers
        // it fully. It starts GONE.
        stateView = new TextView(inflater.getContext());
        // A resource id lets the overlay be found in the returned view tree.
        stateView.setId(R.id.base_state_view);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(View.GONE);
        root.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding runs against contentView, not root, so BindView fields are filled only from the
        // tab's own layout.
        BindViews.bind(this, contentView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is inverted so that the tab sees visible true when shown and false when hidden.
        onVisibleChanged(!hidden);
    }

    public View findView(int id) {
        // Searches only the inflated layout; called before onCreateView, contentView is still
        // null.
        return contentView.findViewById(id);
    }

    /** Shows the loading text over the content. */
    public void showLoading() {
        stateView.setText(R.string.base_loading);
        stateView.setVisibility(View.VISIBLE);
    }

    /** Shows the error message over the content. */
    public void showError(String msg) {
        stateView.setText(msg);
        stateView.setVisibility(View.VISIBLE);
    }

    /** Takes the loading or error overlay away. */
    public void reloadBase() {
        // Only hides the overlay; nothing is reloaded.
        stateView.setVisibility(View.GONE);
    }
}
