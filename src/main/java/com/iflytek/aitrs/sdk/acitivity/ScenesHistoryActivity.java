/*
 * Shows a paged, pull-to-refresh list of practice history records that can be filtered by type and
 * status through one shared drop-down popup. Tapping a filter header refills the popup's options
 * and sets whichItem. Picking a row updates the filter strings and restarts loading from page 1.
 * Every load calls the presenter's getHistoryList with pageNum, pageSize, strType and strStatus,
 * and the answer comes back through renderData or getDatasFailed. The request paths and renderData
 * share isRefresh, pageNum and totalSize to decide whether new rows replace or extend scenesList.
 */
package com.iflytek.aitrs.sdk.acitivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.aitrs.corelib.base.BaseActivity;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.adapter.PopAdapter;
import com.iflytek.aitrs.sdk.adapter.RefreshFootAdapter;
import com.iflytek.aitrs.sdk.adapter.RefreshHeadAdapter;
import com.iflytek.aitrs.sdk.adapter.ScenesListAdapter;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.request.interfaces.HistoryListView;
import com.iflytek.aitrs.sdk.request.presenter.HistoryListPresenter;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;
import com.iflytek.aitrs.sdk.view.CustomTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪练历史页面
 */
public class ScenesHistoryActivity extends BaseActivity<HistoryListView, HistoryListPresenter> implements HistoryListView, View.OnClickListener {


    public static final String TAG = "ScenesHistoryList";

    public CustomTitle customTitle;      //标题

    //筛选条件
    public LinearLayout modelLayout;   //形式筛选
    public TextView modelTv;
    public ImageView modelIv;
    public LinearLayout typeLayout;     //类型筛选
    public TextView typeTv;
    public ImageView typeIv;
    public LinearLayout statusLayout;   //状态筛选
    public TextView statusTv;
    public ImageView statusIv;
    public boolean isCourse;   //是否课程
    public boolean isTypeChanged;//筛选时类型是否改变

    public RelativeLayout null_content_layout;
    public RecyclerView listView;
    public SmartRefreshLayout refreshView;

    /**
     * Rows requested per page; together with totalSize it decides when load-more stops asking for
     * pages.
     */
    public final int pageSize = 10;
    /**
     * 1-based page index: every refresh path resets it to 1, load-more advances it, and a failed
     * load-more steps it back.
     */
    public int pageNum = 1;
    /**
     * Set before a page-1 request so that renderData clears the old rows first; renderData resets
     * it to false.
     */
    public boolean isRefresh;        //是否刷新，否则为加载更多
    /**
     * Total row count from the last response; once scenesList holds this many, load-more sends no
     * further request.
     */
    public int totalSize;    //服务器上数据总数
    public List<ScenesListBean.ScenesBean> scenesList;
    public CommonAdapter<ScenesListBean.ScenesBean> mAdapter;

    public PopupWindow mPopWindow;
    public ListView mListView;
    public PopAdapter popAdapter;
    public List<String> popDatas = new ArrayList<>();

    /**
     * Set in onClick before the popup opens, so the single item listener knows which filter the
     * picked row belongs to.
     */
    public int whichItem = 0;     //当前展开的筛选项：1类型，2形式，3状态
    public String type;
    public String token;

    public String baseUrl = "https://aitrs.example/aitrs/";
    public String baseH5Url;
    public String rootUrl;
    /**
     * An empty string means no form filter.
     */
    public String strModel = "";//默认形式条件“全部形式”
    /**
     * An empty string means no type filter.
     */
    public String strType = "";//默认类型条件“全部类型”
    /**
     * Status value sent with each request; every status row picked in the popup sets it to "4"
     * again.
     */
    public String strStatus = "4";//默认状态条件

    public View cover_bg;
    /**
     * Index of the chosen type row; init sets it to 1 and each type pick sets it to the row
     * position.
     */
    public int intType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenes_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        customTitle = findViewById(R.id.custom_title);
        customTitle.setTitle("陪练历史");

        modelLayout = findViewById(R.id.model_layout);
        modelTv = findViewById(R.id.model_tv);
        modelIv = findViewById(R.id.model_iv);
        modelLayout.setOnClickListener(this);

        typeLayout = findViewById(R.id.type_layout);
        typeTv = findViewById(R.id.type_tv);
        typeIv = findViewById(R.id.type_iv);
        typeLayout.setOnClickListener(this);

