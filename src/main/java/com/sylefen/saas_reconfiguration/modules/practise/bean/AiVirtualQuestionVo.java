/*
 * Describes the media for a video-based set of review questions: an image name, a resource package
 * address, the question list, the names of the asking videos and the name of the waiting video.
 * Getters and setters pass values straight through, with no checks.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 短点评视频问题列表
 *
 */
public class AiVirtualQuestionVo implements Serializable {

    /**
     * 图片名称
     */
    public String imageName;

    /**
     * 资源包地址
     */
    public String packageUrl;

    /**
     * 试题列表
     */
    public List<AiQuestionVo> questions;

    /**
     * 提问视频名称列表
     */
    public List<String> videoAskNameList;

    /**
     * 等待视频名称
     */
    public String videoWaitName;

    public String getImageName() {
        return imageName;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public List<AiQuestionVo> getQuestions() {
        return questions;
    }

    /**
     * The ask-video names sit in a list separate from questions, and nothing here ties their
     * lengths or positions to each other.
     */
    public List<String> getVideoAskNameList() {
        return videoAskNameList;
    }

    public String getVideoWaitName() {
        return videoWaitName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setQuestions(List<AiQuestionVo> questions) {
        this.questions = questions;
    }

    public void setVideoAskNameList(List<String> videoAskNameList) {
        this.videoAskNameList = videoAskNameList;
    }

    public void setVideoWaitName(String videoWaitName) {
        this.videoWaitName = videoWaitName;
    }
}
