/*
 * Holds the signed-in user's profile, level and point figures as public fields with getters and no
 * logic. Points appear twice, as ints and as Strings, and nothing here keeps the two forms in
 * step.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

/**
 * 个人信息：the signed-in user's profile, level and points.
 */
public class UserInfoVo implements Serializable {

    /**
     * userId is a long, while StudyStatisticalActivity.start and PPTRecord take a String userId,
     * so handing it to them needs a conversion such as String.valueOf.
     */
    public long userId;
    public String realName;
    public String nickName;
    public String mobile;
    public String email;
    public String avasterURL;
    /** 1 male, 2 female */
    public int sex;
    public String remark;
    /**
     * level and levelName are both set from outside, and neither is derived from the point
     * figures.
     */
    public int level;
    public String levelName;
    /** points held and points still needed for the next level */
    public int integralAmount;
    public int integralToNextLevel;
    public String integralAmountStr;
    public String integralOfNextLevelStr;
    /** points that can still be spent */
    public String integralValidStr;

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAvasterURL() {
        return avasterURL;
    }

    public int getSex() {
        return sex;
    }

    public String getRemark() {
        return remark;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public int getIntegralToNextLevel() {
        return integralToNextLevel;
    }

    public String getIntegralAmountStr() {
        return integralAmountStr;
    }

    public String getIntegralOfNextLevelStr() {
        return integralOfNextLevelStr;
    }

    public String getIntegralValidStr() {
        return integralValidStr;
    }
}
