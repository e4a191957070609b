/*
 * Describes the "/practice/mission/list" request and the entity its reply is read into: the user's
 * missions with their progress.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.core.ZNApi;

import java.util.List;

/** The user's practice missions, with how many of each mission's banks are done. */
public class MyMissionList extends ZNApi<MyMissionList.Entity> {

    public MyMissionList() {
        // Entity.class is the type the reply is read into.
        super("/practice/mission/list", Entity.class);
    }

    public static class Entity {

        public List<Mission> list;

        public static class Mission {
            public String missionName;
            public String endDate;
            /**
             * finishedCount out of totalCount gives the mission's progress; for example, 3 of 5.
             */
            public int finishedCount;
            public int totalCount;
        }
    }
}
