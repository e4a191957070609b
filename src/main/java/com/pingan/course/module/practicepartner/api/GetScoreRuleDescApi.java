/*
 * Describes the score-rule request for ZNApi: its path, and Entity, the type the reply is read
 * into. ScoreRuleDialog shows one of Entity's two texts.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.core.ZNApi;

import java.io.Serializable;

/** The texts that explain how the total score and the emotion score are given. */
public class GetScoreRuleDescApi extends ZNApi<GetScoreRuleDescApi.Entity> {

    public GetScoreRuleDescApi() {
        super("/practice/score-rule", Entity.class);
    }

    public static class Entity implements Serializable {
        public String totalScoreRule;
        public String emotionScoreRule;
    }
}
