/*
 * Holds the settings of one AI practice as public fields with getters and no logic. It is
 * Serializable, so PractiseActivity.start can pass it as an extra.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;

/**
 * 练习详情
 */
public class AiTrainDetailVo implements Serializable {

    /** 练习名称 */
    public String name;
    /** 1 练习 (any number of times), 2 考核 (againCount attempts left) */
    public int type;
    /** 剩余次数 */
    public int againCount;
    /** 每题可重答次数 */
    public int retryCount;
    /** 人物模型图片 */
    public String backgroundUrl;
    /**
     * personName and positionName are plain text kept beside the person model image.
     */
    public String personName;
    public String positionName;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getAgainCount() {
        // Returns the stored count; nothing in this class decrements it after an attempt.
        return againCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPositionName() {
        return positionName;
    }
}
