package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.util.List;

/** The activities an object (a course) belongs to. */
public class ObjectRelateActivityVo {

    /** One activity: its name and when it runs. */
    public static class ObjActVo {

        private String activityId;
        private String activityName;
        private long beginTime;
        private long endTime;

        public String getActivityId() {
            return activityId;
        }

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

    private String objType;
    private String objId;
    private List<ObjActVo> objActVoLs;

    public String getObjType() {
        return objType;
    }

    public String getObjId() {
        return objId;
    }

    public List<ObjActVo> getObjActVoLs() {
        return objActVoLs;
    }

    public void setObjActVoLs(List<ObjActVo> objActVoLs) {
        this.objActVoLs = objActVoLs;
    }
}
