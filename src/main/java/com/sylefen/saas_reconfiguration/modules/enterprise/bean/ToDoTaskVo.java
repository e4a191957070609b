/*
 * Holds one to-do task as public fields with getters and no logic. State codes are plain ints, and
 * the finished and total item counts are stored as given rather than counted here.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;

/** 待学任务：a task of the user's to-do list. */
public class ToDoTaskVo implements Serializable {

    public long taskId;
    public String title;
    /** start and end, in milliseconds */
    public long beginTime;
    public long endTime;
    /** 1 in progress, 2 and 3 the other list states */
    public int state;
    /** 1 not started, 2 studying, 3 expired */
    public int taskExecuteState;
    /** 1: study is allowed after expiry */
    public int doAfterExpire;
    /**
     * A finished share is taskItemFinishedCount over taskItemCount; for example, 3 of 8 is 37.5%.
     * taskItemCount can be 0, so check it before dividing.
     */
    public int taskItemFinishedCount;
    public int taskItemCount;

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public int getTaskExecuteState() {
        return taskExecuteState;
    }

    public int getDoAfterExpire() {
        return doAfterExpire;
    }

    public int getTaskItemFinishedCount() {
        return taskItemFinishedCount;
    }

    public int getTaskItemCount() {
        return taskItemCount;
    }
}
