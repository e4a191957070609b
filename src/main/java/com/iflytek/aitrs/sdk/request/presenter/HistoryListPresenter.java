/*
 * Requests one page of a scene list and hands it to the attached HistoryListView. The path chosen
 * at construction decides which list is read. Every call sends the stored token, the paging and
 * the three filters, and reports either renderData or getDatasFailed.
 */
package com.iflytek.aitrs.sdk.request.presenter;

import com.iflytek.aitrs.corelib.base.BasePresenter;
import com.iflytek.aitrs.corelib.httpapi.ApiFactory;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.request.interfaces.HistoryListView;

/** Pages of the user's practice history (or, with another path, of another scene list). */
public class HistoryListPresenter extends BasePresenter<HistoryListView> {

    /**
     * Fixed for the presenter's lifetime; every getHistoryList call posts to it.
     */
    private final String path;

    public HistoryListPresenter() {
        this("scenes/history");
    }

    /** The same page request against another list; the home uses "scenes/list". */
    public HistoryListPresenter(String path) {
        this.path = path;
    }

    /** An empty keyword, type or status does not filter. */
    public void getHistoryList(int pageNum, int pageSize, String keyword, String type, String status) {
        // pageNum and pageSize go out as text. A null filter is sent as "null", not as empty, so
        // pass "" to leave a filter off.
        ApiFactory.getFactory().post(Api.BASE, path, Api.params("pageNum", pageNum, "pageSize", pageSize,
                "keyword", keyword, "type", type, "status", status), null, ScenesListBean.class,
                (code, message, data) -> {
                    // A reply that arrives after no view is held is dropped.
                    if (mView == null) {
                        return;
                    }
                    // Code 0 with no data still counts as a failure, and the view receives the
                    // server's message.
                    if (code == 0 && data != null) {
                        mView.renderData((ScenesListBean) data);
                    } else {
                        mView.getDatasFailed(message);
                    }
                });
    }
}
