/*
 * Binds rows of the to-do task list. Each row shows a title, a date range, a state badge and a
 * round progress view, colored by the task's state and execution state. A red dot is added when
 * some entry in redPoints has the task id as its object id. Tapping a row removes that entry from
 * the shared list, refreshes the list and reports the removal to RedPointManager. It then opens
 * the task info screen for execution state 1, or the task detail screen for any other state.
 */
package app.supervise.task.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.common.adapter.ViewHolder;
import app.supervise.base.BaseListAdapter;
import app.supervise.notice.redpoint.RedPointManager;
import core.platform.app.util.DateUtils;
import core.platform.app.util.ViewUtils;

import java.util.List;

/**
 * [待学任务列表适配器]
 */
public class ToDoTaskAdapter extends BaseListAdapter<ToDoTaskVo> {
    /**
     * The list passed to the constructor is kept by reference, so removals made on tap also change
     * the caller's list.
     */
    private List<RedPointVo> redPoints;

    public ToDoTaskAdapter(Context context, List<ToDoTaskVo> items, List<RedPointVo> reds) {
        super(context, items, R.layout.lv_todotask_item);
        this.redPoints = reds;
    }

    /**
     * Rows are recycled, so tvTimeOut is reset to GONE before the branches and only the
     * expired-but-studyable case turns it back on.
     */
    @Override
    public void convert(ViewHolder holder, ToDoTaskVo item, int position) {
        View layoutItem = holder.getView(R.id.mLayoutItem);
        ColorView vRedPoint = holder.getView(R.id.mViewRedPoint);
        TextView tvTitle = holder.getView(R.id.mTvTitle);
        TextView tvState = holder.getView(R.id.mTvState);
        TextView tvTimeOut = holder.getView(R.id.mTvTimeOut);
        TextView tvTime = holder.getView(R.id.mTvTime);
        TextView tvPercent = holder.getView(R.id.mTvPercent);
        TextView tvPercentMarks = holder.getView(R.id.mTvPercentMark);
        V4_RoundProgressView currentProgress = holder.getView(R.id.mV4_RoundProgressView);

        //有小红点
        vRedPoint.setVisibility(hasRedPoint(item.getTaskId()) ? View.VISIBLE : View.GONE);

        tvTitle.setText(item.getTitle());
        layoutItem.setOnClickListener(new TaskItemClickListener(item));
        holder.setVisible(R.id.mViewDividerAtFirst, position == 0);

        String timeStr = DateUtils.formatDate(item.getBeginTime()) + " - " + DateUtils.formatDate(item.getEndTime());//起止时间

        tvTimeOut.setVisibility(View.GONE);

        // Only state 1 shows the badge, the plain date range and a computed percentage; every
        // other state shows a full circle at 100 and prefixes the date range with a state label.
        if (item.getState() == 1) {
            //显示开始日期-结束日期
            tvState.setVisibility(View.VISIBLE);
            tvTime.setText(timeStr);

            if (item.getTaskExecuteState() == 1) {
                tvState.setText(mContext.getString(R.string.todo_task_fragment_adapter_001));
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.v4_theme));
                tvState.setBackgroundResource(R.drawable.v3_dra_bd_ffb300_2dp);//黄色描边

                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.v4_text_111111));
                tvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_bdc3d3));
                tvPercentMarks.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_bdc3d3));
                currentProgress.setRoundForegroundColor(ContextCompat.getColor(mContext, R.color.v4_sup_bdc3d3));
            } else if (item.getTaskExecuteState() == 2) {
                tvState.setText(mContext.getString(R.string.todo_task_fragment_adapter_002));
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                tvState.setBackgroundResource(R.drawable.v3_dra_bd_25c97c_2dp);//绿色描边

                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                tvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                tvPercentMarks.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                currentProgress.setRoundForegroundColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
            } else if (item.getTaskExecuteState() == 3) {
                // Execution state 3 splits on doAfterExpire: value 1 reuses the green look of
                // state 2 and adds the timeout label, while any other value grays out the whole
                // row.
                if (item.getDoAfterExpire() == 1) {
                    //过期后允许学习
                    tvState.setText(mContext.getString(R.string.todo_task_fragment_adapter_002));
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                    tvState.setBackgroundResource(R.drawable.v3_dra_bd_25c97c_2dp);

                    tvTimeOut.setVisibility(View.VISIBLE);//显示已超时

                    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                    tvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                    tvPercentMarks.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                    currentProgress.setRoundForegroundColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                } else {
                    //过期后不允许学习
                    tvState.setText(mContext.getString(R.string.todo_task_fragment_adapter_003));
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_9b9ea4));
                    tvState.setBackgroundResource(R.drawable.v3_dra_bd_9b9ea4_2dp);

                    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_9b9ea4));
                    tvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_9b9ea4));
                    tvPercentMarks.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_9b9ea4));
                    currentProgress.setRoundForegroundColor(ContextCompat.getColor(mContext, R.color.v4_sup_9b9ea4));
                }
            }
            //计算百分比
            int p = Math.round(item.getTaskItemFinishedCount() * 100.0f / item.getTaskItemCount());//百分比
            tvPercent.setText(p + "");
            currentProgress.setRoundProgress(p);
        } else {//其它状态
            tvState.setVisibility(View.GONE);

            //默认显示100%
            tvPercent.setText(100 + "");
            currentProgress.setRoundProgress(100);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.v4_text_111111));
            tvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
            tvPercentMarks.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
            currentProgress.setRoundForegroundColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));

            if (item.getState() == 2) {
                tvTime.setText(mContext.getString(R.string.todo_task_fragment_adapter_004) + timeStr);
            } else if (item.getState() == 3) {
                tvTime.setText(mContext.getString(R.string.todo_task_fragment_adapter_005) + timeStr);
            }
        }
    }

    /**
     * Returns the first red point whose object id equals the task id, or null when none matches or
     * the list is empty.
     */
    private RedPointVo findRedPointById(long id) {
        if (!ViewUtils.isEmpty(redPoints)) {
            for (RedPointVo red : redPoints) {
                if (id == red.getObjId()) {
                    return red;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findRedPointById, used while binding only to decide the dot's visibility.
     */
    private boolean hasRedPoint(long id) {
        if (!ViewUtils.isEmpty(redPoints)) {
            for (RedPointVo red : redPoints) {
                if (id == red.getObjId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * [待完成任务列表点击事件处理]
     */
    private class TaskItemClickListener implements View.OnClickListener {
        /**
         * Captured per bind, so the click acts on the task this row was bound to.
         */
        private ToDoTaskVo task;

        public TaskItemClickListener(ToDoTaskVo todo) {
            this.task = todo;
        }

        @Override
        public void onClick(View v) {
            if (null != task) {
                //[1]去除指定的小红点
                RedPointVo red = findRedPointById(task.getTaskId());
                if (null != red) {
                    redPoints.remove(red);
                    notifyDataSetChanged();
                    //[2]点击条目后删除小红点
                    RedPointManager.removeRedPoint(red);
                }
                //[3]执行状态为1进入任务信息界面，其它进入任务详情
                if (task.getTaskExecuteState() == 1) {
                    TaskDetailInfoActivity.start(mContext, task.getTaskId() + "", true);
                } else {
                    Intent intent = new Intent(mContext, TaskDetailActivity.class);
                    intent.putExtra("taskVo", task);
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
