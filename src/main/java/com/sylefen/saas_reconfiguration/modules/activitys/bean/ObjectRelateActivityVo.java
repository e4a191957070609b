package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.util.List;

/** The activities an object (a course) belongs to. */
public class ObjectRelateActivityVo {

    private List<Object> objActVoLs;

    public List<Object> getObjActVoLs() {
        return objActVoLs;
    }

    public void setObjActVoLs(List<Object> objActVoLs) {
        this.objActVoLs = objActVoLs;
    }
}
