/*
 * Receives the outcome of HistoryListPresenter.getHistoryList: either a page of scenes or the
 * server's message.
 */
package com.iflytek.aitrs.sdk.request.interfaces;

import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;

public interface HistoryListView {
    void renderData(ScenesListBean listBean);

    void getDatasFailed(String failed);
}
