/*
 * Keeps the loaded scenes in one list that the adapter also reads: load asks the presenter for a
 * page, and renderData merges the answer, stops the refresh indicators and redraws. pageNum and
 * isRefresh are written before a request and read when its answer arrives, so they describe the
 * latest request, and overlapping requests share them.
 */
package com.iflytek.aitrs.sdk.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.aitrs.corelib.base.BaseActivity;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.adapter.RefreshFootAdapter;
import com.iflytek.aitrs.sdk.adapter.RefreshHeadAdapter;
import com.iflytek.aitrs.sdk.adapter.ScenesListAdapter;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.request.interfaces.HistoryListView;
import com.iflytek.aitrs.sdk.request.presenter.HistoryListPresenter;
import com.iflytek.aitrs.sdk.view.CustomTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's home, opened by enterActivity once a voiceprint exists: the scenes in pages of 10 with
 * pull-to-refresh and load-more, and the ways to search, to the practice history and to register
 * the voiceprint again.
 */
public class ScenesListActivity extends BaseActivity<HistoryListView, HistoryListPresenter>
        implements HistoryListView, View.OnClickListener {

    public final int pageSize = 10;
    public int pageNum = 1;
    public boolean isRefresh;
    /**
     * Total rows on the server, from the last answer; load-more stops asking once the list holds
     * this many.
     */
    public int totalSize;
    /**
     * This same list object is handed to the adapter, so it is cleared and added to in place,
     * never replaced.
     */
    public List<ScenesListBean.ScenesBean> scenesList = new ArrayList<>();
    public ScenesListAdapter mAdapter;
    public SmartRefreshLayout refreshView;
    public View null_content_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aitrs_scenes_home;
    }

    @Override
    public HistoryListPresenter createPresenter() {
        return new HistoryListPresenter("scenes/list");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        CustomTitle customTitle = findViewById(R.id.custom_title);
        customTitle.setTitle(getString(R.string.aitrs_home_title));
        customTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.aitrs_home_search).setOnClickListener(this);
        findViewById(R.id.aitrs_home_history).setOnClickListener(this);
        findViewById(R.id.aitrs_home_voice).setOnClickListener(this);
        null_content_layout = findViewById(R.id.null_content_layout);
        RecyclerView listView = findViewById(R.id.list_view);
        mAdapter = new ScenesListAdapter(this, R.layout.item_scenes_list, scenesList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mAdapter);
        refreshView = findViewById(R.id.refresh_view);
        refreshView.setRefreshHeader(new RefreshHeadAdapter(this));
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(1);
            }
        });
        refreshView.setRefreshFooter(new RefreshFootAdapter(this));
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 (20 rows) of a 25-row total this asks for page 3;
                // once all 25 are shown, the footer is stopped without a request.
                if (scenesList.size() >= totalSize) {
                    refreshView.finishLoadMore();
                    return;
                }
                load(pageNum + 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back, so returning from another screen
        // shows fresh data. This is also the first load, since init does not load.
        load(1);
    }

    /** Page 1 replaces the list; a later page is added to it. */
    private void load(int page) {
        isRefresh = page == 1;
        pageNum = page;
        presenter.getHistoryList(pageNum, pageSize, "", "", "");
    }

    @Override
    public void renderData(ScenesListBean listBean) {
        totalSize = listBean.totalSize;
        if (isRefresh) {
            scenesList.clear();
            // finishRefresh runs only for page 1, while finishLoadMore runs for both, stopping the
            // footer if it was spinning.
            refreshView.finishRefresh();
        }
        refreshView.finishLoadMore();
        scenesList.addAll(listBean.rows);
        // The empty-state view shows only when nothing at all is loaded, checked after the merge.
        null_content_layout.setVisibility(scenesList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDatasFailed(String failed) {
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        // A failed load-more keeps its page, so the next one asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onClick(View v) {
        // Each button opens its screen on top; this one stays beneath and reloads page 1 on
        // return.
        if (v.getId() == R.id.aitrs_home_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (v.getId() == R.id.aitrs_home_history) {
            startActivity(new Intent(this, ScenesHistoryActivity.class));
        } else if (v.getId() == R.id.aitrs_home_voice) {
            startActivity(new Intent(this, VoiceAuthActivity.class).putExtra("from", 2));
        }
    }
}
