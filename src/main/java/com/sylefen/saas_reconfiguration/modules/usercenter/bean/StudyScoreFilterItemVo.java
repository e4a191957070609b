package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

/**
 * 积分筛选项
 */
public class StudyScoreFilterItemVo {
}
