package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * 答案解析试题
 */
public class PassExamPagerQuestionVo implements Serializable {
}
