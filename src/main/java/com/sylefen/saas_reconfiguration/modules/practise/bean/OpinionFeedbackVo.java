/*
 * Carries one piece of user feedback: the text, a list of image URL strings, a list of tag names
 * and the user id. Both lists are stored and returned by reference, with no copying or checks.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

public class OpinionFeedbackVo implements Serializable {

    /**
     * 反馈内容
     */
    public String comment;

    /**
     * 反馈图片URL地址列表
     */
    public List<String> imgURLs;

    /**
     * 反馈标签列表
     */
    public List<String> tagName;

    /**
     * 反馈用户ID
     */
    public String userId;

    public String getComment() {
        return comment;
    }

    public List<String> getImgURLs() {
        return imgURLs;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public String getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImgURLs(List<String> imgURLs) {
        this.imgURLs = imgURLs;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    /**
     * The user id here is a String, unlike the long user ids elsewhere in this package, so it is
     * passed through as text.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
