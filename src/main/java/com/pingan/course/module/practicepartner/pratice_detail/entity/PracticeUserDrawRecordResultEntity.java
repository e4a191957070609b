/*
 * Read-only holder of one drawing answer's detail reply. getStepList may return null, and
 * StepPagerAdapter treats that as no steps.
 */
package com.pingan.course.module.practicepartner.pratice_detail.entity;

import java.util.List;

/** A drawing answer's scores, as shown, and its steps. */
public class PracticeUserDrawRecordResultEntity {

    private String scoreTotal;
    private String scoreDraw;
    private String scoreExplain;
    private List<PracticeUserDrawStepEntity> stepList;

    public String getScoreTotal() {
        return scoreTotal;
    }

    public String getScoreDraw() {
        return scoreDraw;
    }

    public String getScoreExplain() {
        return scoreExplain;
    }

    public List<PracticeUserDrawStepEntity> getStepList() {
        return stepList;
    }
}
