/*
 * Carries one entry of the list delivered to SearchView.getSearchHistorySuccess.
 */
package com.iflytek.aitrs.sdk.request.bean;

/** One search term of the user's history. */
public class SearchHistoryBean {
    public String content;
}
