/*
 * Binds scene cards in a RecyclerView: each card shows a cover image, a name and description with
 * optional search highlighting, and a training panel and an exam panel whose visibility depends on
 * the scene type. convert decides which panels appear, then showTrainData and showExamData fill
 * each present panel, both using showStatus for the status badge. A click on a card builds an H5
 * page address from stored preferences and opens it in SituationDrillActivity, unless neither
 * training nor exam is available. Because views are recycled, cases the binding code skips keep
 * the previous card's state.
 */
package com.iflytek.aitrs.sdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.acitivity.SituationDrillActivity;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;
import com.iflytek.aitrs.sdk.utils.Utils;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ScenesListAdapter extends CommonAdapter<ScenesListBean.ScenesBean> {

    public String content = "";
    public int mType;
    public String baseUrl;
    public String baseH5Url;

    public ScenesListAdapter(Context context, int layoutId, List<ScenesListBean.ScenesBean> datas) {
        super(context, layoutId, datas);
        // Read once per adapter, so a later change to the stored address reaches only adapters
        // created afterwards; the H5 address below cuts six characters off this value, which holds
        // only if it ends in aitrs/, and a value under six characters makes substring throw.
        baseUrl = SharePrefsUtils.getValue("USER_IP", "https://demo.example/aitrs/");
        // replace the trailing "aitrs/" segment with "h5/"
        baseH5Url = baseUrl.substring(0, baseUrl.length() - 6) + "h5/";
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads getDatas at click time, so the position maps to the list as it is now.
                ScenesListBean.ScenesBean responseBean = getDatas().get(position);
                // nothing to open when neither training nor exam is available
                if ((responseBean.trainInfo == null || responseBean.trainInfo.status == 1)
                        && (responseBean.examInfo == null || responseBean.examInfo.status == 1)) {
                    // For example training at status 1 with no exam info returns here; status 1 is
                    // what showStatus labels as not yet open.
                    return;
                }

                // The format call fills these in order: six %s slots take strings, and the two %d
                // slots take channel and the encrypt flag, so those two arguments must stay ints
                // or String.format throws.
                String strUrl = baseH5Url + "#/?userId=%s&r=%s&id=%s&token=%s&appId=%s&channel=%d&secret=%s&encrypt=%d";
                String id = responseBean.processId;
                String userId = SharePrefsUtils.getValue("userId", "");
                String appId = SharePrefsUtils.getValue("app_id", "");
                String secret = SharePrefsUtils.getValue("secret","");
                String r = Utils.getTime(Utils.getCurrentTime());
                String token = SharePrefsUtils.getValue("init_token", "");
                // Defaults to 2 when nothing is stored; it fills the encrypt slot of the address.
                int is_Secret_Data = SharePrefsUtils.getValue("is_secret_data", 2);
                int channel = 1;
                String url = String.format(strUrl, userId, r, id, token, appId, channel,secret,is_Secret_Data);
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.setClass(mContext, SituationDrillActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public void setSearchContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public void convert(ViewHolder holder, ScenesListBean.ScenesBean scenesBean, int position) {
        // Set visible on every bind so a recycled card always shows its description view.
        holder.setVisible(R.id.des_tv, true);
        // A null or empty pictureId shows the bundled default cover; otherwise the image comes
        // from showPicture under baseUrl, with the default used as placeholder and on error.
        if (scenesBean.pictureId == null || "".equals(scenesBean.pictureId)) {
            Glide.with(mContext).load(R.mipmap.default_cover).into((ImageView) holder.getView(R.id.cover_iv));
        } else {
            String url = baseUrl + String.format("showPicture?picId=%s", scenesBean.pictureId);
            Glide.with(mContext).load(url).placeholder(R.mipmap.default_cover).error(R.mipmap.default_cover).into((ImageView) holder.getView(R.id.cover_iv));
        }
        TextView name = holder.getView(R.id.name_tv);
        TextView des = holder.getView(R.id.des_tv);
        // With search text present, Utils.matcherSearchTitle receives the highlight color, the
        // full text and the search text, for name and description alike.
        if (content.isEmpty()) {
            name.setText(scenesBean.name);
        } else {
            name.setText(Utils.matcherSearchTitle(mContext.getResources().getColor(R.color.main_orange),
                    scenesBean.name, content));
        }
        // An empty profile shows a fixed no-description text and is never highlighted.
        if (scenesBean.profile.isEmpty()) {
            des.setText("暂无描述");
        } else {
            if (content.isEmpty()) {
                des.setText(scenesBean.profile);
            } else {
                des.setText(Utils.matcherSearchTitle(mContext.getResources().getColor(R.color.main_orange),
                        scenesBean.profile, content));
            }
        }
        // Worked cases: type 3 with both infos shows both panels; type 3 without train info shows
        // only the exam panel, even when exam info is null too; type 2 needs exam info and type 1
        // needs train info. Any other combination, such as type 1 with null train info, touches
        // neither panel and keeps the recycled card's visibility.
        if (scenesBean.type == 3 && scenesBean.trainInfo != null && scenesBean.examInfo != null) {
            holder.setVisible(R.id.ll_exam_info, true);
            holder.setVisible(R.id.ll_train_info, true);
        } else if ((scenesBean.type == 2 && scenesBean.examInfo != null) ||
                (scenesBean.type == 3 && scenesBean.trainInfo == null)) {
            holder.setVisible(R.id.ll_exam_info, true);
            holder.setVisible(R.id.ll_train_info, false);
        } else if ((scenesBean.type == 1 && scenesBean.trainInfo != null) ||
                (scenesBean.type == 3 && scenesBean.examInfo == null)) {
            holder.setVisible(R.id.ll_exam_info, false);
            holder.setVisible(R.id.ll_train_info, true);
        }
        // Each panel is filled only when its info exists, so a panel shown without info keeps the
        // recycled card's texts.
        if (scenesBean.trainInfo != null) {
            showTrainData(holder, scenesBean);
        }
        if (scenesBean.examInfo != null) {
            showExamData(holder, scenesBean);
        }
    }

    /**
     * Later steps override earlier ones, so order decides the final state: status 4 first hides
     * the countdown, but a remain of 3 re-shows it as "3天后开启", and a non-empty beginTime then
     * replaces that text with "即将开启" and shows the time.
     */
    public void showTrainData(ViewHolder holder, ScenesListBean.ScenesBean scenesBean) {
        int status = scenesBean.trainInfo.status;
        showStatus(holder, R.id.train_status_tv, status);
        if (status == 4) {
            holder.setVisible(R.id.train_score_level_tv, true);
            holder.setVisible(R.id.train_remain_tv, false);
            holder.setVisible(R.id.train_begin_time_tv, false);
        } else {
            holder.setVisible(R.id.train_score_level_tv, false);
            holder.setVisible(R.id.train_remain_tv, true);
            holder.setVisible(R.id.train_begin_time_tv, true);
        }
        //是否展示已参与人数
        if (status == 4 || status == 2) {
            holder.setVisible(R.id.train_tv_usercount, true);
        } else {
            holder.setVisible(R.id.train_tv_usercount, false);
        }
        if (scenesBean.trainInfo.remain <= 0) {
            holder.setVisible(R.id.train_remain_tv, false);
        } else {
            holder.setVisible(R.id.train_remain_tv, true);
            holder.setText(R.id.train_remain_tv, scenesBean.trainInfo.remain + "天后开启");
        }
        String beginTime = scenesBean.trainInfo.beginTime;
        if ((beginTime == null) || beginTime.isEmpty()) {
            holder.setVisible(R.id.train_begin_time_tv, false);
        } else {
            holder.setVisible(R.id.train_remain_tv, true);
            holder.setText(R.id.train_remain_tv, "即将开启");
            holder.setVisible(R.id.train_begin_time_tv, true);
            holder.setText(R.id.train_begin_time_tv, scenesBean.trainInfo.beginTime);
        }
        // The count text is set every time, though its view is shown only for status 2 and 4.
        holder.setText(R.id.train_tv_usercount, "已参与人数:" + scenesBean.trainInfo.userCount);
        // Status 4 is the completed state; isPass of 0 marks a fail and any other value a pass,
        // and the score badge gets a blue background with white text.
        if (status == 4) {
            if (scenesBean.type == 2) {
                holder.setVisible(R.id.train_score_level_tv, true);
            }
            if (scenesBean.trainInfo.isPass == 0) {
                holder.setText(R.id.train_score_level_tv, scenesBean.trainInfo.score + "（不通过）");
            } else {
                holder.setText(R.id.train_score_level_tv, scenesBean.trainInfo.score + "（通过）");
            }
            holder.setBackgroundRes(R.id.train_score_level_tv, R.drawable.score_blue_shape_bg);
            holder.setTextColorRes(R.id.train_score_level_tv, R.color.white);
        }
    }

    /**
     * Mirrors showTrainData step for step on the exam views and examInfo, with the same override
     * order, so remain and then beginTime decide the countdown text last.
     */
    public void showExamData(ViewHolder holder, ScenesListBean.ScenesBean scenesBean) {
        int status = scenesBean.examInfo.status;
        showStatus(holder, R.id.exam_status_tv, status);
        if (status == 4) {
            holder.setVisible(R.id.exam_score_level_tv, true);
            holder.setVisible(R.id.exam_remain_tv, false);
            holder.setVisible(R.id.exam_begin_time_tv, false);
        } else {
            holder.setVisible(R.id.exam_score_level_tv, false);
            holder.setVisible(R.id.exam_remain_tv, true);
            holder.setVisible(R.id.exam_begin_time_tv, true);
        }
        //是否展示已参与人数
        if (status == 4 || status == 2) {
            holder.setVisible(R.id.exam_tv_usercount, true);
        } else {
            holder.setVisible(R.id.exam_tv_usercount, false);
        }
        if (scenesBean.examInfo.remain <= 0) {
            holder.setVisible(R.id.exam_remain_tv, false);
        } else {
            holder.setVisible(R.id.exam_remain_tv, true);
            holder.setText(R.id.exam_remain_tv, scenesBean.examInfo.remain + "天后开启");
        }
        String beginTime = scenesBean.examInfo.beginTime;
        if ((beginTime == null) || beginTime.isEmpty()) {
            holder.setVisible(R.id.exam_begin_time_tv, false);
        } else {
            holder.setVisible(R.id.exam_remain_tv, true);
            holder.setText(R.id.exam_remain_tv, "即将开启");
            holder.setVisible(R.id.exam_begin_time_tv, true);
            holder.setText(R.id.exam_begin_time_tv, scenesBean.examInfo.beginTime);
        }
        holder.setText(R.id.exam_tv_usercount, "已参与人数:" + scenesBean.examInfo.userCount);
        if (status == 4) {
            if (scenesBean.type == 2 ) {
                holder.setVisible(R.id.exam_score_level_tv, true);
            }
            if (scenesBean.examInfo.isPass == 0) {
                holder.setText(R.id.exam_score_level_tv, scenesBean.examInfo.score + "（不通过）");
            } else {
                holder.setText(R.id.exam_score_level_tv, scenesBean.examInfo.score + "（通过）");
            }
            holder.setBackgroundRes(R.id.exam_score_level_tv, R.drawable.score_blue_shape_bg);
            holder.setTextColorRes(R.id.exam_score_level_tv, R.color.white);
        }
    }

    /**
     * Maps statuses 1 to 5 to a badge label and background: 1 (not open) and 5 (expired) share the
     * gray shape, 2 is yellow, 3 blue, 4 green. Any other value changes nothing, so the badge
     * keeps the previous card's look.
     */
    private void showStatus(ViewHolder holder, int id, int status) {
        switch (status) {
            case 1:
                holder.setBackgroundRes(id, R.drawable.gray_shape_half_conner_bg);
                holder.setText(id, "未开启");
                break;
            case 2:
                holder.setBackgroundRes(id, R.drawable.yellow_shape_half_conner_bg);
                holder.setText(id, "待进行");
                break;
            case 3:
                holder.setBackgroundRes(id, R.drawable.blue_shape_half_conner_bg);
                holder.setText(id, "进行中");
                break;
            case 4:
                holder.setBackgroundRes(id, R.drawable.green_shape_half_conner_bg);
                holder.setText(id, "已完成");
                break;
            case 5:
                holder.setBackgroundRes(id, R.drawable.gray_shape_half_conner_bg);
                holder.setText(id, "已过期");
                break;
        }
    }
}
