/*
 * Pairs a CourseSectionItemVo with its position in the section: start and end flags, the section's
 * item count and the item's place. These are plain fields with getters and setters, and no setter
 * checks the others, so the caller keeps them consistent.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/** The course before or after another in its section, with its place there (index from 1). */
public class CourseSectionItemExtendVo {

    private CourseSectionItemVo itemVo;
    private boolean beginFlag;
    private boolean endFlag;
    private int total;
    /**
     * Among 5 items the last one has index 5, equal to total.
     */
    private int index;

    public CourseSectionItemVo getItemVo() {
        return itemVo;
    }

    public void setItemVo(CourseSectionItemVo itemVo) {
        this.itemVo = itemVo;
    }

    public boolean isBeginFlag() {
        return beginFlag;
    }

    public void setBeginFlag(boolean beginFlag) {
        this.beginFlag = beginFlag;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
