/*
 * Receives every result of SearchPresenter, as one success and one failure method per request.
 * Each failure method gets the server's message. A success method may also be called with an empty
 * list when the server returns code 0 but no data.
 */
package com.iflytek.aitrs.sdk.request.interfaces;

import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.request.bean.SearchHistoryBean;

import java.util.List;

public interface SearchView {
    void addContentFailed(String msg);

    void addContentSuccess(BaseData baseData);

    void deleteHistoryFailed(String msg);

    void deleteHistorySuccess(BaseData baseData);

    void getHomeScenesDataFailed(String msg);

    void getHomeScenesDataSuccess(ScenesListBean scenesListBean);

    void getSearchHistoryFailed(String msg);

    /**
     * The list is never null; it is empty when the response carried no data.
     */
    void getSearchHistorySuccess(List<SearchHistoryBean> list);

    void searchTipsFailed(String msg);

    void searchTipsSuccess(List<String> list);
}
