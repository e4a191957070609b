/*
 * Describes the request for one drawing answer's details. The caller sets the question record id,
 * and the reply is read into PracticeUserDrawRecordResultEntity.
 */
package com.pingan.course.module.practicepartner.pratice_detail.data;

import com.pingan.common.core.http.core.ZNApi;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;

/** The scores and steps of one drawing answer. */
public class PraticeUserDrawRecordDetailApi extends ZNApi<PracticeUserDrawRecordResultEntity> {

    public PraticeUserDrawRecordDetailApi() {
        super("/practice/draw-record/detail", PracticeUserDrawRecordResultEntity.class);
    }

    /**
     * Returns this, so the setter can be chained onto the constructor.
     */
    public PraticeUserDrawRecordDetailApi setQuestionRecordId(String questionRecordId) {
        param("questionRecordId", questionRecordId);
        return this;
    }
}
