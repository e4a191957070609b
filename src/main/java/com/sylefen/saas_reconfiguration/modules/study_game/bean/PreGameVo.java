/*
 * Describes one pre-game entry by id, name and state; unlike the other beans here, it does not
 * implement Serializable.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

/**
 * 进入进入通关的vo
 * 
 * 
 */
public class PreGameVo {
	public long preGameId;
	public String preGameName;
	/**
	 * state is a bare int whose codes are not defined in this class.
	 */
	public int state;

	public long getPreGameId() {
		return preGameId;
	}

	public String getPreGameName() {
		return preGameName;
	}

	public int getState() {
		return state;
	}

	public void setPreGameId(long preGameId) {
		this.preGameId = preGameId;
	}

	public void setPreGameName(String preGameName) {
		this.preGameName = preGameName;
	}

	public void setState(int state) {
		this.state = state;
	}
}
