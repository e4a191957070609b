/*
 * Holds one task content and the stage it sits in as public fields with getters and no logic;
 * StageInfo nests the stage's id and title. Both classes are Serializable, so an item travels
 * together with its stage, and codes such as objType stay plain ints.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;

/** 任务条目：one content of a task, under its stage; a negative id marks a stage with no content. */
public class TaskDetailItemVo implements Serializable {

    public long id;
    /**
     * stageInfo is null if never set, and getStageInfo returns it as is.
     */
    public StageInfo stageInfo;
    public String objName;
    /** 1, 4 and 5 are content types without a result */
    public int objType;
    /** 1: required */
    public int requireLevel;
    /** 1: counts for passing the task */
    public int isSelectedForPass;
    /** 1 to be marked, 2 failed, 3 passed, 4 finished */
    public int taskItemResultState;
    /**
     * This text is kept beside the coded taskItemResultState, and nothing here keeps the two
     * consistent.
     */
    public String taskItemResult;
    public String tagName;

    public long getId() {
        return id;
    }

    public StageInfo getStageInfo() {
        return stageInfo;
    }

    public String getObjName() {
        return objName;
    }

    public int getObjType() {
        return objType;
    }

    public int getRequireLevel() {
        return requireLevel;
    }

    public int getIsSelectedForPass() {
        return isSelectedForPass;
    }

    public int getTaskItemResultState() {
        return taskItemResultState;
    }

    public String getTaskItemResult() {
        return taskItemResult;
    }

    public String getTagName() {
        return tagName;
    }

    /** 阶段 */
    public static class StageInfo implements Serializable {

        public long id;
        public String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
