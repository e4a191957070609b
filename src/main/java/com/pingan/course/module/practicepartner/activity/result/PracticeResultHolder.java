/*
 * Lists a practice's answer records in pages inside a scrolling result screen and opens a record's
 * detail when a row is tapped. Reaching the bottom of ResultScrollView loads the next page through
 * loadRecords. Its subscriber clears the list for page 1, appends the returned records and toggles
 * the empty-state view. Rows of dialogue type 7 use a drawing layout whose holder reads drawing
 * JSON from one DrawJsonRepository shared by every such row; other rows show a number, a name and
 * a score. Taps send type 7 rows to the record detail screen and other rows to
 * DialoguePracticeResultActivity, and an EventBus event can later mark the opened record. The
 * adapter is created in updateTitles, so the scroll callback and bindListeners rely on that having
 * run first.
 */
package com.pingan.course.module.practicepartner.activity.result;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pingan.base.module.http.api.practicepartner.QuestionRecordList;
import com.pingan.base.module.http.model.practice.DialogueConstant;
import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.toast.ToastUtils;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.DialoguePracticeResultActivity;
import com.pingan.course.module.practicepartner.activity.PracticeResultActivity;
import com.pingan.course.module.practicepartner.activity.event.RecordReasonableEvent;
import com.pingan.course.module.practicepartner.activity.widget.ResultScrollView;
import com.pingan.course.module.practicepartner.api.GetScoreRuleDescApi;
import com.pingan.course.module.practicepartner.pratice_detail.DrawJsonRepository;
import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailActivity;
import com.pingan.course.module.practicepartner.pratice_detail.view.PracticeDrawView;
import com.pingan.course.widget.recycleview.BaseRecyclerAdapter;
import com.pingan.course.widget.recycleview.BaseViewHolder;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.collection.CollectionUtils;
import com.pingan.jar.utils.network.NetworkUtils;
import com.zn.jcodecraeer.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PracticeResultHolder extends BaseHolder implements DialogueConstant {

    public ResultScrollView scrollView;
    public XRecyclerView historyList;
    public ResultRecordAdapter adapter;
    public LinearLayout noDataLayout;
    /**
     * The last page requested. Each bottom scroll pre-increments it, and updateTitles and a page-1
     * response reset it to 1.
     */
    public int pageIndex = 1;
    public String practiceId = "";
    /**
     * Adapter position, one past the data index, of the row last opened in
     * DialoguePracticeResultActivity; it is -1 until a row is opened. The event handler uses it to
     * find the row to update.
     */
    public int selectedPosition = -1;
    /**
     * Added to the dialogue result intent only when it is not null.
     */
    public GetScoreRuleDescApi.Entity ruleDesc;
    /**
     * Handed to every drawing row holder the adapter creates, so all of them fetch from and
     * observe the same repository.
     */
    public DrawJsonRepository drawResultPresenter;

    public PracticeResultHolder(View mainView, Context context, String practiceId) {
        super(mainView, context);
        this.practiceId = practiceId;
        drawResultPresenter = new DrawJsonRepository();
    }

    @Override
    public void initViews() {
        historyList = (XRecyclerView) findView(R.id.practice_result_history_list);
        scrollView = (ResultScrollView) findView(R.id.result_scroll_view);
        noDataLayout = (LinearLayout) findView(R.id.common_nodata_layout);
        historyList.setLayoutManager(new LinearLayoutManager(context));
        // Pull-refresh and load-more are off and nested scrolling is disabled. The list therefore
        // scrolls with the outer ResultScrollView, and paging comes from that view's bottom
        // callback.
        historyList.setPullRefreshEnabled(false);
        historyList.setLoadingMoreEnabled(false);
        historyList.setHasFixedSize(true);
        historyList.setNestedScrollingEnabled(false);
        scrollView.titleBar = (RelativeLayout) findView(R.id.titlebar);
        scrollView.scrollDistance =
                context.getResources().getDimensionPixelOffset(R.dimen.practice_result_progress_layout);
        scrollView.titleView = (TextView) findView(R.id.title_content);
        scrollView.addScrollButton(new ResultScrollView.ScrollButton(
                findView(R.id.leftbutton),
                R.drawable.img_mission_card_back,
                R.drawable.ic_left_black_arrow));
        scrollView.addScrollButton(new ResultScrollView.ScrollButton(
                findView(R.id.rightbutton),
                R.drawable.practice_result_share,
                R.drawable.practice_result_share_black));
        scrollView.setScrollViewListener(new ResultScrollView.ScrollViewListener() {
            @Override
            public void onScrollBottomListener() {
                // The adapter is read when the callback fires, so updateTitles must have created
                // it by then. A further page is requested only when some records are already
                // shown, and pageIndex is raised before the call.
                List<QuesRecordItemEntity> records = adapter.getData();
                if (CollectionUtils.isNotEmpty(records)) {
                    loadRecords(++pageIndex);
                }
            }
        });
        // Registers for RecordReasonableEvent, which is delivered to onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void updateTitles() {
        // On the first call the adapter is null, so getRecords supplies a new empty list; on a
        // later call the new adapter receives what the previous one's getData returns. pageIndex
        // goes back to 1, so the next bottom scroll requests page 2.
        adapter = new ResultRecordAdapter(context, getRecords());
        historyList.setAdapter(adapter);
        pageIndex = 1;
    }

    public void dismissWaiting() {
        ((PracticeResultActivity) context).cancelWaiting();
    }

    @Override
    public void bindListeners() {
        // The adapter is used here, so this must run after updateTitles. The click position is
        // treated as one past the data index, the same offset used by openRecordDetail,
        // openDialogueResult and the event handler.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                QuesRecordItemEntity record =
                        adapter.getData().get(position - 1);
                // Type 7 is the same value that selects the drawing row layout in getItemViewType.
                if (record.dialogueType == 7) {
                    openRecordDetail(record, position);
                } else {
                    openDialogueResult(position);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void loadRecords(final int page) {
        ZNApiSubscriber subscriber = new ZNApiSubscriber() {

            @Override
            public void onComplete() {
                // Completion and error both close the waiting indicator and end the list's refresh
                // state.
                dismissWaiting();
                if (historyList != null) {
                    historyList.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissWaiting();
                if (historyList != null) {
                    historyList.refreshComplete();
                }
            }

            @Override
            public void onNext(Object object) {
                GenericResp<QuestionRecordList.Entity> resp =
                        (GenericResp<QuestionRecordList.Entity>) object;

                // Page 1 clears the old items, and the rows showing them, before success is
                // checked. On an unsuccessful response nothing is bound, so the list stays empty
                // and the empty-state views are not updated.
                if (page == 1) {
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                }
                if (resp.isSuccess()) {
                    bindRecords(resp.getBody());
                }
            }
        };

        QuestionRecordList request = new QuestionRecordList(page, 10, practiceId);

        ZNApiExecutor.execute(request.build(), subscriber, (PracticeResultActivity) context);
    }

    private void openRecordDetail(QuesRecordItemEntity record, int position) {
        // Without a network connection only a toast is shown and nothing opens.
        if (!NetworkUtils.isAvailable()) {
            ToastUtils.show(context, getString(R.string.network), Toast.LENGTH_SHORT);
            return;
        }
        int index = position - 1;
        // Position 0 gives index -1 and is ignored. An empty record id shows an error toast
        // instead of starting the detail screen.
        if (index >= 0) {
            if (TextUtils.isEmpty(record.questionRecordId)) {
                ToastUtils.show(context, R.string.network_error, Toast.LENGTH_SHORT);
                return;
            }
            PracticeUserResultDetailActivity.start(context, record.questionRecordId);
        }
    }

    private void openDialogueResult(int position) {
        if (!NetworkUtils.isAvailable()) {
            ToastUtils.show(context, getString(R.string.network), Toast.LENGTH_SHORT);
            return;
        }
        int index = position - 1;
        // Opens only rows inside the current data whose scoreTotal is at least 0. Tapping a row
        // with a negative score, which bindHolder shows as an image instead of a number, does
        // nothing.
        if (index >= 0
                && getRecords().size() > index
                && getRecords().get(index).scoreTotal >= 0d) {
            // Stored before launch so that the RecordReasonableEvent sent back later can be
            // matched to this row.
            selectedPosition = position;
            Intent intent = new Intent(context, DialoguePracticeResultActivity.class);
            intent.putExtra("record_item", getRecords().get(index));
            // question_index carries the adapter position, one more than the data index.
            intent.putExtra("question_index", position);
            if (ruleDesc != null) {
                intent.putExtra("sore_rule", ruleDesc);
            }
            context.startActivity(intent);

            // After the launch, the record and question ids are reported as a statistics event
            // under the practice module.
            Map<String, String> map = new HashMap<>();
            map.put(context.getString(R.string.key_record_id),
                    getRecords().get(index).questionRecordId);
            map.put(context.getString(R.string.key_question_id), getRecords().get(index).questionId);
            String module = context.getString(R.string.practice_point);
            String event = context.getString(R.string.practice_check_answer_detail);
            com.pingan.common.core.stat.StatisticsUtils.report(module, event, map);
        }
    }

    private void bindRecords(QuestionRecordList.Entity entity) {
        if (entity != null) {
            // A null entity or list appends nothing, but the empty-state check still runs. After a
            // page-1 reply with no records the adapter is empty, so the no-data layout shows and
            // the list hides. A later page adds to the old rows and keeps the list visible.
            List<QuesRecordItemEntity> list = entity.list;
            if (list != null) {
                adapter.addData(list);
                adapter.notifyDataSetChanged();
            }
        }
        if (adapter.getData().size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
        }
    }

    private List<QuesRecordItemEntity> getRecords() {
        // Never returns null, so callers can size and index the result without checks.
        return adapter == null || adapter.getData() == null ? new ArrayList<QuesRecordItemEntity>() : adapter.getData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RecordReasonableEvent event) {
        // Acts only once a row has been opened. The row at selectedPosition - 1 changes only when
        // its record id equals the event's; isReasonable becomes 0 and the item is written back.
        // No notify call follows, so the row's views change only when the row is rebound.
        if (selectedPosition != -1) {
            List<QuesRecordItemEntity> records = getRecords();
            QuesRecordItemEntity record = records.get(selectedPosition - 1);
            if (!record.questionRecordId.equals(event.recordId)) {
                return;
            }
            record.isReasonable = 0;
            records.set(selectedPosition - 1, record);
        }
    }

    private static boolean isEvaluationQuestion(QuesRecordItemEntity record) {
        // Evaluation rows have itrainType 2 and dialogueType 4. bindHolder shows their result text
        // in place of a numeric score.
        return record.itrainType == 2
                && record.dialogueType == 4;
    }

    /**
     * Row holder for drawing records. It shows the state the shared repository holds for the row's
     * JSON file, retries through that repository, and opens the record detail when the record area
     * is tapped.
     */
    public static final class ResultDrawItemHolder extends BaseViewHolder {

        public View itemView;
        public PracticeDrawView drawView;
        public QuesRecordItemEntity record;
        public DrawJsonRepository presenter;

        public ResultDrawItemHolder(
                View itemView,
                BaseRecyclerAdapter.OnItemClickListener listener,
                DrawJsonRepository presenter) {
            super(itemView, listener);
            this.itemView = itemView;
            this.presenter = presenter;
            this.drawView = itemView.findViewById(R.id.view_draw);

            drawView.setOnOptionListener(new PracticeDrawView.OnOptionListener() {
                @Override
                public void onRetry() {
                    presenter.fetchResult(record.drawJsonFile);
                }
            });
            View questionRecord = itemView.findViewById(R.id.container_practice_record);
            questionRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(record.questionRecordId)) {
                        ToastUtils.show(v.getContext(),
                                R.string.network_error,
                                Toast.LENGTH_SHORT);
                        return;
                    }
                    PracticeUserResultDetailActivity.start(v.getContext(), record.questionRecordId);
                }
            });

            // Every drawing holder subscribes to the shared repository, so each emission, whatever
            // file it is for, makes this holder re-read the repository for its own record. Demand
            // is unbounded, and errors and completion are ignored; after either one, no more
            // updates arrive.
            this.presenter.observeResults()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.FlowableSubscriber() {

                        @Override
                        public void onSubscribe(org.reactivestreams.Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(Object result) {
                            bindRecord(record);
                        }

                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Reads the cached result for the record's file. Empty starts a fetch and leaves the view
         * as it is.
         */
        public void bindRecord(QuesRecordItemEntity record) {
            this.record = record;
            // The repository returns marker strings while a fetch runs or after it fails. Any
            // other non-empty string is drawing JSON.
            String json = presenter.getResult(record.drawJsonFile);
            if (TextUtils.isEmpty(json)) {
                presenter.fetchResult(record.drawJsonFile);
            } else if (DrawJsonRepository.RESULT_JSON_FETCHING.equals(json)) {
                drawView.showLoading();
            } else if (DrawJsonRepository.RESULT_JSON_ERROE.equals(json)) {
                drawView.showError();
            } else {
                drawView.showContent();
                drawView.setDrawJson(json);
            }
        }
    }

    /**
     * Adapter that picks the drawing layout for dialogue type 7 and the plain layout otherwise,
     * then fills each row's number, name, score and divider. As an inner class it gives the
     * holder's shared DrawJsonRepository to every drawing row.
     */
    public final class ResultRecordAdapter extends BaseRecyclerAdapter<QuesRecordItemEntity> {

        public ResultRecordAdapter(Context context, List<QuesRecordItemEntity> data) {
            super(context, data, R.layout.zn_result_record_item);
        }

        @Override
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            // viewType 7 comes from getItemViewType below. Drawing holders get the same click
            // listener as plain rows.
            if (viewType == 7) {
                View drawItemView = inflater.inflate(R.layout.zn_result_record_item_draw, null);
                return new ResultDrawItemHolder(drawItemView, onItemClickListener, drawResultPresenter);
            }
            View view = inflater.inflate(R.layout.zn_result_record_item, null);
            return new BaseViewHolder(view, onItemClickListener);
        }

        @Override
        public int getItemViewType(int position) {
            QuesRecordItemEntity record = getItem(position);
            if (record.dialogueType == 7) {
                return 7;
            }
            return super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void bindHolder(BaseViewHolder holder, int position) {
            if (this.getItemViewType(position) == 7) {
                QuesRecordItemEntity record = getItem(position);
                // Rows are numbered from 1, so position 0 shows 1.
                holder.getTextView(R.id.question_no).setText("" + (position + 1));
                // Drawing rows show the answer text where other rows show the question name.
                holder.getTextView(R.id.question_name).setText(record.answer);
                // A negative scoreTotal marks a row without a score, and the image replaces the
                // number. Otherwise the score shows as a whole number, in the pass colour when
                // isPass is true and in the fail colour when it is not.
                if (record.scoreTotal < 0d) {
                    holder.getImageView(R.id.score_image).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.question_score).setVisibility(View.GONE);
                } else {
                    holder.getImageView(R.id.score_image).setVisibility(View.GONE);
                    holder.getTextView(R.id.question_score).setVisibility(View.VISIBLE);
                    int score = NumberUtils.toInt(record.scoreTotal);
                    holder.getTextView(R.id.question_score).setText(String.valueOf(score));
                    if (record.isPass()) {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(0xFFFF8839);
                    } else {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(0xFFFF5A56);
                    }
                }
                ((ResultDrawItemHolder) holder).bindRecord(record);
            } else {
                QuesRecordItemEntity record = getItem(position);
                holder.getTextView(R.id.question_no).setText("" + (position + 1));
                holder.getTextView(R.id.question_name).setText(record.questionName);
                // Evaluation rows always show the score text, filled from result when result is
                // not null, and they skip the negative-score check.
                if (isEvaluationQuestion(record)) {
                    holder.getImageView(R.id.score_image).setVisibility(View.GONE);
                    holder.getTextView(R.id.question_score).setVisibility(View.VISIBLE);
                    if (record.result != null) {
                        holder.getTextView(R.id.question_score).setText(record.result);
                    }
                    if (record.isPass()) {
                        holder.getTextView(R.id.question_score).setTextColor(0xFFFF8839);
                    } else {
                        holder.getTextView(R.id.question_score).setTextColor(0xFFFF5A56);
                    }
                } else if (record.scoreTotal < 0d) {
                    holder.getImageView(R.id.score_image).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.question_score).setVisibility(View.GONE);
                } else {
                    holder.getImageView(R.id.score_image).setVisibility(View.GONE);
                    holder.getTextView(R.id.question_score).setVisibility(View.VISIBLE);
                    int score = NumberUtils.toInt(record.scoreTotal);
                    holder.getTextView(R.id.question_score).setText(String.valueOf(score));
                    if (record.isPass()) {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(0xFFFF8839);
                    } else {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(0xFFFF5A56);
                    }
                }
            }
            // The divider under the last row is hidden but keeps its space, because INVISIBLE does
            // not remove a view from layout.
            boolean isLast = position == data.size() - 1;
            if (isLast) {
                holder.getView(R.id.line).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Clears the data without notifying; loadRecords calls notifyDataSetChanged right after.
         */
        public void clearItems() {
            data.clear();
        }
    }

}
