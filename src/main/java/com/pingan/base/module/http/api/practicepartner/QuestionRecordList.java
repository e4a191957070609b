/*
 * Describes a paged request for the answers of one study record. pageNo, pageSize and
 * studyRecordId are registered through param, and the list is read into QuesRecordItemEntity rows.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.common.core.http.core.ZNApi;

import java.util.List;

/** One page of the answers given in a study record, in question order. */
public class QuestionRecordList extends ZNApi<QuestionRecordList.Entity> {

    public QuestionRecordList(int pageNo, int pageSize, String studyRecordId) {
        super("/practice/question/list", Entity.class);
        param("pageNo", pageNo);
        param("pageSize", pageSize);
        // Ties every page to the same study record; a different id starts an unrelated list.
        param("studyRecordId", studyRecordId);
    }

    public static class Entity {

        public List<QuesRecordItemEntity> list;
    }
}
