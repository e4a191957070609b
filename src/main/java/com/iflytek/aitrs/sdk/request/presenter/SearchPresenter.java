/*
 * Drives the search screen: it reads and clears the user's search history, stores a new term,
 * fetches typed suggestions, and runs the scene search itself. Every request sends the stored
 * token. Each reply goes to the matching SearchView pair of methods only while a view is attached.
 * List replies are passed through list so that the view never gets null.
 */
package com.iflytek.aitrs.sdk.request.presenter;

import com.google.gson.reflect.TypeToken;
import com.iflytek.aitrs.corelib.base.BasePresenter;
import com.iflytek.aitrs.corelib.httpapi.ApiFactory;
import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.request.bean.SearchHistoryBean;
import com.iflytek.aitrs.sdk.request.interfaces.SearchView;

import java.util.ArrayList;
import java.util.List;

/** Scene search: the user's search history, suggestions and the search itself. */
public class SearchPresenter extends BasePresenter<SearchView> {

    public void getHistory() {
        ApiFactory.getFactory().post(Api.BASE, "search/history", Api.params(), null,
                new TypeToken<List<SearchHistoryBean>>() { }.getType(), (code, message, data) -> {
                    if (mView == null) {
                        return;
                    }
                    // Code 0 alone is success here; missing data becomes an empty list rather than
                    // a failure.
                    if (code == 0) {
                        mView.getSearchHistorySuccess(list(data));
                    } else {
                        mView.getSearchHistoryFailed(message);
                    }
                });
    }

    public void addSearchContent(String content) {
        // No body type is given; the view receives only the code and message.
        ApiFactory.getFactory().post(Api.BASE, "search/add", Api.params("content", content), null, null,
                (code, message, data) -> {
                    if (mView == null) {
                        return;
                    }
                    if (code == 0) {
                        mView.addContentSuccess(new BaseData<>(code, message, null));
                    } else {
                        mView.addContentFailed(message);
                    }
                });
    }

    public void getScenesData(int pageNum, int pageSize, String content, String type, String status) {
        // This is the same request HistoryListPresenter makes with the path "scenes/list". A null
        // filter is sent as "null", so pass "" for no filter.
        ApiFactory.getFactory().post(Api.BASE, "scenes/list", Api.params("pageNum", pageNum, "pageSize", pageSize,
                "keyword", content, "type", type, "status", status), null, ScenesListBean.class,
                (code, message, data) -> {
                    if (mView == null) {
                        return;
                    }
                    // Unlike the history and tips calls, a code 0 with no data is reported as a
                    // failure.
                    if (code == 0 && data != null) {
                        mView.getHomeScenesDataSuccess((ScenesListBean) data);
                    } else {
                        mView.getHomeScenesDataFailed(message);
                    }
                });
    }

    public void deleteHistory() {
        // Sends only the token, so the whole history is cleared, not one term.
        ApiFactory.getFactory().post(Api.BASE, "search/delete", Api.params(), null, null,
                (code, message, data) -> {
                    if (mView == null) {
                        return;
                    }
                    if (code == 0) {
                        mView.deleteHistorySuccess(new BaseData<>(code, message, null));
                    } else {
                        mView.deleteHistoryFailed(message);
                    }
                });
    }

    /** Suggestions for the typed text among scenes of the type (1 practice, 2 exam, 3 course). */
    public void searchTips(int type, String content) {
        // type is sent as text, so 2 goes out as "2".
        ApiFactory.getFactory().post(Api.BASE, "search/tips", Api.params("type", type, "keyword", content), null,
                new TypeToken<List<String>>() { }.getType(), (code, message, data) -> {
                    if (mView == null) {
                        return;
                    }
                    if (code == 0) {
                        // The explicit type argument is needed because the target type cannot be
                        // inferred inside the call.
                        mView.searchTipsSuccess(this.<String>list(data));
                    } else {
                        mView.searchTipsFailed(message);
                    }
                });
    }

    /**
     * The cast is unchecked: elements are not tested against T, so a wrongly typed list only fails
     * where an element is read.
     */
    @SuppressWarnings("unchecked")
    private <T> List<T> list(Object data) {
        // Turns a null reply into a new empty list.
        return data == null ? new ArrayList<>() : (List<T>) data;
    }
}
