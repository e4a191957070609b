/*
 * Carries the ids needed to enter a game's sub-content: game, game instance, quest, quest instance
 * and task item, all as strings in public fields with plain accessors.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * 进入游戏子内容Id信息Vo
 * 
 * 
 */
public class GameContentInfoVo implements Serializable {
	public String gameId;
	public String gameInstId;
	public String questId;
	public String questInstId;
	/**
	 * taskItemId is the one id this bean has beyond GameResultQueryIdVo's four; every id is a
	 * String, so an unset one reads null.
	 */
	public String taskItemId;

	public String getGameId() {
		return gameId;
	}

	public String getGameInstId() {
		return gameInstId;
	}

	public String getQuestId() {
		return questId;
	}

	public String getQuestInstId() {
		return questInstId;
	}

	public String getTaskItemId() {
		return taskItemId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameInstId(String gameInstId) {
		this.gameInstId = gameInstId;
	}

	public void setQuestId(String questId) {
		this.questId = questId;
	}

	public void setQuestInstId(String questInstId) {
		this.questInstId = questInstId;
	}

	public void setTaskItemId(String taskItemId) {
		this.taskItemId = taskItemId;
	}

}
