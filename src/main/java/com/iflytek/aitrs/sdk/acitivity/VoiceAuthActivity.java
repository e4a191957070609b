/*
 * Shows the intro screen of voice enrollment. Its button opens StartVoiceAuthActivity with the
 * same from value and finishes this screen. How the user leaves depends on from: with 1 a confirm
 * dialog is shown whose sure button logs out through SdkManager, and with any other value it logs
 * out at once.
 */
package com.iflytek.aitrs.sdk.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.aitrs.corelib.base.BasePresenter;
import com.iflytek.aitrs.corelib.base.HeadBaseActivity;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.manager.SdkManager;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;
import com.iflytek.aitrs.sdk.view.CommitDialog;

import java.util.Timer;

public class VoiceAuthActivity extends HeadBaseActivity implements CommitDialog.CallBack {

    private TextView tv_start_voice_auth;
    private TextView rightTv;
    private CommitDialog dialog;
    private Timer timer;
    private boolean isVoiced;
    /**
     * Defaults to 1 when the intent has no extra; 1 means leaving needs confirmation.
     */
    private int from = 1;
    private ImageView auth_status_iv;
    private TextView tv_tip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_auth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getIntExtra("from", 1);
        }
        setHead("声纹注册");
        isVoiced = SharePrefsUtils.getValue("isVoice", false);
        isVoiced = false;
        if (isVoiced) {
            auth_status_iv.setImageResource(R.mipmap.voice_auth_success);
            tv_tip.setText("您已有声纹信息, 请点击下方按钮重新注册");
            tv_start_voice_auth.setText("重新注册");
        }
        tv_start_voice_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VoiceAuthActivity.this, StartVoiceAuthActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
                // This screen finishes here, so the recording screen returns through its cancel(),
                // which opens a new instance of this activity.
                finish();
            }
        });
    }

    public void initView() {
        rightTv = (TextView) findViewById(R.id.right_tv);
        tv_start_voice_auth = (TextView) findViewById(R.id.tv_start_voice_auth);
        auth_status_iv = (ImageView) findViewById(R.id.auth_status_iv);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void sureBtnClicked() {
        // Confirming in the exit dialog logs out; the dialog's cancel button calls
        // cancelBtnClicked, which does nothing in this class.
        SdkManager.getInstance().logout();
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    private void cancel() {
        SdkManager.getInstance().logout();
    }

    private void showExitDialog() {
        dialog = new CommitDialog(this, this);
        dialog.setImg(R.mipmap.exit_icon);
        dialog.setTipsTitle("确定退出声纹注册？");
        dialog.setTipsMsg("退出后再次开启需重新录入");
        dialog.setTipsTitleColor(R.color.title_color_a3);
        dialog.setTipsMsgColor(R.color.title_color_a3);
        dialog.setCancelStr("取消");
        dialog.setSureStr("继续退出");
        dialog.showDialog();

    }

    @Override
    public void back() {
        // Title-bar back and the system back key follow the same rule, so both methods must be
        // changed together.
        if (from == 1) {
            showExitDialog();
        } else {
            cancel();
        }
    }

    @Override
    public void onBackPressed() {
        if (from == 1) {
            showExitDialog();
        } else {
            cancel();
        }

    }


    @Override
    public void finish() {
        super.finish();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void cancelBtnClicked() {

    }
}
