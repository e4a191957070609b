package com.sylefen.saas_reconfiguration.modules.comments.bean;

/** A comment on a course. */
public class NewCommentVo {

    private String commentId;
    private String userName;
    private String content;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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
}
