/*
 * Checks that SpeechResultVo.isFinalResult is true only when result_type is "final_result", and
 * false when unset or "partial_result".
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpeechResultVoTest {

    @Test
    public void onlyTheFinalResultTypeIsFinal() {
        SpeechResultVo vo = new SpeechResultVo();
        assertFalse(vo.isFinalResult());
        vo.setResult_type("partial_result");
        assertFalse(vo.isFinalResult());
        vo.setResult_type("final_result");
        assertTrue(vo.isFinalResult());
    }
}
