/*
 * Shows a game list screen. On create it makes the status bar transparent on Lollipop and newer,
 * titles the header from the "title" intent extra or a default string, and puts a new
 * GameListFragment into the container. The header's back button closes the screen, and its right
 * button is passed on to that fragment.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import androidx.fragment.app.FragmentTransaction;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import core.platform.app.util.ViewUtils;
import core.app.base.module.activity.BaseActivity;
import core.app.base.module.game.fragment.GameListFragment;
import core.app.base.widget.HeaderView;

/**
 * 游戏列表界面
 */
public class GameListActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public HeaderView mHeader;

    /**
     * Created only after the header callback is registered, so the right-click handler checks it
     * for null.
     */
    public GameListFragment fragment;

    @Override
    public void initContentView() {
        setContentView(R.layout.game_list_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setStatusBarTransparent(this , true);
        }
        String title = getIntent().getStringExtra("title");
        // A missing extra (null) and an empty one both fall back to the default string resource.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.game_list_activity_001);
        }
        mHeader.init(title, new HeaderView.Callback() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                super.onRightClick();
                if (fragment != null) {
                    fragment.onHeaderRightClick();
                }
            }
        });
        fragment = new GameListFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The replace call removes any fragment already in the container before adding this one.
        ft.replace(R.id.mLayoutContainer, fragment);
        ft.commit();
    }
}
