/*
 * Bundles the outcome of a pass exam for display. It holds score and correct count for this
 * attempt and for the best one, a beat percentage, and pass, marking and star values. It also
 * carries the game, big quest and small quest ids and names, plus two analysis lists: question
 * analyses and per-app submissions. Scores and counts are strings, so nothing here does arithmetic
 * on them. Fields are public, so each value can be read or written directly as well as through the
 * paired accessors.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通关考试结果Vo
 * 
 * 
 */
public class ResultPassVo implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances be read back by builds whose class shape
	 * is compatible; change it only when that compatibility should break.
	 */
	public static final long serialVersionUID = 5026255919664791648L;
	// 该次通关得分
	public String currScore;
	// 最高分
	public String bestScore;
	/**
	 * The current correct count is a String like the scores, so callers must parse it before
	 * comparing it with bestCorrectNum.
	 */
	public String currCorrectNum;
	// 最高通关分数的正确题数
	public String bestCorrectNum;
	// 打败百分比
	public int beatNum;
	public boolean isMarking;
	public boolean isPass;
	public boolean hasBestResult;
	public boolean showAnswer;
	public int starNum;
	public String gameId;
	public String gameInstId;
	/**
	 * Both lists stay null until set, and the setters store the caller's list reference as given.
	 */
	public List<PassExamPagerQuestionVo> answerAnalysisList;
	public List<AppsAnalysis> appsAnalysisList;
	public String bigQuestId;
	public String bigQuestName;
	public String smallQuestId;
	public String smallQuestName;

	public List<PassExamPagerQuestionVo> getAnswerAnalysisList() {
		return answerAnalysisList;
	}

	public List<AppsAnalysis> getAppsAnalysisList() {
		return appsAnalysisList;
	}

	public int getBeatNum() {
		return beatNum;
	}

	public String getBestCorrectNum() {
		return bestCorrectNum;
	}

	public String getBestScore() {
		return bestScore;
	}

	public String getBigQuestId() {
		return bigQuestId;
	}

	public String getBigQuestName() {
		return bigQuestName;
	}

	public String getCurrCorrectNum() {
		return currCorrectNum;
	}

	public String getCurrScore() {
		return currScore;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameInstId() {
		return gameInstId;
	}

	public String getSmallQuestId() {
		return smallQuestId;
	}

	public String getSmallQuestName() {
		return smallQuestName;
	}

	public int getStarNum() {
		return starNum;
	}

	public boolean isHasBestResult() {
		return hasBestResult;
	}

	/**
	 * The getter keeps the field name isMarking, while the matching setter drops the prefix as
	 * setMarking.
	 */
	public boolean isMarking() {
		return isMarking;
	}

	public boolean isPass() {
		return isPass;
	}

	public boolean isShowAnswer() {
		return showAnswer;
	}

	public void setAnswerAnalysisList(List<PassExamPagerQuestionVo> answerAnalysisList) {
		this.answerAnalysisList = answerAnalysisList;
	}

	public void setAppsAnalysisList(List<AppsAnalysis> appsAnalysisList) {
		this.appsAnalysisList = appsAnalysisList;
	}

	public void setBeatNum(int beatNum) {
		this.beatNum = beatNum;
	}

	public void setBestCorrectNum(String bestCorrectNum) {
		this.bestCorrectNum = bestCorrectNum;
	}

	public void setBestScore(String bestScore) {
		this.bestScore = bestScore;
	}

	public void setBigQuestId(String bigQuestId) {
		this.bigQuestId = bigQuestId;
	}

	public void setBigQuestName(String bigQuestName) {
		this.bigQuestName = bigQuestName;
	}

	public void setCurrCorrectNum(String currCorrectNum) {
		this.currCorrectNum = currCorrectNum;
	}

	public void setCurrScore(String currScore) {
		this.currScore = currScore;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameInstId(String gameInstId) {
		this.gameInstId = gameInstId;
	}

	public void setHasBestResult(boolean hasBestResult) {
		this.hasBestResult = hasBestResult;
	}

	/**
	 * setIsPass and setPass both write isPass, so either name sets the pass flag.
	 */
	public void setIsPass(boolean isPass) {
		this.isPass = isPass;
	}

	public void setMarking(boolean isMarking) {
		this.isMarking = isMarking;
	}

	public void setPass(boolean isPass) {
		this.isPass = isPass;
	}

	public void setShowAnswer(boolean showAnswer) {
		this.showAnswer = showAnswer;
	}

	public void setSmallQuestId(String smallQuestId) {
		this.smallQuestId = smallQuestId;
	}

	public void setSmallQuestName(String smallQuestName) {
		this.smallQuestName = smallQuestName;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

}
