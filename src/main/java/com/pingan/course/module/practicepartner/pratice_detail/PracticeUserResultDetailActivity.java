/*
 * Shows the scores of one practice record and a tabbed pager with one page per step. onCreate
 * takes the record id from the launching intent, or from saved state after recreation, wires up
 * the presenter and the back and retry handlers, then starts loading. The presenter answers
 * through showResult or showErrorNet; these and showLoading switch which of the content, loading
 * and error layouts are visible. showResult fills in the scores, builds the step adapter and
 * custom tabs, and keeps tab styling and pager position in step through listeners on both.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pingan.base.activity.BaseActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.pratice_detail.adapter.StepPagerAdapter;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;
import com.pingan.jar.utils.StatusBarUtils;

public class PracticeUserResultDetailActivity extends BaseActivity implements PracticeResultContract.ResultView {

    public String recordId;
    public PracticeResultContract.ResultPresenter presenter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public CoordinatorLayout coordinatorLayout;
    public LinearLayout statusLayout;
    public LinearLayout loadingLayout;
    public LinearLayout errorNetLayout;
    public LinearLayout errorServerLayout;
    public TextView scoreTotalView;
    public TextView scoreDrawView;
    public TextView scoreExplainView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zn_activity_pratice_user_result_detail);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            recordId = intent.getStringExtra("TAG_RECORD_ID");
        } else {
            recordId = savedInstanceState.getString("TAG_RECORD_ID");
        }

        presenter = new PracticeResultPresenter();
        presenter.attachView(this);

        statusLayout = findViewById(R.id.status_layout);
        coordinatorLayout = findViewById(R.id.page_content);
        loadingLayout = findViewById(R.id.page_loading);
        errorNetLayout = findViewById(R.id.page_error_net);
        errorServerLayout = findViewById(R.id.page_error_server);
        scoreTotalView = findViewById(R.id.score_total);
        scoreDrawView = findViewById(R.id.score_draw);
        scoreExplainView = findViewById(R.id.score_explain);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_details);

        // The status bar height is added to the toolbar status layout's existing top margin, for
        // example a 20px margin with a 63px bar becomes 83px.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        if (statusBarHeight == 0) {
            // fall back to a 25dp status bar when the height is unknown
            statusBarHeight = com.pingan.smartrefresh.layout.util.DensityUtil.dp2px(25.0F);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.toolbar_status_layout).getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + statusBarHeight;
        findViewById(R.id.toolbar_status_layout).setLayoutParams(layoutParams);

        showLoading();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_back_status_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping either error layout shows loading again and repeats the request with the same
        // record id.
        errorNetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadResult(recordId);
            }
        });

        errorServerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadResult(recordId);
            }
        });

        presenter.loadResult(recordId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TAG_RECORD_ID", recordId);
    }

    /**
     * Launches the screen with the record id in the intent extra that onCreate reads on first
     * creation.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, PracticeUserResultDetailActivity.class);
        intent.putExtra("TAG_RECORD_ID", recordId);
        context.startActivity(intent);
    }

    /**
     * The status layout sits over the content here and in showLoading; only showResult hides it.
     */
    @Override
    public final void showErrorNet() {
        coordinatorLayout.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorNetLayout.setVisibility(View.VISIBLE);
        errorServerLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showLoading() {
        coordinatorLayout.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorNetLayout.setVisibility(View.GONE);
        errorServerLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showResult(PracticeUserDrawRecordResultEntity entity) {
        coordinatorLayout.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorNetLayout.setVisibility(View.GONE);
        errorServerLayout.setVisibility(View.GONE);

        scoreTotalView.setText(entity.getScoreTotal());
        scoreDrawView.setText(entity.getScoreDraw());
        scoreExplainView.setText(entity.getScoreExplain());

        StepPagerAdapter stepPagerAdapter = new StepPagerAdapter(getSupportFragmentManager(), entity.getStepList());
        // The offscreen limit equals the page count, so every step fragment stays alive and keeps
        // its loaded drawings while tabs change; with 4 steps the limit is 4.
        viewPager.setOffscreenPageLimit(stepPagerAdapter.getCount());

        // Registered before any tab is added, so the selection TabLayout makes when the first tab
        // is added also passes through this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleSelectedTab(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleUnselectedTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        int count = stepPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.zn_item_pratice_step_tab, tabLayout, false);
            view.setTag(i);
            // A click on the custom view is handled here. The tag gives the index: tag 2 selects
            // tab 2 and moves the pager to page 2, which then fires onPageSelected to restyle
            // every tab.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                    styleSelectedTab(tabAt);
                    viewPager.setCurrentItem(tabAt.getPosition());
                }
            });

            tab.setCustomView(view);
            tabLayout.addTab(tab);

            // The pager has no adapter yet and reports item 0, so the first tab starts in the
            // selected style and the rest in the unselected style.
            if (i == viewPager.getCurrentItem()) {
                styleSelectedTab(tab);
            } else {
                styleUnselectedTab(tab);
            }

            TextView titleView = view.findViewById(R.id.tv_tab_title);
            // Tab labels count from 1: index 0 is formatted into tab_title as 1.
            titleView.setText(getResources().getString(R.string.tab_title, i + 1));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator to the new page, then restyles every tab so that exactly
                // one looks selected, whether the change came from a swipe or a tab.
                tabLayout.setScrollPosition(position, 0, true);

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);

                    if (position == i) {
                        styleSelectedTab(tabAt);
                    } else {
                        styleUnselectedTab(tabAt);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The adapter is set last, after both listeners and all tabs exist.
        viewPager.setAdapter(stepPagerAdapter);
    }

    /**
     * Selected tabs use 14sp text in the tab_selected color; a tab without a custom view is left
     * unchanged.
     */
    public final void styleSelectedTab(TabLayout.Tab tab) {
        View customView;
        if ((customView = tab.getCustomView()) != null) {
            TextView titleView = customView.findViewById(R.id.tv_tab_title);
            titleView.setTextSize(14);
            titleView.setTextColor(getResources().getColor(R.color.tab_selected));
        }
    }

    /**
     * Counterpart of styleSelectedTab, with 10sp text and the tab_unselected color.
     */
    public final void styleUnselectedTab(TabLayout.Tab tab) {
        View customView;
        if ((customView = tab.getCustomView()) != null) {
            TextView titleView = customView.findViewById(R.id.tv_tab_title);
            titleView.setTextSize(10);
            titleView.setTextColor(getResources().getColor(R.color.tab_unselected));
        }
    }

    /**
     * Returns this activity, which the presenter passes to the API executor.
     */
    @Override
    public final com.trello.rxlifecycle3.components.support.RxAppCompatActivity getView() {
        return this;
    }
}
