/*
 * A search screen: the user types a query, picks a category from a drop-down popup, sees
 * suggestion words, a six-entry history shown as tags, and a list of result cards. Typing feeds a
 * delayed Handler message that requests suggestions only if the text has not changed meanwhile. A
 * search from the keyboard, a suggestion or a history tag runs through searchStr, which asks the
 * presenter for scenes; the presenter answers through the SearchView callbacks below. Those
 * callbacks switch which of the history, tips and result panels is visible. The shared flag
 * isInputSearch decides whether text changes count as typing or as a programmatic fill.
 */
package com.iflytek.aitrs.sdk.acitivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.iflytek.aitrs.corelib.utils.ToastMgr;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.adapter.FlowAdapter;
import com.iflytek.aitrs.sdk.adapter.RefreshFootAdapter;
import com.iflytek.aitrs.sdk.adapter.RefreshHeadAdapter;
import com.iflytek.aitrs.sdk.adapter.ScenesListAdapter;
import com.iflytek.aitrs.sdk.adapter.TipsAdapter;
import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.request.bean.SearchHistoryBean;
import com.iflytek.aitrs.sdk.request.interfaces.SearchView;
import com.iflytek.aitrs.sdk.request.presenter.SearchPresenter;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;
import com.iflytek.aitrs.sdk.view.CommitDialog;
import com.iflytek.aitrs.sdk.view.SoftKeyBoardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchView, SearchPresenter> implements SearchView, CommitDialog.CallBack, View.OnClickListener {
    public static final String TAG = SearchActivity.class.getSimpleName();
    public Context context = this;
    public FlowAdapter flowAdapter;
    /**
     * Holds at most six history strings, newest first; refreshHistory and getSearchHistorySuccess
     * both enforce the cap.
     */
    public List<String> historyList = new ArrayList<>(6);
    public TextWatcher watcher;
    /**
     * Category code sent to the presenter: 1 and 2 are requested by searchStr, and 3 is set by the
     * course option but matches neither branch there, so no scenes request is made for it.
     */
    public int intType = 1;
    public ListView tips_list_view;
    public TipsAdapter tipsAdapter;
    /**
     * Suggestion rows, trimmed to the first ten of a server answer in searchTipsSuccess.
     */
    public List<String> tipsData = new ArrayList<>(10);
    public LinearLayout tips_null_data_layout;
    public List<ScenesListBean.ScenesBean> scenesList = new ArrayList<>();
    public ScenesListAdapter adapter;
    /**
     * True only when the current search came from a history tag, false for keyboard, suggestion
     * and category-change searches.
     */
    public boolean isLable;
    public String content;
    public RecyclerView search_result_list_view;
    public LinearLayout search_result_layout;
    /**
     * True while the soft keyboard is shown. Programmatic searches set it false so that
     * searchStr's setText, which fires the watcher, does not swap the result panel back to
     * suggestions.
     */
    public boolean isInputSearch = true;
    public RelativeLayout rl_search;
    public PopupWindow popupWindow;
    public ImageView drop_iv;
    public TextView examineType;
    public TextView practiceType;
    public TextView courseType;
    public TextView type_tv;
    public String type;
    public View view;
    /**
     * Reset at the start of every onClick and set only when a popup option differs from the
     * current label.
     */
    public boolean isTypeChanged;
    public CommitDialog dialog;
    /**
     * Replaced in init by the stored user value, with this string as the default.
     */
    public String baseUrl = "https://search.example/aitrs/";
    public String baseH5Url;
    public EditText search_tv;
    public LinearLayout history_layout;//历史记录展示
    public LinearLayout tips_layout;//联想词展示
    public TagFlowLayout flowLayout;
    public TextView tips_title_tv;
    public SmartRefreshLayout refreshView;
    public boolean isRefresh;
    public LinearLayout search_result_null_layout;

    /**
     * peekDecorView returns null if the window has no decor yet; in that case there is no keyboard
     * to hide and the call is skipped.
     */
    private void closeMethod() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Wires the input box, the suggestion list and the keyboard visibility listener; it needs
     * initView to have run, because it dereferences search_tv and tips_list_view.
     */
    private void editListener() {
        watcher = new TextWatcher() {
            public int editStart;
            public int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Line count is read from the view, so it reflects the current width and font:
                // text that wraps onto a third line is trimmed one character at a time until it
                // fits on two.
                int editLineNumber = search_tv.getLineCount();
                editStart = search_tv.getSelectionStart();
                editEnd = search_tv.getSelectionEnd();
                // The watcher is detached while trimming because setText inside the loop would
                // otherwise re-enter afterTextChanged recursively.
                search_tv.removeTextChangedListener(watcher);
                // 输入超过两行时删除多余字符
                while (editLineNumber >= 3) {
                    if (editStart == 0) {
                        // Nothing is before the cursor, so the text is cut from its end instead.
                        editStart = editEnd = s.length();
                    }
                    // Each pass deletes the character before the cursor: with the cursor at 40,
                    // index 39 is removed, the cursor moves to 39, and the line count is
                    // re-measured.
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                    search_tv.setText(s);
                    editLineNumber = search_tv.getLineCount();
                }
                search_tv.setSelection(editStart);
                search_tv.addTextChangedListener(watcher);
                // Only typing reaches this point: when a search or tag click filled the box, the
                // flag is false and the result panel stays visible.
                if(isInputSearch) {
                    search_result_layout.setVisibility(View.GONE);
                    if (s.length() != 0 && !s.toString().trim().isEmpty()) {//展示联想词
                        tips_layout.setVisibility(View.VISIBLE);
                        history_layout.setVisibility(View.GONE);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = s.toString();
                        // Debounce: each keystroke queues its own text for two seconds, and the
                        // handler drops any message whose text no longer matches the box.
                        handler.sendMessageDelayed(message, 2000);
                    } else {//展示搜索记录
                        history_layout.setVisibility(View.VISIBLE);
                        tips_layout.setVisibility(View.GONE);
                        tips_list_view.setVisibility(View.GONE);
                    }
                }
            }
        };
        search_tv.addTextChangedListener(watcher);
        tipsAdapter = new TipsAdapter(SearchActivity.this, tipsData);
        tips_list_view.setAdapter(tipsAdapter);
        // A suggestion tap runs a full search, records the query on the server and prepends it to
        // the local tags without waiting for the server.
        tips_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSearchUi();
                content = tipsData.get(position);
                isLable = false;
                isInputSearch = false;
                searchStr();
                presenter.addSearchContent(content);
                refreshHistory(content);
            }
        });
        // Keeps isInputSearch tied to keyboard visibility, so only text typed while the keyboard
        // is up triggers suggestions.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isInputSearch = true;
            }

            @Override
            public void keyBoardHide(int height) {
                isInputSearch = false;
            }
        });
    }

    /**
     * The adapter shares historyList by reference, so later changes to the list show after
     * notifyDataChanged.
     */
    private void initFlaowLayout() {
        flowAdapter = new FlowAdapter(SearchActivity.this, historyList, flowLayout);
        flowLayout.setAdapter(flowAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                content = historyList.get(position);
                isLable = true;
                isInputSearch = false;
                searchStr();
                return true;
            }
        });
    }

    /**
     * Requests the stored history first, then makes the keyboard's search action start a search
     * from the trimmed input.
     */
    private void initHistory() {
        presenter.getHistory();
        search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A soft keyboard's search key carries no KeyEvent; a hardware Enter counts on
                    // its key-down only. Empty or whitespace-only input just hides the keyboard.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        content = search_tv.getText().toString().trim();
                        if (!content.isEmpty()) {
                            isInputSearch = false;
                            showSearchUi();
                            isLable = false;
                            searchStr();
                            presenter.addSearchContent(content);
                            refreshHistory(content);
                        } else {
                            closeMethod();
                        }
                    }
                }
                // Returning false lets the platform's default editor handling continue after the
                // search starts.
                return false;
            }
        });
    }

    /**
     * The popup's background drawable, focusability and outside touch are all set so that a tap
     * outside closes it; closing resets the arrow icon.
     */
    private void initPop() {
        // Initial label; onClick reads it again each time, so this value only matters until the
        // first click.
        type = type_tv.getText().toString();
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view = LayoutInflater.from(context).inflate(R.layout.type_pop_layout, null, false);
        view.setBottom(R.id.rl_search);
        popupWindow.setContentView(view);
        FrameLayout pop_bg = view.findViewById(R.id.pop_bg);
        examineType = view.findViewById(R.id.examine_tv);
        practiceType = view.findViewById(R.id.practic_tv);
        courseType = view.findViewById(R.id.course_tv);
        examineType.setOnClickListener(this);
        practiceType.setOnClickListener(this);
        courseType.setOnClickListener(this);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_shape_bg));//为了点击空白处收起pop
        popupWindow.setFocusable(true);//为了点击空白处收起pop
        popupWindow.setOutsideTouchable(true);//为了点击空白处收起pop
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                drop_iv.setBackgroundResource(R.drawable.drop_black);
            }
        });
        // pop_bg fills the area beneath the options, so tapping that dimmed area also closes the
        // popup.
        pop_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The adapter wraps scenesList by reference; getHomeScenesDataSuccess refills that same list
     * and notifies it.
     */
    private void initResultView() {
        adapter = new ScenesListAdapter(this, R.layout.item_scenes_list, scenesList);
        search_result_list_view.setLayoutManager(new LinearLayoutManager(this));
        search_result_list_view.setAdapter(adapter);
    }

    private void refresh() {
        //下拉刷新
        refreshView.setRefreshHeader(new RefreshHeadAdapter(SearchActivity.this));
        // Pull-to-refresh simply reruns the current search; finishRefresh in both result callbacks
        // stops the spinner.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                searchStr();
            }
        });
        refreshView.setRefreshFooter(new RefreshFootAdapter(SearchActivity.this));
    }

    /**
     * Caps history at six by dropping the oldest before inserting at the front: with six tags a to
     * f, searching g gives g, a, b, c, d, e. No duplicate check is made, so repeating a query adds
     * a second tag.
     */
    private void refreshHistory(String content) {
        if (historyList.size() == 6) {
            historyList.remove(historyList.size() - 1);
        }
        historyList.add(0, content);
        flowAdapter.notifyDataChanged();
    }

    /**
     * Fills the box with content and requests page 1 of up to 50 scenes for the current category;
     * null or empty content does nothing, which makes the onResume call harmless before the first
     * search.
     */
    private void searchStr() {
        if (content != null && !content.isEmpty()) {
            search_tv.setText(content);
            // The cursor is placed at the end of the text, but never past position 20: a
            // 25-character query leaves it at 20.
            if(content.length() > 20) {
                search_tv.setSelection(20);
            }else {
                search_tv.setSelection(content.length());
            }
            // Passes the query to the adapter before the request, so rows that arrive later are
            // bound with the same query.
            adapter.setSearchContent(content);
            if (intType == 1) {//实务案例
                presenter.getScenesData(1, 50, content, intType + "", "");
            } else if (intType == 2) {//考试真题
                presenter.getScenesData(1, 50, content, intType + "", "");
            }
        }
    }

    private void showSearchUi() {
        search_result_layout.setVisibility(View.VISIBLE);
        tips_layout.setVisibility(View.GONE);
    }

    @Override
    public void addContentFailed(String msg) {
        if (msg != null) {
            ToastMgr.show(msg);
        }
    }

    @Override
    public void addContentSuccess(BaseData baseData) {

    }

    @Override
    public void deleteHistoryFailed(String msg) {
        if (msg != null) {
            ToastMgr.show(msg);
        }
    }

    /**
     * The local list is cleared only after the server confirms deletion; sureBtnClicked has
     * already removed the tag views.
     */
    @Override
    public void deleteHistorySuccess(BaseData baseData) {
        historyList.clear();
        flowAdapter.notifyDataChanged();
    }

    @Override
    public void getHomeScenesDataFailed(String msg) {
        refreshView.finishRefresh();
        if (msg != null) {
            ToastMgr.show(msg);
        }
    }

    @Override
    public void getHomeScenesDataSuccess(ScenesListBean scenesListBean) {
        refreshView.finishRefresh();
        List<ScenesListBean.ScenesBean> data = scenesListBean.rows;
        search_result_layout.setVisibility(View.VISIBLE);
        scenesList.clear();
        adapter.setType(1);
        tips_layout.setVisibility(View.GONE);
        history_layout.setVisibility(View.GONE);
        // An empty rows list shows the no-result layout over an empty list.
        if(data.isEmpty()) {
            search_result_null_layout.setVisibility(View.VISIBLE);
        }else {
            search_result_null_layout.setVisibility(View.GONE);
        }
        scenesList.addAll(data);
        adapter.notifyDataSetChanged();
        closeMethod();
        presenter.getHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_main_search_layout;
    }

    @Override
    public void getSearchHistoryFailed(String msg) {
        if (msg != null) {
            ToastMgr.show(msg);
        }
    }

    @Override
    public void getSearchHistorySuccess(List<SearchHistoryBean> list) {
        historyList.clear();
        if (!list.isEmpty()) {
            if (list.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    historyList.add(list.get(i).content);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    historyList.add(list.get(i).content);
                }
            }
        }
        flowAdapter.notifyDataChanged();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        baseUrl = SharePrefsUtils.getValue("USER_IP", "https://search.example/aitrs/");
        // Drops the last six characters of the base URL and appends h5/, so the stored value must
        // be at least six characters long or substring throws.
        baseH5Url = baseUrl.substring(0, baseUrl.length() - 6) + "h5/";
        editListener();
        initHistory();
        initFlaowLayout();
        initPop();
        initResultView();
        refresh();
    }

    public void initView() {
        rl_search = findViewById(R.id.rl_search);
        type_tv = findViewById(R.id.type_tv);
        drop_iv = findViewById(R.id.drop_iv);
        search_tv = findViewById(R.id.search_tv);
        history_layout = findViewById(R.id.history_layout);
        flowLayout = findViewById(R.id.flow_layout);
        tips_layout = findViewById(R.id.tips_layout);
        tips_null_data_layout = (LinearLayout) findViewById(R.id.tips_null_data_layout);
        tips_title_tv = (TextView) findViewById(R.id.tips_title_tv);
        tips_list_view = (ListView) findViewById(R.id.tips_list_view);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        search_result_layout = (LinearLayout) findViewById(R.id.search_result_layout);
        search_result_null_layout = (LinearLayout) findViewById(R.id.search_result_null_layout);
        search_result_list_view = (RecyclerView) findViewById(R.id.search_result_list_view);
        findViewById(R.id.type_layout).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.clear_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        type = type_tv.getText().toString();
        isTypeChanged = false;
        if (v.getId() == R.id.type_layout) {
            Log.v("searchDebug", "onClick type_layout");
            drop_iv.setBackgroundResource(R.drawable.drop_black);
            type = type_tv.getText().toString();
            // The option whose text equals the current label is shown in orange and the other two
            // in black; a label matching neither of the first two highlights the course option.
            if (type.equals(examineType.getText())) {
                examineType.setTextColor(getResources().getColor(R.color.main_orange));
                practiceType.setTextColor(getResources().getColor(R.color.black));
                courseType.setTextColor(getResources().getColor(R.color.black));
            } else if (type.equals(practiceType.getText())) {
                practiceType.setTextColor(getResources().getColor(R.color.main_orange));
                examineType.setTextColor(getResources().getColor(R.color.black));
                courseType.setTextColor(getResources().getColor(R.color.black));
            } else {
                courseType.setTextColor(getResources().getColor(R.color.main_orange));
                examineType.setTextColor(getResources().getColor(R.color.black));
                practiceType.setTextColor(getResources().getColor(R.color.black));
            }
            // The keyboard is hidden before the popup opens below the search bar.
            closeMethod();
            popupWindow.showAsDropDown(rl_search);
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.clear_iv) {
            // With no history, the clear button does nothing; the dialog is built once and reused
            // on later taps.
            if (!historyList.isEmpty()) {
                if (dialog == null) {
                    dialog = new CommitDialog(this, this);
                    dialog.setImg(R.mipmap.exit_icon);
                    dialog.setTipsTitle("确定要清除搜索记录吗？");
                    dialog.setTipsTitleColor(R.color.black);
                    dialog.hideTipsMsg(true);
                }
                dialog.showDialog();
            }
        } else {//当选择的条件发生变化时，重新显示联想词并搜索
            if (v.getId() == R.id.examine_tv) {
                if (!type.equals(examineType.getText())) {
                    type = examineType.getText().toString();
                    type_tv.setText(type);
                    intType = 2;
                    isTypeChanged = true;
                }
            } else if (v.getId() == R.id.practic_tv) {
                if (!type.equals(practiceType.getText())) {
                    type = practiceType.getText().toString();
                    type_tv.setText(type);
                    intType = 1;
                    isTypeChanged = true;
                }
            } else if (v.getId() == R.id.course_tv) {
                if (!type.equals(courseType.getText())) {
                    type = courseType.getText().toString();
                    type_tv.setText(type);
                    intType = 3;
                    isTypeChanged = true;
                }
            }
            content = search_tv.getText().toString().trim();
            // After a category change with text present, suggestions for the new category are
            // requested at once, without the two-second delay used for typing.
            if (isTypeChanged && !content.isEmpty()) {
                isLable = false;
                isInputSearch = false;
                tips_layout.setVisibility(View.VISIBLE);
                history_layout.setVisibility(View.GONE);
                // The handler below requires this flag to be true, so it is set just before the
                // message is sent.
                isInputSearch = true;
                Message message = Message.obtain();
                message.what = 1;
                message.obj = content;
                handler.sendMessage(message);
            }
            // Any option tap hides the results and closes the popup, even when the category stayed
            // the same.
            search_result_layout.setVisibility(View.GONE);
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the last search, if any, whenever the screen returns to the foreground.
        searchStr();
    }

    @Override
    public void searchTipsFailed(String msg) {
        if (msg != null) {
            ToastMgr.show(msg);
        }
    }

    @Override
    public void searchTipsSuccess(List<String> list) {
        closeMethod();
        tipsData.clear();
        if (list.isEmpty()) {
            tips_title_tv.setText("无相关联想词");
            tips_layout.setVisibility(View.VISIBLE);
            tips_null_data_layout.setVisibility(View.VISIBLE);
            tips_list_view.setVisibility(View.GONE);
        } else {
            tips_null_data_layout.setVisibility(View.GONE);
            tips_list_view.setVisibility(View.VISIBLE);
            search_result_null_layout.setVisibility(View.GONE);
            content = search_tv.getText().toString().trim();
            tipsAdapter.setContent(content);
            if (list.size() <= 10) {
                tipsData.addAll(list);
            } else {
                for (int i = 0; i < 10; i++) {
                    tipsData.add(list.get(i));
                }
            }
            tipsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sureBtnClicked() {//清除搜索记录
        presenter.deleteHistory();
        flowLayout.removeAllViews();
    }

    @Override
    public void cancelBtnClicked() {

    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * The Handler is created on the thread that creates the activity, so handleMessage runs there,
     * the same thread that touches the views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 仅当输入内容未再变化时才请求联想词
            if (msg.what == 1 && isInputSearch
                    && msg.obj.toString().equals(search_tv.getText().toString())
                    && !isFinishing()) {
                // Suggestions are fetched for the trimmed text with the current category, and the
                // list is hidden with a loading title until searchTipsSuccess or searchTipsFailed
                // runs.
                presenter.searchTips(intType, msg.obj.toString().trim());
                tips_title_tv.setText("联想词加载中...");
                tips_list_view.setVisibility(View.GONE);
            }
        }
    };
}
