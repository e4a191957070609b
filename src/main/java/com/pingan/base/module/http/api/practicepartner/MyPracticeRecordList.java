/*
 * Describes a paged request for practice records. pageNo and pageSize are registered through
 * param, and Entity is the type the reply is read into. Each Record's type tells a free practice
 * from a mission.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.core.ZNApi;

import java.util.List;

/** One page of the user's practice records, newest first. */
public class MyPracticeRecordList extends ZNApi<MyPracticeRecordList.Entity> {

    public MyPracticeRecordList(int pageNo, int pageSize) {
        super("/practice/record/list", Entity.class);
        // pageNo and pageSize are both registered for each page requested.
        param("pageNo", pageNo);
        param("pageSize", pageSize);
    }

    public static class Entity {

        public List<Record> list;

        /** One finished practice or mission of a question bank. */
        public static class Record {

            /** Record types. */
            public static final int TYPE_PRACTICE = 1;
            public static final int TYPE_MISSION = 2;

            public String quesBankName;
            public String completedDate;
            /**
             * The total score, which may be fractional.
             */
            public double scoreTotal;
            public String quesBankId;
            public String exerciseId;
            public String studyRecordId;
            public int timeLimited;
            /**
             * Compared with TYPE_PRACTICE and TYPE_MISSION; any other value makes both
             * isPracticeType and isMissionType false.
             */
            public int type;
            public boolean robot;
            public boolean pass;

            public String getQuesBankId() {
                return quesBankId;
            }

            public String getExerciseId() {
                return exerciseId;
            }

            public String getStudyRecordId() {
                return studyRecordId;
            }

            public int getTimeLimited() {
                return timeLimited;
            }

            public boolean isPracticeType() {
                return type == TYPE_PRACTICE;
            }

            public boolean isMissionType() {
                return type == TYPE_MISSION;
            }

            public boolean isRobot() {
                return robot;
            }

            public boolean isPass() {
                return pass;
            }
        }
    }
}
