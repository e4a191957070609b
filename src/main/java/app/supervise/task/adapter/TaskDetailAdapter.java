/*
 * Renders a flat list of task content rows grouped by stage, where consecutive rows that share a
 * stage id form one collapsible group: the first row of each run shows the stage header and later
 * rows hide it. Collapse state lives in expandedStages, keyed by stage id. It is flipped either by
 * tapping a visible header or by calling toggleStage, and either way the list is rebuilt through
 * notifyDataSetChanged. View-only mode hides every header, shows every row and ignores toggles.
 * Exam flags and result text appear only when their setters were switched on, and taps on content
 * rows are forwarded as positions to OnChildClickListener.
 */
package app.supervise.task.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;

import app.common.adapter.ViewHolder;
import core.platform.app.support.theme.color.ColorViewHelper;
import app.supervise.base.BaseListAdapter;
import app.supervise.task.util.TaskTagBinder;
import core.platform.app.util.ThemeUtils;
import core.platform.app.util.ViewUtils;

import java.util.List;

/**
 * [任务阶段/内容条目列表适配器]
 */
public class TaskDetailAdapter extends BaseListAdapter<TaskDetailItemVo> {
    /**
     * When true, stage headers are hidden, all stages render expanded and toggling does nothing;
     * setting it does not refresh the list, so it takes effect at the next bind.
     */
    private boolean viewOnly = false;
    /**
     * Holds only stages whose state has been toggled; a missing stage id reads as expanded through
     * the default true, so the first toggle of a stage stores false.
     */
    private LongSparseArray<Boolean> expandedStages = new LongSparseArray<>();
    private boolean showExamFlag = false;// 是否显示'考试标识'
    private boolean showResult = false;// 是否显示'学习结果'
    private OnChildClickListener childClickListener;
    /**
     * Read once from the theme when the adapter is created and applied to every row's dot.
     */
    private int dotColor = ThemeUtils.getThemeColor();

    public TaskDetailAdapter(Context context, List<TaskDetailItemVo> items) {
        super(context, items, R.layout.task_item);
    }

    /**
     * Returns the stored state for the row's stage, defaulting to expanded; it ignores viewOnly,
     * so it can report collapsed while view-only mode still shows the rows.
     */
    public boolean isStageExpanded(int positon) {
        TaskDetailItemVo item = getItem(positon);
        return expandedStages.get(item.getStageInfo().getId(), true);
    }

    /**
     * Every visibility is set on each branch because the row view is recycled and would otherwise
     * keep what an earlier position set. Rows of one stage must be adjacent, since grouping
     * compares only neighbouring rows: for stage ids A, A, B the header shows on rows 0 and 2, and
     * the bottom divider shows on rows 1 and 2.
     */
    @Override
    public void convert(final ViewHolder holder, final TaskDetailItemVo item, final int position) {
        View dividerGroup = holder.getView(R.id.mViewDividerGroup);//分组分隔线
        View dividerTop = holder.getView(R.id.mViewDividerTop);//首条阶段头的顶部分隔线
        View layoutGroup = holder.getView(R.id.mLayoutGroup);//阶段
        ColorView vDot = holder.getView(R.id.mViewDot);
        ImageView imgExamFlag = holder.getView(R.id.mIvExamFlag);//'考试标识'
        TextView tvGroupTitle = holder.getView(R.id.mTvGroupTitle);
        ImageView imgExpand = holder.getView(R.id.mIvGroupExpend);
        View layoutChild = holder.getView(R.id.mLayoutChild);//任务
        TextView tvChildTitle = holder.getView(R.id.mTvChildTitle);
        TextView tvNeed = holder.getView(R.id.mTvNeed);//'必学标识'
        TextView tvResult = holder.getView(R.id.mTvResult);
        TextView tvTag = holder.getView(R.id.mTvTag);
        View dividerLast = holder.getView(R.id.mViewDividerLast);// 每条任务条目分隔线

        //初始化圆点颜色
        ColorViewHelper.setColor(vDot, dotColor, true);
        final long stageId = item.getStageInfo().getId();//当前任务所在阶段 Id
        // The first row always starts a group; in view-only mode the top divider takes the place
        // of the hidden header.
        if (position == 0) { // 首条阶段头
            dividerGroup.setVisibility(View.VISIBLE);
            if (viewOnly) {//[1]查看模式,隐藏阶段信息栏
                layoutGroup.setVisibility(View.GONE);
                dividerTop.setVisibility(View.VISIBLE);
            } else {//[2]非查看模式
                layoutGroup.setVisibility(View.VISIBLE);
                dividerTop.setVisibility(View.GONE);
                tvGroupTitle.setText(item.getStageInfo().getTitle());
            }
        } else if (item.getStageInfo().getId() == getItem(position - 1).getStageInfo().getId()) {
            //后续阶段头,同一个阶段,阶段信息栏隐藏
            layoutGroup.setVisibility(View.GONE);
            dividerGroup.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
        } else { //后续阶段头,不同阶段,阶段信息栏显示
            dividerGroup.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.GONE);
            if (viewOnly) {//是否为查看模式
                ViewUtils.setVisible(layoutGroup, false);
            } else {
                ViewUtils.setVisible(layoutGroup, true);
                tvGroupTitle.setText(item.getStageInfo().getTitle());
            }
        }

