/*
 * Read-only holder of a list of activities, each with a name and begin and end times stored as
 * longs. There are no setters, and the list stays null until its field is written.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.util.List;

/** The activities an object (a course) belongs to. */
public class ObjectRelateActivityVo {

    /** One activity: its name and when it runs. */
    public static class ObjActVo {

        private String activityName;
        private long beginTime;
        private long endTime;

        public String getActivityName() {
            return activityName;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    private List<ObjActVo> objActVoLs;

    public List<ObjActVo> getObjActVoLs() {
        return objActVoLs;
    }
}
