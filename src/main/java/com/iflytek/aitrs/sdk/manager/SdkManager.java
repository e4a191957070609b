/*
 * Holds SDK session state as a process-wide singleton and drives init, heartbeat and logout.
 * Callers set url, userName, channel and token, then call init(). init() sends the init request
 * through InitPresenter and restarts a heartbeat Timer, and the init result is stored through
 * SharePrefsUtils and forwarded to aitrsCallback. enterActivity() marks the session as entered and
 * opens one of two activities, chosen by the stored voice-registration flag. Heartbeats are sent
 * only while isEnter is true. A failed heartbeat during an entered session calls logout(), which
 * stops the timer, sends the logout request and finishes all activities.
 */
package com.iflytek.aitrs.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.iflytek.aitrs.corelib.common.AppManager;
import com.iflytek.aitrs.corelib.httpapi.ApiFactory;
import com.iflytek.aitrs.corelib.utils.ToastMgr;
import com.iflytek.aitrs.sdk.acitivity.ScenesListActivity;
import com.iflytek.aitrs.sdk.acitivity.VoiceAuthActivity;
import com.iflytek.aitrs.sdk.api.AitrsCallback;
import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.bean.InitBean;
import com.iflytek.aitrs.sdk.request.interfaces.InitCallback;
import com.iflytek.aitrs.sdk.request.interfaces.KeepAliveCallback;
import com.iflytek.aitrs.sdk.request.interfaces.LogoutCallback;
import com.iflytek.aitrs.sdk.request.presenter.InitPresenter;
import com.iflytek.aitrs.sdk.request.presenter.KeepAlivePresenter;
import com.iflytek.aitrs.sdk.request.presenter.LogoutPresenter;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SdkManager {
    public String userName;
    public String token;
    public String url;
    public int channel = 1;
    public Context mContext;
    public volatile boolean isEnter;
    public static final String TAG = "SdkManager";
    public static SdkManager sInstance;
    public AitrsCallback aitrsCallback;
    /**
     * On success, the returned token, user id, voice-registration flag and encryption flag are
     * stored, and then aitrsCallback is notified.
     */
    public InitCallback initCallback = new InitCallback() {
        @Override
        public void initSuccess(InitBean data) {
            SharePrefsUtils.putValue("init_token",data.token);
            SharePrefsUtils.putValue("userId",data.userId);
            SharePrefsUtils.putValue("isVoice",data.voiceRegister);
            SharePrefsUtils.putValue("app_id","YOUR_APP_ID");
            SharePrefsUtils.putValue("secret","YOUR_SECRET");
            SharePrefsUtils.putValue("is_secret_data",data.encrypt);
            if (aitrsCallback != null) {
                aitrsCallback.initSuccess();
            }
        }

        @Override
        public void initFailed(int code, String message) {
            if (aitrsCallback != null) {
                if (message != null) {
                    aitrsCallback.initFailed(code,message);
                } else {
                    // A failure without a message reaches the caller as code -1 with a fixed text.
                    aitrsCallback.initFailed(-1,"服务器异常");
                }
            }
        }
    };
    public LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutSuccess(BaseData<String> data) {

        }

        @Override
        public void logoutFailure(String msg) {

        }
    };
    /**
     * Instance fields initialise in textual order, so logoutCallback and initCallback already
     * exist here. Moving a presenter above its callback would pass it null.
     */
    public LogoutPresenter logoutPresenter = new LogoutPresenter(logoutCallback);
    public InitPresenter initPresenter = new InitPresenter(initCallback);
    public KeepAliveCallback keepAliveCallback = new KeepAliveCallback() {
        @Override
        public void keepAliveFailed() {
            // Ignores failures after logout, so a late heartbeat failure does not toast or log out
            // a second time.
            if (isEnter) {
                ToastMgr.show("心跳异常");
                SdkManager.getInstance().logout();
            }
        }
    };
    public KeepAlivePresenter keepAlivePresenter = new KeepAlivePresenter(keepAliveCallback);
    public Timer timer;

    /**
     * Lazily creates the instance. The class lock keeps concurrent first calls from creating two
     * instances.
     */
    public static synchronized SdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new SdkManager();
        }
        return sInstance;
    }

    public SdkManager() {

    }

    public void setUrl(String url) {
        // Appends the service path. For example, a base of "base" becomes "base/aitrs/", which is
        // registered with ApiFactory and saved under the same key.
        this.url =  url+"/aitrs/";
        ApiFactory.getFactory().add( "USER_IP",this.url);
        SharePrefsUtils.putValue("USER_IP", this.url);
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void enterActivity(Activity activity) {
        isEnter = true;
        ToastMgr.init(activity.getApplicationContext());
        Intent intent;
        // An unset flag reads as 0, so a user who is not yet voice-registered goes to
        // VoiceAuthActivity first. Only a value of 1 opens the scene list.
        if (SharePrefsUtils.getValue("isVoice",0) == 1) {
            intent = new Intent(activity, ScenesListActivity.class);
        } else {
            intent = new Intent(activity, VoiceAuthActivity.class);
        }
        // Starts the activity in a new task, as needed when starting from outside an Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void setAitrsCallback(AitrsCallback callback) {
        aitrsCallback = callback;
    }

    public void setUserName(String value) {
        userName = value;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void init() {
        Log.v(TAG, "init userName = " + userName + ", channel = " + channel);
        initPresenter.init(userName, channel, token);
        // Cancels any earlier timer so that repeated init() calls do not stack several heartbeat
        // schedules.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick runs after 10 ms and then every 10 s. Ticks before enterActivity() send
        // nothing, because isEnter is still false.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isEnter) {
                    keepAlivePresenter.keepAlive();
                }
            }
        }, 10, 10000);
    }

    public void logout() {
        // Cleared first, so a heartbeat tick or failure racing with logout neither sends a
        // heartbeat nor starts another logout.
        isEnter = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        logoutPresenter.logout();
        AppManager.getAppManager().finishAllActivity();
    }
}