        statusLayout = findViewById(R.id.status_layout);
        statusTv = findViewById(R.id.status_tv);
        statusIv = findViewById(R.id.status_iv);
        cover_bg = findViewById(R.id.cover_bg);
        statusLayout.setOnClickListener(this);

        null_content_layout = findViewById(R.id.null_content_layout);
        listView = findViewById(R.id.list_view);
        refreshView = findViewById(R.id.refresh_view);

        baseUrl = SharePrefsUtils.getValue("USER_IP", "https://aitrs.example/aitrs/");
        // Drops the last six characters of the stored server address, such as a trailing "aitrs/"
        // segment, then appends "h5/"; a stored value shorter than six characters makes substring
        // throw.
        String baseUrlTrim = baseUrl.substring(0, baseUrl.length() - 6);
        baseH5Url = baseUrlTrim + "h5/";

        token = SharePrefsUtils.getValue("userToken", "");

        customTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the stored address untrimmed, unlike baseH5Url.
        rootUrl = SharePrefsUtils.getValue("USER_IP", "https://aitrs.example/aitrs/");

        // The popup adapter and onClick share popDatas, so onClick refills that list in place and
        // then notifies the adapter.
        popAdapter = new PopAdapter(this, popDatas);
        mListView = new ListView(this);
        mListView.setAdapter(popAdapter);
        mPopWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_withe_shape_bg)); //设置背景；使透明度、点击弹窗外弹窗消失生效
        mPopWindow.setFocusable(true);  //设置可获取焦点
        mPopWindow.setOutsideTouchable(true); //设置点击弹窗外消失

        //设置默认筛选条件
        typeTv.setText("全部类型");
        modelTv.setText("全部形式");
        strModel = "";//全部形式
        isCourse = false;//非课程
        // With the form header hidden, strModel stays "" unless the form branch of the item
        // listener runs.
        modelLayout.setVisibility(View.GONE);//隐藏形式筛选
        statusTv.setText("全部状态");
        // Any dismissal, whether from a pick, an outside touch, back or a second header tap,
        // restores the collapsed arrows and black text and hides the dim cover.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//PopupWindow隐藏回调

                cover_bg.setVisibility(View.GONE);
                modelIv.setImageResource(R.drawable.drop_black);
                statusIv.setImageResource(R.drawable.drop_black);
                typeIv.setImageResource(R.drawable.drop_black);
                modelTv.setTextColor(getResources().getColor(R.color.black));
                typeTv.setTextColor(getResources().getColor(R.color.black));
                statusTv.setTextColor(getResources().getColor(R.color.black));
            }
        });

        scenesList = new ArrayList<>();
        mAdapter = new ScenesListAdapter(this, R.layout.item_scenes_list, scenesList);
        listView.setAdapter(mAdapter);
        listView.setLayoutManager(new LinearLayoutManager(ScenesHistoryActivity.this));
        listView.setAdapter(mAdapter);


        intType = 1;
        // Only installs the pull-down and pull-up listeners; it sends no request itself.
        refresh();


    }


    @Override
    public HistoryListPresenter createPresenter() {
        return new HistoryListPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup and leaves the screen only when none is showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Highlights the row matching the current header text and installs the row listener, which
     * reads whichItem to choose the filter branch, then reloads page 1 with the new filters.
     */
    private void initPop(final String selectItem) {
        popAdapter.showSelectedItem(selectItem);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String old = typeTv.getText().toString();//获取未改变前的
                String str = popDatas.get(position).toString();
                isTypeChanged = false;//请求前，默认type没有修改
                // Dismissing before the filter branch runs fires the dismiss listener, which
                // resets arrows and colours.
                mPopWindow.dismiss();
                switch (whichItem) {
                    case 1://类型 popwindow 的点击事件

                        intType = position;
                        isTypeChanged = true;//类型从请求前就被修改了，有效
                        typeTv.setText(popDatas.get(position).toString());
                        // For example, "话术考核" at position 2 sends strType "2", while "全部类型" at
                        // position 0 sends "" for no filter.
                        if (0 == position) {
                            strType = "";
                        } else {
                            strType = position + "";//点击类型，类型从坐标取值
                        }
                        // A new type clears the form value, but modelTv keeps its old label.
                        strModel = "";//设为0默认选项，坐标为0时文字是“全部形式”
                        Log.d(TAG, "--设置typeTv");
                        break;
                    case 2://形式 popwindow 的点击事件
                        modelTv.setText(popDatas.get(position).toString());
                        if (0 == position) {
                            strModel = "";
                        } else if (popDatas.get(position).toString().equals("知识点对点")) {
                            strModel = "" + 3;
                        } else {
                            strModel = position + "";//点击形式，形式从坐标取值
                        }
                        Log.d(TAG, "--设置modelTv");
                        break;
                    case 3://状态 popwindow 的点击事件
                        statusTv.setText(popDatas.get(position).toString());
                        // Each of the three branches sends "4", so a status pick changes only the
                        // label text.
                        if (position == 0) {
                            strStatus = "4";
                        } else if (position == 1) {
                            strStatus = "4";
                        } else {
                            strStatus = "4";
                        }
                        break;
                }

                Log.d(TAG, "--筛选条件:类型=" + str + "--" + typeTv.getText().toString() + strType +
                        "--形式=" + modelTv.getText().toString() + strModel +
                        "--状态=" + statusTv.getText().toString() + strStatus);
                Log.d(TAG, "----isTypeChanged=" + isTypeChanged + "--isCourse=" + isCourse);
                // Any pick restarts paging at page 1 and replaces the list with the filtered
                // results.
                requestData();
            }
        });
    }


    /**
     * Wires the header and footer indicators to the same presenter call; a pull-down reloads page
     * 1, and a pull-up appends the next page.
     */
    private void refresh() {
        refreshView.setRefreshHeader(new RefreshHeadAdapter(this));
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageNum = 1;
                presenter.getHistoryList(pageNum, pageSize, "", strType, strStatus);
            }
        });

        refreshView.setRefreshFooter(new RefreshFootAdapter(this));
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalSize 23 and pageSize 10, pages 1 to 3 bring 23 rows, so a
                // fourth pull only ends the footer animation.
                if (scenesList.size() >= totalSize) {
                    refreshView.finishLoadMore();
                    return;
                }
                // The page number rises before the request is sent; getDatasFailed lowers it again
                // if that request fails.
                pageNum++;
                presenter.getHistoryList(pageNum, pageSize, "", strType, strStatus);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps options from the previously opened filter out of the list.
        popDatas.clear();
        if (v.getId() == R.id.type_layout) {//类型
            popDatas.add("全部类型");
            popDatas.add("话术练习");
            popDatas.add("话术考核");
            whichItem = 1;
            initPop(typeTv.getText().toString());
            typeIv.setImageResource(R.drawable.up_black);
            typeTv.setTextColor(getResources().getColor(R.color.main_orange));
        } else if (v.getId() == R.id.status_layout) {//状态
            popDatas.add("全部状态");
            popDatas.add("已完成");
            whichItem = 3;
            initPop(statusTv.getText().toString());
            statusIv.setImageResource(R.drawable.up_black);
            statusTv.setTextColor(getResources().getColor(R.color.main_orange));
        }
        // The adapter must see the refilled popDatas before the popup is shown.
        popAdapter.notifyDataSetChanged();//刷新数据
        // A second tap on a header closes the open popup; both filters anchor it under typeLayout.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();

        } else {
            mPopWindow.showAsDropDown(typeLayout);
            cover_bg.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the current filters and replaces whatever rows are
        // shown.
        isRefresh = true;
        pageNum = 1;
        presenter.getHistoryList(pageNum, pageSize, "", strType, strStatus);

    }

    @Override
    public void renderData(ScenesListBean listBean) {
        // totalSize is taken from every response, so a changed filter resets the load-more limit.
        totalSize = listBean.totalSize;
        // The empty view follows the rows of this response alone, not the accumulated list.
        if (listBean.rows.isEmpty()) {
            null_content_layout.setVisibility(View.VISIBLE);
        } else {
            null_content_layout.setVisibility(View.GONE);
        }
        // Only a page-1 request clears the old rows; a load-more page is appended to them.
        if (isRefresh) {
            scenesList.clear();
            refreshView.finishRefresh();
            isRefresh = false;
        }
        // Ending load-more unconditionally does nothing after a refresh and is needed after a page
        // append.
        refreshView.finishLoadMore();
        scenesList.addAll(listBean.rows);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same page-1 reload as a pull-down, started from a filter pick.
     */
    private void requestData() {
        isRefresh = true;
        pageNum = 1;
        presenter.getHistoryList(pageNum, pageSize, "", strType, strStatus);
    }

    @Override
    public void getDatasFailed(String failed) {
        // Both indicators are stopped because the failure callback does not say which kind of
        // request failed.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        // A failed load-more keeps its page, so the next one asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