        //展开或收起状态
        if (viewOnly || expandedStages.get(stageId, true)) {//[1]为查看模式或当前阶段展开
            imgExpand.setSelected(true);
            // Rows with a negative id draw no content line and no bottom divider, leaving only the
            // stage header when the row starts its group.
            if (item.getId() >= 0) {//[1]任务类,显示阶段内容条目信息
                layoutChild.setVisibility(View.VISIBLE);
                tvChildTitle.setText(item.getObjName());
                ViewUtils.setVisible(tvNeed, item.getRequireLevel() == 1);
                //标签处理
                TaskTagBinder.bindTag(tvTag, item);

                //按结果状态显示沙漏标识或感叹号标识
                if (showExamFlag && item.getIsSelectedForPass() == 1) {
                    if (item.getTaskItemResultState() == 1) {
                        imgExamFlag.setVisibility(View.VISIBLE);
                        imgExamFlag.setImageResource(R.drawable.task_details_hourglass_icon);
                    } else if (item.getTaskItemResultState() == 2) {
                        imgExamFlag.setVisibility(View.VISIBLE);
                        imgExamFlag.setImageResource(R.drawable.task_details_warning_icon);
                    } else {
                        imgExamFlag.setVisibility(View.INVISIBLE);
                    }
                } else {
                    imgExamFlag.setVisibility(View.INVISIBLE);
                }

                //'任务结果'是否显示，部分内容类型不显示该结果
                if (!showResult) {
                    tvResult.setVisibility(View.GONE);
                } else if (item.getObjType() == 1
                        || item.getObjType() == 4
                        || item.getObjType() == 5) {
                    tvResult.setVisibility(View.GONE);
                } else {
                    // State 1 shows a fixed label; states 2, 3 and 4 format the same string around
                    // getTaskItemResult and differ only in text color, each hiding the view when
                    // that result text is empty; any other state hides it.
                    if (item.getTaskItemResultState() == 1) {
                        tvResult.setText(mContext.getString(R.string.supervise_study_end_task_item_fragment_003));
                        tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.v4_text_666666));
                        tvResult.setVisibility(View.VISIBLE);
                    } else if (item.getTaskItemResultState() == 2) {
                        if (TextUtils.isEmpty(item.getTaskItemResult())) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setText(mContext.getString(R.string.supervise_study_end_task_item_fragment_005, item.getTaskItemResult()));
                            tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_fb4e4e));
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    } else if (item.getTaskItemResultState() == 3) {
                        if (TextUtils.isEmpty(item.getTaskItemResult())) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setText(mContext.getString(R.string.supervise_study_end_task_item_fragment_005, item.getTaskItemResult()));
                            tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_25c97c));
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    } else if (item.getTaskItemResultState() == 4) {
                        if (TextUtils.isEmpty(item.getTaskItemResult())) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setText(mContext.getString(R.string.supervise_study_end_task_item_fragment_005, item.getTaskItemResult()));
                            tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.v4_sup_4385f5));
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvResult.setVisibility(View.GONE);
                    }
                }

                //最后条目的分隔线处理
                if (position >= (getCount() - 1)) {
                    dividerLast.setVisibility(View.VISIBLE);
                } else {
                    if (item.getStageInfo().getId() == getItem(position + 1).getStageInfo().getId()) {
                        //[1]下一条目属于同一个阶段，隐藏分隔线
                        dividerLast.setVisibility(View.GONE);
                    } else {
                        //[2]阶段内最后条目，显示分隔线
                        dividerLast.setVisibility(View.VISIBLE);
                    }
                }
            } else {//非任务条目,隐藏内容
                layoutChild.setVisibility(View.GONE);
                dividerLast.setVisibility(View.GONE);
            }
        } else {
            imgExpand.setSelected(false);
            layoutChild.setVisibility(View.GONE);
            dividerLast.setVisibility(View.GONE);
        }

        // Each listener captures this row's stage id or position at bind time.
        if (layoutGroup.getVisibility() == View.VISIBLE) {
            layoutGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!viewOnly) {
                        // Every row is rebound because collapsing a stage changes the content of
                        // all rows in it, not just the tapped header.
                        expandedStages.put(stageId, !expandedStages.get(stageId, true));
                        notifyDataSetChanged();
                    }
                }
            });
        }
        if (layoutChild.getVisibility() == View.VISIBLE) {
            layoutChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != childClickListener) {
                        childClickListener.onChildClick(position);
                    }
                }
            });
        }
    }

    /**
     * Performs the same flip as a header tap, for callers that handle clicks themselves; it is
     * ignored in view-only mode, and position must be a valid index.
     */
    public void toggleStage(final int position) {
        if (!viewOnly) {
            final long stageId = getItem(position).getStageInfo().getId();
            expandedStages.put(stageId, !expandedStages.get(stageId, true));
            notifyDataSetChanged();
        }
    }

    // 设置查看模式
    public void setViewOnly(final boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * @description 是否显示'考试标识'
     */
    public void setShowExamFlag(boolean showExamFlag) {
        // Does not refresh the list, so the change shows at the next bind.
        this.showExamFlag = showExamFlag;
    }

    /**
     * @description 是否显示'学习结果'
     */
    public void setShowResult(boolean showResult) {
        // Does not refresh the list, so the change shows at the next bind.
        this.showResult = showResult;
    }

    /**
     * [条目点击事件]
     */
    public interface OnChildClickListener {
        /**
         * Receives the list position captured when the row was bound.
         */
        void onChildClick(final int position);
    }
}
