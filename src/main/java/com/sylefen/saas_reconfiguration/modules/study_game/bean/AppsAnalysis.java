/*
 * Holds one app's submission status for answer analysis; ResultPassVo keeps a list of these, and
 * its public fields can be written directly or through the setters.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * 答案解析-工作站Vo
 * 
 *
 */
public class AppsAnalysis implements Serializable {
	public String appsName;
	/**
	 * submitId is a primitive long, so an unset instance reads 0 rather than null.
	 */
	public long submitId;
	public int submitState;

	public String getAppsName() {
		return appsName;
	}

	public long getSubmitId() {
		return submitId;
	}

	public int getSubmitState() {
		return submitState;
	}

	public void setAppsName(String appsName) {
		this.appsName = appsName;
	}

	public void setSubmitId(long submitId) {
		this.submitId = submitId;
	}

	public void setSubmitState(int submitState) {
		this.submitState = submitState;
	}

}
