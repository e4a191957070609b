/*
 * Pairs the id of a started training result with the list of StartAiTrainResultVo entries for its
 * questions; the list is stored and returned by reference.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

public class StartAiTrainVo implements Serializable {

    /**
     * 短点评结果ID
     */
    public long resultId;

    /**
     * 短点评结果
     */
    public List<StartAiTrainResultVo> results;

    public long getResultId() {
        return resultId;
    }

    public List<StartAiTrainResultVo> getResults() {
        return results;
    }

    public void setResultId(long resultId) {
        this.resultId = resultId;
    }

    public void setResults(List<StartAiTrainResultVo> results) {
        this.results = results;
    }
}
