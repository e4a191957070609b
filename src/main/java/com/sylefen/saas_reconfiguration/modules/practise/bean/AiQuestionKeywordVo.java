package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;

/**
 * 试题关键词
 */
public class AiQuestionKeywordVo implements Serializable {
}
