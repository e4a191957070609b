/*
 * Serializable record of one user's place on a score ranking: which ranking it belongs to, the
 * user's identity and display data, rank position and total score. It holds no logic; the public
 * fields and the matching getters and setters reach the same values.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 用户积分排名类
 */
public class UserRankingVo implements Serializable {
	/**
	 * Fixed so serialized instances stay readable across recompiles while the fields remain
	 * compatible.
	 */
	public static final long serialVersionUID = 8588888150154167821L;
	public String avatarURL;
	/**
	 * Primitive, so an unset level reads as 0 and can't be told apart from a real zero; the same
	 * holds for rankNo, rankingCount, sex and userId.
	 */
	public int level;
	public int rankNo;
	public int rankingCount;
	public String rankingId; // 榜单id
	public String rankingName; // 榜单名称
	public String nickName;
	public long userId;
	public int sex; // 性别
	/**
	 * Kept as text, so ordering by score needs parsing first; compared as strings, "9" sorts after
	 * "10".
	 */
	public String totalScore; // 分数
	public String realName;

	public String getAvatarURL() {
		return avatarURL;
	}

	public int getLevel() {
		return level;
	}

	public String getNickName() {
		return nickName;
	}

	public int getRankNo() {
		return rankNo;
	}

	public int getRankingCount() {
		return rankingCount;
	}

	public String getRankingId() {
		return rankingId;
	}

	public String getRankingName() {
		return rankingName;
	}

	public String getRealName() {
		return realName;
	}

	public int getSex() {
		return sex;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public long getUserId() {
		return userId;
	}

	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRankNo(int rankNo) {
		this.rankNo = rankNo;
	}

	public void setRankingCount(int rankingCount) {
		this.rankingCount = rankingCount;
	}

	public void setRankingId(String rankingId) {
		this.rankingId = rankingId;
	}

	public void setRankingName(String rankingName) {
		this.rankingName = rankingName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
