/*
 * Describes one feedback tag by code, numeric id and display name; the three fields are
 * independent and set only by direct access or the setters.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;

public class OpinionTagVo implements Serializable {

    /**
     * 答疑标签code
     */
    public String tagCode;

    /**
     * 答疑标签ID
     */
    public long tagId;

    /**
     * 答疑标签名称
     */
    public String tagName;

    public String getTagCode() {
        return tagCode;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    /**
     * tagId is a long, so a tag whose id was never set reads back as 0.
     */
    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
