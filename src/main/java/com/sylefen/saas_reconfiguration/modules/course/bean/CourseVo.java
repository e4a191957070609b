/*
 * Carries one course's full record (text, resource, exam, rating, the user's own state and price)
 * as mutable fields, each with one getter and one setter and no logic between them. It is
 * Serializable and has no transient field, so a whole instance, competency list included, can be
 * put in an Intent extra or written out.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;

import java.io.Serializable;
import java.util.ArrayList;

/** A course as the detail request gives it: its text, resource, exam, rating, the user's state and price. Kept in the download database by courseId. */
public class CourseVo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class's shape. Adding,
     * removing or retyping a field changes it, and copies serialized before such a change then
     * fail to read back with InvalidClassException.
     */
    private String courseId;
    private String title;
    private String description;
    private String contents;
    private String scoreComment;
    private String courseComment;
    private String columnName;
    private String compyStr;
    /**
     * Declared as ArrayList, which is Serializable, so the list goes with the course. The setter
     * keeps the caller's list itself, not a copy, so later changes to that list show through the
     * getter. compyStr is a separate field, and setting one never updates the other.
     */
    private ArrayList<CompetencyVo> compyVoLs;
    /**
     * Every int flag and count below reads 0 until set, so an unfilled object cannot be told apart
     * from one whose flags really are 0.
     */
    private int curOrgFlag;
    private int shareFlag;
    private int courseType;
    /**
     * pubTime and modTime are plain longs with no unit fixed here, and an unset time reads 0.
     */
    private long pubTime;
    private long modTime;
    private String resTypeId;
    private String resUrl;
    private String resName;
    private String middleIcon;
    /**
     * resHeight and resWidth are 0 until set, so a ratio such as 720 / 1280 = 0.5625 only makes
     * sense once both are non-zero.
     */
    private int resHeight;
    private int resWidth;
    /**
     * mediaSecond is a long and audioTime an int; each is stored as given, and neither is
     * converted into the other.
     */
    private long mediaSecond;
    private int audioTime;
    /**
     * pages is text and is not parsed here.
     */
    private String pages;
    private int hasExamFlag;
    /**
     * Nothing here ties examId to hasExamFlag, and examId reads 0 until set.
     */
    private long examId;
    private int joinFlag;
    /**
     * avgStar is stored as given; no method here derives it from starTotal and starUserTotal, so
     * the three values can disagree.
     */
    private double avgStar;
    private int markStarNum;
    private int starTotal;
    private int starUserTotal;
    /**
     * The user-state booleans default to false, so an object not yet filled reads as unread, not
     * appraised and not favourited.
     */
    private boolean hasReaded;
    private boolean hasAppraised;
    /**
     * appraiseNum is kept as a String, as RecommendCourseVo also keeps it, and is not parsed here.
     */
    private String appraiseNum;
    private boolean hasFavrited;
    /**
     * The price is kept as text, neither parsed nor formatted here, and it is null if never set.
     */
    private String price2Str;
    /**
     * courseShowFlag is a String, unlike the int flags above, so it is compared as text.
     */
    private String courseShowFlag;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getScoreComment() {
        return scoreComment;
    }

    public void setScoreComment(String scoreComment) {
        this.scoreComment = scoreComment;
    }

    public String getCourseComment() {
        return courseComment;
    }

    public void setCourseComment(String courseComment) {
        this.courseComment = courseComment;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getCompyStr() {
        return compyStr;
    }

    public void setCompyStr(String compyStr) {
        this.compyStr = compyStr;
    }

    public ArrayList<CompetencyVo> getCompyVoLs() {
        return compyVoLs;
    }

    public void setCompyVoLs(ArrayList<CompetencyVo> compyVoLs) {
        this.compyVoLs = compyVoLs;
    }

    public int getCurOrgFlag() {
        return curOrgFlag;
    }

    public void setCurOrgFlag(int curOrgFlag) {
        this.curOrgFlag = curOrgFlag;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public long getModTime() {
        return modTime;
    }

    public void setModTime(long modTime) {
        this.modTime = modTime;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getMiddleIcon() {
        return middleIcon;
    }

    public void setMiddleIcon(String middleIcon) {
        this.middleIcon = middleIcon;
    }

    public int getResHeight() {
        return resHeight;
    }

    public void setResHeight(int resHeight) {
        this.resHeight = resHeight;
    }

    public int getResWidth() {
        return resWidth;
    }

    public void setResWidth(int resWidth) {
        this.resWidth = resWidth;
    }

    public long getMediaSecond() {
        return mediaSecond;
    }

    public void setMediaSecond(long mediaSecond) {
        this.mediaSecond = mediaSecond;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public int getHasExamFlag() {
        return hasExamFlag;
    }

    public void setHasExamFlag(int hasExamFlag) {
        this.hasExamFlag = hasExamFlag;
    }

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public int getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }

    public double getAvgStar() {
        return avgStar;
    }

    public void setAvgStar(double avgStar) {
        this.avgStar = avgStar;
    }

    public int getMarkStarNum() {
        return markStarNum;
    }

    public void setMarkStarNum(int markStarNum) {
        this.markStarNum = markStarNum;
    }

    public int getStarTotal() {
        return starTotal;
    }

    public void setStarTotal(int starTotal) {
        this.starTotal = starTotal;
    }

    public int getStarUserTotal() {
        return starUserTotal;
    }

    public void setStarUserTotal(int starUserTotal) {
        this.starUserTotal = starUserTotal;
    }

    public boolean isHasReaded() {
        return hasReaded;
    }

    public void setHasReaded(boolean hasReaded) {
        this.hasReaded = hasReaded;
    }

    public boolean isHasAppraised() {
        return hasAppraised;
    }

    public void setHasAppraised(boolean hasAppraised) {
        this.hasAppraised = hasAppraised;
    }

    public String getAppraiseNum() {
        return appraiseNum;
    }

    public void setAppraiseNum(String appraiseNum) {
        this.appraiseNum = appraiseNum;
    }

    public boolean isHasFavrited() {
        return hasFavrited;
    }

    public void setHasFavrited(boolean hasFavrited) {
        this.hasFavrited = hasFavrited;
    }

    public String getPrice2Str() {
        return price2Str;
    }

    public void setPrice2Str(String price2Str) {
        this.price2Str = price2Str;
    }

    public String getCourseShowFlag() {
        return courseShowFlag;
    }

    public void setCourseShowFlag(String courseShowFlag) {
        this.courseShowFlag = courseShowFlag;
    }
}
