/*
 * Binds a list of ScenesListBean.ScenesBean entries to item_scenes_list rows and loads each cover
 * through Glide, using rootUrl, which is read once from SharePrefsUtils at construction. getView
 * reuses rows through the ViewHolder kept in the view tag and resets the remain, begin-time and
 * score views. It then fills the name and profile, passing them through Utils.matcherSearchTitle
 * when a search string is set. The bean type picks the layout: type 3 shows the exam and train
 * blocks, while types 2 and 1 fill a shared info block from examInfo or trainInfo through
 * showStatus and the day, time, count and score views. The search string is static, so
 * setSearchContent on one instance affects every instance.
 */
package com.iflytek.aitrs.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.aitrs.corelib.views.roundedimageview.RoundedImageView;
import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.request.bean.ScenesListBean;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;
import com.iflytek.aitrs.sdk.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class ScenesSearchAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, start Glide requests and read colors.
     */
    public Context context;

    public List<ScenesListBean.ScenesBean> scenesList;

    public static int mType;

    public String rootUrl;

    /**
     * Static, so one value is shared by every adapter instance; while it is empty, names and
     * profiles are shown unchanged.
     */
    public static String content = "";

    public ScenesSearchAdapter(Context context, List<ScenesListBean.ScenesBean> list) {
        this.context = context;
        this.scenesList = list;
        // Read only here, so a later change to the stored USER_IP value reaches only adapters
        // built after that change.
        rootUrl = SharePrefsUtils.getValue("USER_IP", "https://server.example/api/");
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the widget shows no rows instead of failing.
        return scenesList == null ? 0 : scenesList.size();
    }

    @Override
    public Object getItem(int position) {
        return scenesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot and not the bean when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated only when the widget hands over no recycled view, and the holder
        // caches every lookup so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scenes_list, null, false);
            holder.iv = (RoundedImageView) convertView.findViewById(R.id.cover_iv);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.profile = (TextView) convertView.findViewById(R.id.des_tv);
            holder.status = (TextView) convertView.findViewById(R.id.status_tv);
            holder.category = (TextView) convertView.findViewById(R.id.type_tv);
            holder.ll_train_info = (LinearLayout) convertView.findViewById(R.id.ll_train_info);
            holder.ll_exam_info = (LinearLayout) convertView.findViewById(R.id.ll_exam_info);
            holder.ll_info = (LinearLayout) convertView.findViewById(R.id.ll_info);
            holder.remain = (TextView) convertView.findViewById(R.id.remain_tv);
            holder.beginTime = (TextView) convertView.findViewById(R.id.begin_time_tv);
            holder.scoreLevel = (TextView) convertView.findViewById(R.id.score_level_tv);
            holder.usercount = (TextView) convertView.findViewById(R.id.tv_usercount);
            convertView.setTag(holder);

        } else {
            // A recycled row still shows the previous bean's content until the steps below
            // overwrite it.
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still show these three views; hiding them first means a branch that
        // does not touch them leaves them hidden.
        holder.remain.setVisibility(View.GONE);
        holder.beginTime.setVisibility(View.GONE);
        holder.scoreLevel.setVisibility(View.GONE);

        ScenesListBean.ScenesBean bean = scenesList.get(position);

        // Shown again because a recycled row may carry any visibility.
        holder.profile.setVisibility(View.VISIBLE);

        //加载场景封面
        String picId = bean.pictureId;
        // A null or empty picture id uses the bundled default cover; otherwise the URL is rootUrl
        // plus the picId query, with the default cover shown while loading and on error.
        if (picId == null || "".equals(picId)) {
            Glide.with(context).load(R.mipmap.default_cover).into(holder.iv);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(rootUrl + "showPicture?picId=" + bean.pictureId)
                    .placeholder(R.mipmap.default_cover)).error(R.mipmap.default_cover)).into(holder.iv);
        }


        //加载场景的名称
        if (!content.isEmpty()){
            // The orange color, the name and the search text go to Utils.matcherSearchTitle, and
            // its result becomes the row title.
            holder.name.setText(Utils.matcherSearchTitle(context.getResources().getColor(R.color.main_orange), bean.name, content));
        }else{
            holder.name.setText(bean.name);
        }


        //加载 场景 profile
        if (bean.profile.isEmpty()) {
            // An empty profile gets fixed placeholder text and skips the search matching.
            holder.profile.setText("暂无描述");
        } else {
            if (!content.isEmpty()){
                holder.profile.setText(Utils.matcherSearchTitle(context.getResources().getColor(R.color.main_orange), bean.profile, content));
            }else{
                holder.profile.setText(bean.profile);
            }
        }

        int type = bean.type;

        // Type 3 hides the info block and shows both the exam and train blocks; the status badge
        // and count view are not set in this case.
        if (type == 3) {
            holder.ll_info.setVisibility(View.GONE);
            holder.ll_exam_info.setVisibility(View.VISIBLE);
            holder.ll_train_info.setVisibility(View.VISIBLE);
        } else if (type == 2 && bean.examInfo != null) {
            holder.ll_info.setVisibility(View.VISIBLE);
            holder.ll_exam_info.setVisibility(View.GONE);
            holder.ll_train_info.setVisibility(View.GONE);

            int status = bean.examInfo.status;
            showStatus(holder, status);
            // Status 4, which showStatus labels as finished, shows the score; any other status
            // shows the remain and begin-time views. The checks below can still override this.
            if (status == 4) {
                holder.scoreLevel.setVisibility(View.VISIBLE);
                holder.remain.setVisibility(View.GONE);
                holder.beginTime.setVisibility(View.GONE);
            } else {
                holder.scoreLevel.setVisibility(View.GONE);
                holder.remain.setVisibility(View.VISIBLE);
                holder.beginTime.setVisibility(View.VISIBLE);
            }

            // remain counts days: 3 shows "3天后开启", while 0 or less hides the view.
            if (bean.examInfo.remain <= 0) {
                holder.remain.setVisibility(View.GONE);
            } else {
                holder.remain.setVisibility(View.VISIBLE);
                holder.remain.setText(bean.examInfo.remain + "天后开启");
            }


            //开放时间
            if (bean.examInfo.beginTime == null || bean.examInfo.beginTime.isEmpty()) {
                holder.beginTime.setVisibility(View.GONE);
            } else {
                holder.remain.setVisibility(View.VISIBLE);
                holder.remain.setText("即将开启");
                holder.beginTime.setVisibility(View.VISIBLE);
                holder.beginTime.setText(bean.examInfo.beginTime);
            }

            // The participant count is shown only for status 2 or 4; otherwise it is hidden so a
            // recycled count does not linger.
            if (bean.examInfo.status == 4 || bean.examInfo.status == 2) {
                holder.usercount.setVisibility(View.VISIBLE);
                holder.usercount.setText("已参与人数:"+ bean.examInfo.userCount);
            } else {
                holder.usercount.setVisibility(View.GONE);
            }

            //场景已结束
            if (status == 4) {
                if (bean.type == 2) {
                    holder.scoreLevel.setVisibility(View.VISIBLE);
                }
                if (bean.examInfo.isPass == 0) {
                    holder.scoreLevel.setText(bean.examInfo.score + "（不通关）");
                } else {
                    holder.scoreLevel.setText(bean.examInfo.score + "（通关）");
                }

                holder.scoreLevel.setBackgroundResource(R.drawable.score_blue_shape_bg);
                holder.scoreLevel.setTextColor(context.getResources().getColor(R.color.white));
            }

        } else if (bean.type == 1 && bean.trainInfo != null) {
            holder.ll_info.setVisibility(View.VISIBLE);
            holder.ll_exam_info.setVisibility(View.GONE);
            holder.ll_train_info.setVisibility(View.GONE);

            int status = bean.trainInfo.status;
            showStatus(holder, status);
            if (status == 4) {
                holder.scoreLevel.setVisibility(View.VISIBLE);
                holder.remain.setVisibility(View.GONE);
                holder.beginTime.setVisibility(View.GONE);
            } else {
                holder.scoreLevel.setVisibility(View.GONE);
                holder.remain.setVisibility(View.VISIBLE);
                holder.beginTime.setVisibility(View.VISIBLE);
            }

            if (bean.trainInfo.remain <= 0) {
                holder.remain.setVisibility(View.GONE);
            } else {
                holder.remain.setVisibility(View.VISIBLE);
                holder.remain.setText(bean.trainInfo.remain + "天后开启");
            }


            //开放时间
            if (bean.trainInfo.beginTime == null || bean.trainInfo.beginTime.isEmpty()) {
                holder.beginTime.setVisibility(View.GONE);
            } else {
                holder.remain.setVisibility(View.VISIBLE);
                holder.remain.setText("即将开启");
                holder.beginTime.setVisibility(View.VISIBLE);
                holder.beginTime.setText(bean.trainInfo.beginTime);
            }

            if (bean.trainInfo.status == 4 || bean.trainInfo.status == 2) {
                holder.usercount.setVisibility(View.VISIBLE);
                holder.usercount.setText("已参与人数:"+ bean.trainInfo.userCount);
            } else {
                holder.usercount.setVisibility(View.GONE);
            }

            //场景已结束
            if (status == 4) {
                if (bean.type == 2) {
                    holder.scoreLevel.setVisibility(View.VISIBLE);
                }
                if (bean.trainInfo.isPass == 0) {
                    holder.scoreLevel.setText(bean.trainInfo.score + "（不通关）");
                } else {
                    holder.scoreLevel.setText(bean.trainInfo.score + "（通关）");
                }

                holder.scoreLevel.setBackgroundResource(R.drawable.score_blue_shape_bg);
                holder.scoreLevel.setTextColor(context.getResources().getColor(R.color.white));
            }
        }


        return convertView;
    }

    /**
     * Maps status 1 to 5 to a badge background and label; any other value leaves the badge as it
     * was, which on a recycled row is the previous row's badge.
     */
    private void showStatus(ViewHolder holder, int status) {
        switch (status) {
            case 1:
                holder.status.setBackgroundResource(R.drawable.gray_shape_half_conner_bg);
                holder.status.setText("未开启");
                break;
            case 2:
                holder.status.setBackgroundResource(R.drawable.yellow_shape_half_conner_bg);
                holder.status.setText("待进行");
                break;
            case 3:

                holder.status.setBackgroundResource(R.drawable.blue_shape_half_conner_bg);
                holder.status.setText("进行中");
                break;
            case 4:
                holder.status.setBackgroundResource(R.drawable.green_shape_half_conner_bg);
                holder.status.setText("已完成");
                break;
            case 5:
                holder.status.setBackgroundResource(R.drawable.gray_shape_half_conner_bg);
                holder.status.setText("已过期");
                break;

        }
    }

    /**
     * Holds the row's views after one lookup and is stored as the row view's tag.
     */
    public class ViewHolder {
        public RoundedImageView iv;
        public TextView name;
        public TextView profile;
        public TextView category;
        public TextView status;
        public TextView beginTime;
        public TextView usercount;
        public TextView remain;
        public TextView scoreLevel;
        public LinearLayout ll_train_info;
        public LinearLayout ll_exam_info;
        public LinearLayout ll_info;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Writes the static field, so the new text applies to every instance; rows already drawn keep
     * their old highlighting until they are bound again.
     */
    public void setSearchContent(String content){
        this.content = content;
    }

}
