/*
 * Shows one exam and hands it in. initData reads the exam id and ticket from the Intent,
 * initWidget fills the title and duration and wires the button, and onClick calls submitExam with
 * both values. Success marks the exam submitted and closes the screen; every finish posts an
 * ExamSubmitEvent, so listeners also hear of an exam left without being handed in.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import app.api.ApiCallback;
import app.api.ApiRequest;
import core.platform.app.module.base.BaseActivity;
import core.platform.app.module.course.event.ExamSubmitEvent;
import de.greenrobot.event.EventBus;

/**
 * The exam screen, started with the exam's id, type, duration, bean, course and ticket. It shows
 * the exam and hands it in with the ticket; closing it posts whether it was handed in.
 */
public class ExamDoingActivity extends BaseActivity {

    @BindView(id = R.id.exam_title)
    public TextView titleText;
    @BindView(id = R.id.exam_duration)
    public TextView durationText;
    @BindView(id = R.id.exam_submit)
    public Button submitButton;

    private long examId;
    private String ticket;
    private boolean submitted;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.exam_doing_activity);
    }

    @Override
    public void initData() {
        // A missing "_id" extra gives 0, and a submit then goes out with exam id 0.
        examId = getIntent().getLongExtra("_id", 0L);
        ticket = getIntent().getStringExtra("ticket");
    }

    @Override
    public void initWidget() {
        ExamActivityBean bean = (ExamActivityBean) getIntent().getSerializableExtra("ExamActivityBean");
        // A missing bean shows an empty title instead of throwing.
        titleText.setText(bean == null ? "" : bean.getTitle());
        durationText.setText(getString(R.string.exam_doing_duration, getIntent().getIntExtra("duration", 0)));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both callbacks hide the loading view, so any reply clears it.
        showLoading();
        ApiRequest.submitExam(examId, ticket, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                hideLoading();
                // Set before finish, so the event that finish posts carries true.
                submitted = true;
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Posted ahead of super.finish. submitted stays false on any close that does not follow a
        // successful reply, such as leaving after a failed submit.
        EventBus.getDefault().post(new ExamSubmitEvent(examId, submitted));
        super.finish();
    }
}
