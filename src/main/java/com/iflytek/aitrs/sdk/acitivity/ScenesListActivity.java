package com.iflytek.aitrs.sdk.acitivity;

import android.os.Bundle;

import com.iflytek.aitrs.corelib.base.BaseActivity;
import com.iflytek.aitrs.corelib.base.BasePresenter;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.view.CustomTitle;

/** The SDK's home, opened by enterActivity once a voiceprint exists. */
public class ScenesListActivity extends BaseActivity<Object, BasePresenter<Object>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_aitrs_scenes_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((CustomTitle) findViewById(R.id.custom_title)).setTitle(getString(R.string.aitrs_home_title));
    }

    @Override
    public BasePresenter<Object> createPresenter() {
        return null;
    }
}
