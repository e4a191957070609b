/*
 * Shows the outcome of one study record, identified by intent extras, through four holders that
 * share the root layout. onCreate starts two independent requests. The record response fills the
 * header, expression and bottom buttons through bindResult. The score-rule response is stored for
 * the rule dialogs and also given to the detail holder. The detail holder is then asked for its
 * first page. The user can redo the exercise, through RobotCardActivity for robot sessions or
 * PracticeNavigator otherwise, or move on to the next question bank when the response names one.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.ZNApplication;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.QuesBankRecord;
import com.pingan.base.util.ScreenUtils;
import com.pingan.base.util.StringUtils;
import com.pingan.common.core.analytics.EventTracker;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.Logger;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.ScoreRuleDialog;
import com.pingan.course.module.practicepartner.api.GetScoreRuleDescApi;
import com.pingan.course.module.practicepartner.navigation.PracticeNavigator;

import de.greenrobot.event.EventBus;

@Route(group = "\u667a\u80fd\u966a\u7ec3", name = "\u7b54\u9898\u7ed3\u679c\u9875", path = "/practice_partner/PracticeResult")
public class PracticeResultActivity extends BaseActivity {

    private static final String TAG = PracticeResultActivity.class.getSimpleName();

    /**
     * Holder fields are package-visible; onDestroy reaches their inner animators and flags
     * directly.
     */
    com.pingan.course.module.practicepartner.activity.result.ResultHeaderHolder scorePresenter;

    com.pingan.course.module.practicepartner.activity.result.ChartPresenter chartPresenter;

    com.pingan.course.module.practicepartner.activity.result.ExpressionAnalysisHolder
            expressionPresenter;

    com.pingan.course.module.practicepartner.activity.result.PracticeResultHolder detailPresenter;

    /** response 题目得分score */
    private double score;

    private boolean needVerifyVp;

    /** 答题类型 */
    private String questionType;

    private String studyRecordId = "";

    private String questionBankId = "";

    private String exerciseId = "";

    private TextView practiceAgainButton;

    // 继续练习/下一个作业
    private TextView nextButton;

    private View bottomContainer;

    /**
     * Null until the rule request succeeds; showScoreRule passes whatever it holds at click time.
     */
    private GetScoreRuleDescApi.Entity scoreRule;

    private ImageView emotionRuleButton;

    public boolean resultLoaded = false;

    private ImageView totalRuleButton;

    private boolean isFromPractice = false;

    private boolean isPractice;

    private int timeLimited;

    private boolean isRobot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromPractice = getIntent().getBooleanExtra("is_from_practice", false);
        // Keys match those PracticeRecordActivity.openResult writes.
        exerciseId = getIntent().getStringExtra("exercies_id");
        questionBankId = getIntent().getStringExtra("question_bank_id");
        studyRecordId = getIntent().getStringExtra("study_record_id");
        // Defaults to 0 when the caller did not pass a time limit.
        timeLimited = getIntent().getIntExtra("time_limited", 0);
        isPractice = getIntent().getBooleanExtra("is_practice", false);
        needVerifyVp = getIntent().getBooleanExtra("need_verify_vp", false);
        isRobot = getIntent().getBooleanExtra("is_robot", false);

        setContentView(R.layout.zn_activity_practice_result);

        findViewById(R.id.layout_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.layout_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPracticeAgain();
            }
        });

        View rootView = findViewById(R.id.result_main_layout);

        scorePresenter = new com.pingan.course.module.practicepartner.activity.result.ResultHeaderHolder(
                rootView, this);
        chartPresenter = new com.pingan.course.module.practicepartner.activity.result.ChartPresenter(
                rootView, this);
        expressionPresenter = new com.pingan.course.module.practicepartner.activity.result.ExpressionAnalysisHolder(
                rootView, this);

        // The detail holder gets the study record id directly and loads its own pages from it.
        detailPresenter = new com.pingan.course.module.practicepartner.activity.result.PracticeResultHolder(
                rootView, this, studyRecordId);
        practiceAgainButton = (TextView) findViewById(R.id.practice_again_btn);
        nextButton = (TextView) findViewById(R.id.practice_next_btn);
        bottomContainer = findViewById(R.id.bottom_btn_container);
        // The label is chosen from the intent before any result arrives: practice wording when
        // isPractice is true, mission wording otherwise.
        practiceAgainButton
                .setText(getString(isPractice ? R.string.practice_result_practice_again_btn
                        : R.string.practice_result_mission_again_btn));
        totalRuleButton = (ImageView) findViewById(R.id.img_query_score_Total_rule);
        emotionRuleButton = (ImageView) findViewById(R.id.img_query_score_emotion_rule);
        totalRuleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ScoreRuleDialog receives 0 from this image and 1 from the emotion-rule image
                // below.
                showScoreRule(0);
            }
        });
        emotionRuleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScoreRule(1);
            }
        });

        // This top-bar redo button is hidden right after wiring; redo is offered by
        // practiceAgainButton once bindResult runs.
        findViewById(R.id.layout_rightbutton).setVisibility(View.GONE);

        // Only the record request clears this waiting state; the rule request never touches it.
        addWaiting();

        ZNApiSubscriber questionRecord = new ZNApiSubscriber<GenericResp<QuesBankRecord.Entity>>() {

            @Override
            public void onError(Throwable throwable) {
                cancelWaiting();
                Logger.error(TAG, "record error." + throwable.getMessage());
            }

            @Override
            public void onNext(final GenericResp<QuesBankRecord.Entity> resp) {
                // A failed response or an empty body leaves the holders unbound and the buttons
                // unwired, while onComplete still clears the waiting state.
                if (resp.isSuccess()) {
                    if (resp.getBody() != null) {
                        bindResult(resp);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                cancelWaiting();
            }
        };
        ZNApiExecutor.execute(new QuesBankRecord(studyRecordId).build(), questionRecord, this);

        ZNApiSubscriber scoreRule = new ZNApiSubscriber<GenericResp<GetScoreRuleDescApi.Entity>>() {
            // Errors are ignored, so scoreRule stays null and the rule dialogs receive null.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(final GenericResp<GetScoreRuleDescApi.Entity> resp) {
                if (resp.isSuccess()) {
                    if (resp.getBody() != null) {
                        PracticeResultActivity.this.scoreRule = resp.getBody();
                        // The same object is shared with the detail holder.
                        detailPresenter.ruleDesc = resp.getBody();
                    }
                }
            }
        };

        ZNApiExecutor.execute(new GetScoreRuleDescApi().build(), scoreRule, this);

        if (detailPresenter != null) {
            detailPresenter.loadRecords(1);
        }
    }

    private void setHalfScreenWidth(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Splits the screen width minus 40dp between two buttons. For example, 1080px at density 3
        // gives (1080 - 120) / 2 = 480px each.
        lp.width = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 40.0F)) / 2;
        view.setLayoutParams(lp);
    }

    /**
     * Ends work the holders may still have running after the page closes: drawing resources,
     * EventBus registration, the score animation and the expression animation handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailPresenter != null) {
            if (detailPresenter.drawResultPresenter != null)
                detailPresenter.drawResultPresenter.release();
            EventBus.getDefault().unregister(
                    detailPresenter);
        }
        if (scorePresenter != null) {
            if (scorePresenter.scoreAnimator != null) {
                scorePresenter.scoreAnimator.cancel();
                scorePresenter.scoreAnimator = null;
            }
        }
        if (expressionPresenter != null) {
            // The flag is set before the handler is cleared, so callbacks already queued do not
            // reach the holder's views.
            expressionPresenter.stopped = true;
            if (expressionPresenter.animator != null) {
                expressionPresenter.animator.removeCallbacksAndMessages(null);
                expressionPresenter.animator = null;
            }
        }

    }

    private void openPracticeAgain() {
        // Both ids are required; if either is empty, the redo click does nothing.
        if (StringUtils.isEmpty(exerciseId)
                || StringUtils.isEmpty(questionBankId)) {
            return;
        }

        // Robot sessions return to the robot card screen for this exercise.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and removes the
        // activities above it.
        if (isRobot) {
            Intent intent = new Intent(this, RobotCardActivity.class);
            intent.putExtra("id", exerciseId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

        PracticeNavigator.startPractice(this, exerciseId, questionBankId, timeLimited,
                isPractice, "");
    }

    /**
     * Maps an avatar string to a bundled drawable: empty gives the common image, a "default2"
     * suffix the female one, and a "default1" suffix the male one. Any other string returns null,
     * so the caller must load it some other way.
     */
    public static Bitmap decodeDefaultAvatar(String avatar) {
        int sexResId = 0;
        if (StringUtils.isEmpty(avatar)) {
            sexResId = R.drawable.default_common;
        } else if (avatar.endsWith("default2")) {
            sexResId = R.drawable.default_female;
        } else if (avatar.endsWith("default1")) {
            sexResId = R.drawable.default_male;
        }
        if (sexResId == 0)
            return null;
        return BitmapFactory.decodeResource(ZNApplication.getInstance().getResources(),
                sexResId);
    }

    private void showScoreRule(int type) {
        ScoreRuleDialog dialog = new ScoreRuleDialog(
                PracticeResultActivity.this, type, scoreRule);
        dialog.show();
    }

    private void shareScore(String practiceType) {

        // The score goes out as String.valueOf of the double, so 87.5 is sent as "87.5".
        EventTracker.create(getString(R.string.practice_point), getString(R.string.practice_score_share))
                .put(getString(R.string.key_record_id), this.studyRecordId)
                .put(getString(R.string.key_practice_score), String.valueOf(this.score))
                .put(getString(R.string.key_practice_type), practiceType)
                .send(getString(R.string.practice_point));

    }

    private void bindResult(GenericResp<QuesBankRecord.Entity> resp) {

        // The bottom buttons appear only when the body reports the normal state.
        bottomContainer.setVisibility(resp.getBody().isStateNormal() ? View.VISIBLE : View.GONE);
        scorePresenter.bindResult(resp.getBody());
        // Expression analysis is bound only when the response carries micro-emotion data;
        // otherwise that holder stays as built.
        if (resp.getBody().microEmotion != null) {
            expressionPresenter.bindMicroEmotion(resp.getBody().microEmotion);
        }

        practiceAgainButton.setVisibility(View.VISIBLE);
        // This is the single-button background; it is replaced below when the next button also
        // appears.
        practiceAgainButton.setBackgroundResource(R.drawable.dialogue_practice_result_divider_view);
        practiceAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再做一次
                openPracticeAgain();
            }
        });
        // 继续练习
        String nextQuestBankId = resp.getBody().getNextQuestBankId();

        // Robot sessions and responses without a next bank keep only the redo button at its layout
        // width.
        if (isRobot || TextUtils.isEmpty(nextQuestBankId)) return;

        nextButton.setVisibility(View.VISIBLE);
        practiceAgainButton.setBackgroundResource(R.drawable.practice_result_again_btn_bg);
        // Both buttons get half the usable width so they sit side by side.
        setHalfScreenWidth(practiceAgainButton);
        setHalfScreenWidth(nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next bank's id, time limit and type come from the response captured when
                // binding, not from this activity's extras.
                PracticeNavigator.startPractice(PracticeResultActivity.this, exerciseId,
                        resp.getBody().getNextQuestBankId(),
                        resp.getBody().getNextTimeLimited(),
                        resp.getBody().getNextIsPractice(), "");
                // Closing this page means back from the next practice does not return to this
                // result.
                finish();
            }
        });
    }
}
