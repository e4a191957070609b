/*
 * Gives host apps one entry point to the SDK by forwarding each setter, init, enterActivity and
 * the static logout to the SdkManager singleton. Every instance wraps the same singleton, so
 * settings made through one instance are seen by all. Builder collects url, context, channel,
 * token and userName and returns an instance with them already forwarded. init stores the callback
 * before it starts SdkManager.
 */
package com.iflytek.aitrs.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.iflytek.aitrs.sdk.manager.SdkManager;

public  class AitrsInterface {

    public int channel = 1;

    public String token;

    public String userId;

    public SdkManager sdkManager;

    public AitrsInterface(){
        sdkManager = SdkManager.getInstance();
    }

    public static void logout(){
        SdkManager.getInstance().logout();
    }

    public void setChannel(int channel) {
        sdkManager.setChannel(channel);
    }

    public void setToken(String token) {
        sdkManager.setToken(token);
    }

    public void setUserName(String userName) {
        sdkManager.setUserName(userName);
    }

    public void setUrl(String url) {
        sdkManager.setUrl(url);
    }

    public void setContext(Context context){
        sdkManager.setContext(context);
    }

    public void enterActivity(Activity activity){
        sdkManager.enterActivity(activity);
    }

    /**
     * The callback is set before init runs, so it is already in place for anything init reports.
     */
    public void init(AitrsCallback callback){
        sdkManager.setAitrsCallback(callback);
        sdkManager.init();
    }


    public static class Builder{
        public String url;
        public Context context;
        public int channel;
        public String token;
        public String userName;

        /**
         * Throws NullPointerException for null and otherwise returns its argument, so it can wrap
         * a value inline.
         */
        public static <T> T checkNotNull(T obj){
            if (null == obj){
                throw new NullPointerException();
            }
            return obj;
        }
        /**
         * Returns null instead of throwing when url, token or userName is null; context is not
         * checked, so it may be forwarded as null.
         */
        public AitrsInterface build(){
            AitrsInterface aitrsInterface = null;
            try {
                checkNotNull(url);
                checkNotNull(channel);
                checkNotNull(token);
                checkNotNull(userName);
            } catch (Exception e) {
                return null;
            }

            // Each value is forwarded straight into the shared SdkManager, so building replaces
            // the settings made by any earlier instance.
            aitrsInterface = new AitrsInterface();
            aitrsInterface.setContext(context);
            aitrsInterface.setUrl(url);
            aitrsInterface.setChannel(channel);
            aitrsInterface.setToken(token);
            aitrsInterface.setUserName(userName);

            return aitrsInterface;
        }


        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }


    }

}
