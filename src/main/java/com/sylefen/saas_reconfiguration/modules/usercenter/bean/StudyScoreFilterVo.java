/*
 * Groups the three option lists used to filter study scores: by how points were gained, by score
 * form and by score type. Each list starts null and is neither copied nor checked.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.util.List;

/**
 * 积分筛选条件对象
 */
public class StudyScoreFilterVo {
	public List<StudyScoreFilterItemVo> gainTypeList; // 获得方式
	public List<StudyScoreFilterItemVo> scoreFormList; // 积分形式
	public List<StudyScoreFilterItemVo> scoreTypeList; // 积分类型

	public List<StudyScoreFilterItemVo> getGainTypeList() {
		return gainTypeList;
	}

	public List<StudyScoreFilterItemVo> getScoreFormList() {
		return scoreFormList;
	}

	public List<StudyScoreFilterItemVo> getScoreTypeList() {
		return scoreTypeList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through here; the other
	 * two setters work the same way.
	 */
	public void setGainTypeList(List<StudyScoreFilterItemVo> gainTypeList) {
		this.gainTypeList = gainTypeList;
	}

	public void setScoreFormList(List<StudyScoreFilterItemVo> scoreFormList) {
		this.scoreFormList = scoreFormList;
	}

	public void setScoreTypeList(List<StudyScoreFilterItemVo> scoreTypeList) {
		this.scoreTypeList = scoreTypeList;
	}
}
