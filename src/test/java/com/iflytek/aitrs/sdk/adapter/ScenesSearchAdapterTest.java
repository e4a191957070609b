/*
 * Binds one exam scene, parsed from JSON, through ScenesSearchAdapter.getView and checks the row's
 * texts and visibility. The activity is set as SdkManager's context before the row is built, and
 * the singleton is cleared at the end because this class has no teardown.
 */
package com.iflytek.aitrs.sdk.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.manager.SdkManager;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScenesSearchAdapterTest {

    @Test
    public void examRowShowsItsStateInTheInfoBlock() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().setContext(activity);
        // Gson parses this string leniently, so unquoted names and single quotes are accepted. The
        // empty profile should bring the placeholder description, and status 4 with isPass 1 the
        // finished and passed labels.
        ScenesListBean.ScenesBean done = new Gson().fromJson("{name:'开户',profile:'',type:2,pictureId:'',"
                + "examInfo:{status:4,remain:0,beginTime:'',userCount:7,isPass:1,score:'88'}}", ScenesListBean.ScenesBean.class);
        // With a null convertView, getView inflates a new row for position 0.
        View row = new ScenesSearchAdapter(activity, Arrays.asList(done)).getView(0, null, null);
        assertEquals("已完成", text(row, R.id.status_tv));
        assertEquals("88（通关）", text(row, R.id.score_level_tv));
        assertEquals("已参与人数:7", text(row, R.id.tv_usercount));
        assertEquals("暂无描述", text(row, R.id.des_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_info).getVisibility());
        // The info block is shown for this exam state, while the remain text stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.remain_tv).getVisibility());
        // Cleared by hand because this class has no @After that calls reset.
        SdkManager.sInstance = null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
