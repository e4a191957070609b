/*
 * Describes one content item met when entering a game: its content id, an int content type, the
 * quest-content link, and required and weight values kept as strings.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * 进入游戏 内容信息Vo
 * 
 * 
 */
public class StartPassInfoVo implements Serializable {
	public static final long serialVersionUID = 258697794391026798L;

	public String contentId;

	/**
	 * contentType is an int code; CONTENT_TYPE_WORKSTATION names the value 6 for a workstation
	 * item.
	 */
	public int contentType;

	public String questContentId;

	/**
	 * required and weight are strings, so callers must parse any flag or number they hold.
	 */
	public String required;

	public String weight;

	// 平板工作站
	public final static int CONTENT_TYPE_WORKSTATION = 6;

	public String getContentId() {
		return contentId;
	}

	public int getContentType() {
		return contentType;
	}

	public String getQuestContentId() {
		return questContentId;
	}

	public String getRequired() {
		return required;
	}

	public String getWeight() {
		return weight;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setQuestContentId(String questContentId) {
		this.questContentId = questContentId;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
