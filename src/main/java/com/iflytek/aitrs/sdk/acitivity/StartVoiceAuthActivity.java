/*
 * Runs the recording screen of voice enrollment. The presenter fetches a list of texts and a
 * session id. The user taps the animated button once to start recording into temp.pcm in the cache
 * directory and taps again to stop, and the file is then uploaded on a background thread.
 * Presenter callbacks count num down from 5 to 0, showing the next text each time; on the last
 * accepted reading they store the isVoice flag and leave for the screen chosen by from. The
 * recorder callback and the file helpers share fileOutputStream under lock, and isAuthing blocks
 * taps, back and finish while an upload is pending.
 */
package com.iflytek.aitrs.sdk.acitivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.aitrs.corelib.base.HeadBaseActivity;
import com.iflytek.aitrs.corelib.utils.ToastMgr;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.audio.AudioRecorder;
import com.iflytek.aitrs.sdk.audio.IRecordCallback;
import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.bean.VoiceAuthTextBean;
import com.iflytek.aitrs.sdk.request.interfaces.VoiceAuthView;
import com.iflytek.aitrs.sdk.request.presenter.VoiceAuthPreseter;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;
import com.iflytek.aitrs.sdk.view.CommitDialog;
import com.iflytek.aitrs.sdk.view.CustomTitle;
import com.iflytek.aitrs.sdk.view.VoiceAuthSuccessDialog;
import com.iflytek.aitrs.sdk.view.WaitDialog;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class StartVoiceAuthActivity extends HeadBaseActivity<VoiceAuthView, VoiceAuthPreseter>
        implements VoiceAuthView, CommitDialog.CallBack {

    CustomTitle customTitle;
    private TextView tv_voice_auth_txt, tv_auth_time;
    private CommitDialog dialog;
    private TextView tv_up_tip;
    private LinearLayout authing_layout;
    private GifImageView start_voice_auth_rec;
    private TextView read_tip;
    private GifDrawable gifDrawable;
    private AudioRecorder audioRecorder;

    private boolean isRecord = false;//是否正在录制
    private WaitDialog waitDialog;
    private List<String> text;
    private String sessionId;
    /**
     * Readings still to upload, starting at 5: 6 - num is the 1-based number of the reading being
     * sent, and 5 - num is the index of its text in text.
     */
    private int num = 5;
    /**
     * True from the start of an upload until a presenter answer is handled on the UI thread; while
     * it is set, taps, back, cancel and finish are all ignored.
     */
    private boolean isAuthing;
    private boolean isVoiced;
    /**
     * Caller code from the intent, default 1; after enrollment succeeds, 1 opens the scene list
     * and 2 just finishes, and cancel() passes it back to VoiceAuthActivity.
     */
    private int from;
    /**
     * Open only between a start tap and a stop tap and null otherwise, so audio chunks arriving
     * outside that window are dropped.
     */
    private FileOutputStream fileOutputStream = null;
    /**
     * Guards fileOutputStream so that a chunk write from the recorder callback never overlaps
     * createFile or closeFile replacing or closing the stream.
     */
    private Object lock = new Object();

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_voice_auth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        clearCacheFile();
        isVoiced = SharePrefsUtils.getValue("isVoice", false);
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getIntExtra("from", 1);
        }
        customTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already-enrolled users go through back() and the others through
                // showExitDialog(), but both end in cancel().
                if (isVoiced) {
                    back();
                } else {
                    showExitDialog();
                }

            }
        });
        waitDialog = new WaitDialog(this);
        // Fetches the reading texts and the session id asynchronously; getVoiceAuthTxtSuccess
        // stores them and shows the first text.
        presenter.getVoiceAuthTxt();
        audioRecorder = new AudioRecorder();
        gifDrawable = (GifDrawable) start_voice_auth_rec.getDrawable();
        // Parks the animation at its start so the idle button looks still until recording begins.
        gifDrawable.stop();
        gifDrawable.seekTo(1);
        start_voice_auth_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without microphone permission the tap only triggers a request, and the user must
                // tap again once it is granted, because the listener in requestPermission only
                // logs.
                int result = checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
                Log.v("devlog", "result = " + result);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                    return;
                }
                // A tap during an upload is ignored, so a new recording cannot reopen temp.pcm
                // while it is being sent.
                if(isAuthing) {
                    return;
                }
                // Second tap: the recorder stops before the file is closed, so every chunk is
                // flushed before the upload thread reads the file.
                if (isRecord) {
                    gifDrawable.stop();
                    gifDrawable.seekTo(1);
                    isRecord = false;
                    //结束音频录制
                    audioRecorder.stopRecord();
                    closeFile();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the UI thread, which is why the register callbacks post
                            // their UI work through runOnUiThread; for example, with num 5 this
                            // sends reading 1, and with num 1 it sends reading 5.
                            presenter.registerVoiceAuth(sessionId, 6 - num,  getCacheFileDirectory() + File.separator + "temp.pcm");
                        }
                    }).start();
                    authing_layout.setVisibility(View.VISIBLE);
                    read_tip.setVisibility(View.INVISIBLE);
                    tv_up_tip.setVisibility(View.VISIBLE);
                    isAuthing = true;
                } else {
                    gifDrawable.start();
                    read_tip.setVisibility(View.VISIBLE);
                    tv_up_tip.setVisibility(View.INVISIBLE);
                    isRecord = true;
                    // The file is opened before the recorder starts so the first chunks have a
                    // stream to land in; FileOutputStream without append truncates any earlier
                    // temp.pcm.
                    createFile(getCacheFileDirectory(), "temp.pcm");
                    //开始音频录制，并可以获得录制的音频数据
                    audioRecorder.startRecord(recordCallback);
                }
            }
        });

    }


    //录音回调
    private IRecordCallback recordCallback = new IRecordCallback() {
        @Override
        public void onLog(String log) {
            Log.e(TAG, "----onLog log = " + log);
        }

        @Override
        public void onAudioInputData(byte[] data) {
            // Each chunk is written under lock; when no file is open (before start, after stop, or
            // after createFile failed), the chunk is discarded.
            synchronized (lock) {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.write(data, 0, data.length);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "-----onAudioInputData Exception=" + e.getMessage());
                }
            }
        }

        @Override
        public void onError(int code) {
            Log.e(TAG, "----onError coce = " + code);
        }

        @Override
        public void onStopRecording() {
        }

        @Override
        public void onStartRecording() {
        }

    };


    private void requestPermission() {
        // Only asks for RECORD_AUDIO; both outcomes are just logged, so recording never starts
        // from here.
        SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO);
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                Log.d("devlog", "----onAllPermissionOk");
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                Log.d("devlog", "----onPermissionDenied");
            }
        });
    }

    private void showExitDialog() {
        // With no confirm step here, leaving goes back to the intro screen once no upload is
        // pending.
        cancel();
    }

    private void cancel() {
        // Leaving waits for a pending upload, as finish() does.
        if (isAuthing) {
            return;
        }
        Intent intent = new Intent(this, VoiceAuthActivity.class);
        // Forwards from so that the intro screen keeps the same back behaviour.
        intent.putExtra("from", from);
        startActivity(intent);
        finish();
    }


    public void initView() {
        tv_up_tip = (TextView) findViewById(R.id.tv_up_tips);
        customTitle = (CustomTitle) findViewById(R.id.custom_title);
        tv_voice_auth_txt = (TextView) findViewById(R.id.tv_voice_auth_txt);
        tv_auth_time = (TextView) findViewById(R.id.tv_auth_time);
        authing_layout = (LinearLayout) findViewById(R.id.authing_layout);
        start_voice_auth_rec = (GifImageView) findViewById(R.id.start_voice_auth_rec);
        read_tip = (TextView) findViewById(R.id.read_tip);
        read_tip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void sureBtnClicked() {

    }

    @Override
    public void cancelBtnClicked() {
        cancel();
    }


    @Override
    public VoiceAuthPreseter createPresenter() {
        return new VoiceAuthPreseter();
    }

    @Override
    public void back() {
        cancel();
    }

    @Override
    public void getVoiceAuthTxtFailed(String message) {
        if (message != null) {
            ToastMgr.show(message);
        }
    }

    @Override
    public void getVoiceAuthTxtSuccess(VoiceAuthTextBean voiceAuthTextBean) {
        // Needs at least five texts, one per reading, because later steps read indexes 1 to 4 as
        // num counts down.
        text = voiceAuthTextBean.text;
        sessionId = voiceAuthTextBean.sessionId;
        tv_voice_auth_txt.setText(text.get(0));
    }

    @Override
    public void voiceAuthRegisterSuccess(final BaseData baseData) {
        clearCacheFile();
        // The decrement happens on the calling thread, before any UI work is posted.
        num--;
        // Readings remain: show the next text; for example, num 4 shows text index 1 and the
        // counter 4.
        if (num > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_voice_auth_txt.setText(text.get(5 - num));
                    authing_layout.setVisibility(View.INVISIBLE);
                    isAuthing = false;
                    tv_auth_time.setText(String.valueOf(num));
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    authing_layout.setVisibility(View.INVISIBLE);
                    isAuthing = false;
                    // Only a zero code on the final reading counts as enrolled and is persisted
                    // under isVoice.
                    if (baseData.code == 0) {
                        SharePrefsUtils.putValue("isVoice", true);
                        new VoiceAuthSuccessDialog(StartVoiceAuthActivity.this, new VoiceAuthSuccessDialog.Callback() {
                            @Override
                            public void onDismiss(int type) {
                                // Any from other than 1 or 2 just dismisses the dialog and stays
                                // on this screen.
                                if (from == 1) {
                                    startActivity(new Intent(StartVoiceAuthActivity.this, ScenesListActivity.class));
                                    finish();
                                } else if (from == 2) {
                                    finish();
                                }

                            }
                        }).showDialog();

                    } else {
                        // The fifth reading is taken again.
                        num++;
                        Toast.makeText(StartVoiceAuthActivity.this, baseData.message, Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    @Override
    public void voiceAuthRegisterFailed(final int code, final String message) {
        clearCacheFile();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authing_layout.setVisibility(View.INVISIBLE);
                isAuthing = false;
                // Code 40105 restarts the whole enrollment: a new text set and session are
                // requested and the counter goes back to 5. Other failures keep num, so the same
                // reading is recorded again.
                if (code == 40105) {
                    presenter.getVoiceAuthTxt();
                    num = 5;
                    // With num reset to 5 this shows index 0 of the list still held until the new
                    // texts arrive.
                    tv_voice_auth_txt.setText(text.get(5 - num));
                    tv_auth_time.setText(String.valueOf(num));
                    ToastMgr.show("声纹注册超时,请重新注册", 500);
                } else if (message != null) {
                    ToastMgr.show("声纹注册有误,请重新注册", 500);
                } else {
                    ToastMgr.show("服务器异常", 500);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(isAuthing) {
            return;
        }
        if (isVoiced) {
            cancel();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void finish() {
        // Refuses to close while an upload is pending, which also holds back calls made through
        // cancel().
        if(isAuthing) {
            return;
        }
        super.finish();
        gifDrawable.stop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the recorder and closes the file so that no callback keeps writing into a stream
        // left open after the screen is gone.
        if(audioRecorder != null) {
            audioRecorder.stopRecord();
        }
        closeFile();
        gifDrawable.stop();
        gifDrawable.seekTo(1);
    }

    public void createFile(String filePath, String fileName) {
        // Holds lock so that a chunk cannot be written while the stream is being replaced.
        synchronized (lock) {
            // 创建输出录音数据文件
            try {
                if (fileName != null) {
                    File dirFile = new File(filePath);
                    if (!dirFile.exists()) {
                        // mkdir creates only the last folder level; if it or the open fails, the
                        // stream stays null and recorded audio is dropped.
                        dirFile.mkdir();
                    }
                    File pcmFile = new File(filePath + File.separator + fileName);
                    pcmFile.createNewFile();
                    String file = pcmFile.getPath();
                    printLog("createFile file path = " + file);
                    fileOutputStream = new FileOutputStream(pcmFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                fileOutputStream = null;
            }
        }
    }

    public void closeFile() {
        synchronized (lock) {
            // 关闭录音文件
            if (this.fileOutputStream != null) {
                try {
                    // Flushes before closing so the upload sees every byte; the finally clears the
                    // field even if flush or close throws, so a later write is skipped instead of
                    // reaching a broken stream.
                    this.fileOutputStream.flush();
                    this.fileOutputStream.close();
                    this.fileOutputStream = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    this.fileOutputStream = null;
                }
            }
        }
    }

}
