/*
 * Groups the four string ids used to look up a game result: game, game instance, quest and quest
 * instance. The fields are public, so callers may skip the setters.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * 查询游戏结果结构 Vo
 * 
 * 
 */
public class GameResultQueryIdVo implements Serializable {
	/**
	 * These are the same four ids as in GameContentInfoVo, without its taskItemId.
	 */
	public String gameId;
	public String gameInstId;
	public String questId;
	public String questInstId;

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

}
