/*
 * Holds one item of a course section as plain mutable fields: the owning section's id, the item's
 * object id and its title.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/** One course of a section. */
public class CourseSectionItemVo {

    private long sectionId;
    /**
     * Both ids read 0 until set, since long fields default to zero.
     */
    private long objId;
    private String title;

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
