/*
 * Opens the practice screen through a static start helper that packs three practice objects into
 * extras under fixed keys.
 */
package com.sylefen.saas_reconfiguration.modules.practise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.practise.bean.AiTrainDetailVo;
import com.sylefen.saas_reconfiguration.modules.practise.bean.AiVirtualQuestionVo;
import com.sylefen.saas_reconfiguration.modules.practise.bean.StartAiTrainVo;

/** 练习 (the AI practice with the unpacked files). */
public class PractiseActivity extends Activity {

    /**
     * Each object goes in under its own key, and a null one is stored as null rather than skipped.
     */
    public static void start(Context context, AiTrainDetailVo detail, AiVirtualQuestionVo question, StartAiTrainVo start) {
        Intent intent = new Intent(context, PractiseActivity.class);
        intent.putExtra("aiTrainDetailVo", detail);
        intent.putExtra("aiVirtualQuestionVo", question);
        intent.putExtra("startAiTrainVo", start);
        context.startActivity(intent);
    }
}
