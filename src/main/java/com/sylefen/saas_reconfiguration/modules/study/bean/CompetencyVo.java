/*
 * Holds one competency's id and name as mutable Strings. It is Serializable, so CourseVo's
 * competency list serializes along with the course.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

/** A competency a course trains. */
public class CompetencyVo implements Serializable {

    private String compyId;
    private String compyName;

    public String getCompyId() {
        return compyId;
    }

    public void setCompyId(String compyId) {
        this.compyId = compyId;
    }

    public String getCompyName() {
        return compyName;
    }

    public void setCompyName(String compyName) {
        this.compyName = compyName;
    }
}
