/*
 * Plain data holder for one comment, with a getter and setter for each field: id, author id and
 * name, text, creation time, the answered author's name and a list of image strings.
 */
package com.sylefen.saas_reconfiguration.modules.comments.bean;

import java.util.List;

/** A comment on a course, or a reply naming the one it answers. */
public class NewCommentVo {

    /**
     * Unset fields keep Java defaults: the strings and the image list stay null, and createTime
     * stays 0.
     */
    private String commentId;
    private String userId;
    private String userName;
    private String content;
    private long createTime;
    private String parentUserName;
    private List<String> images;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
