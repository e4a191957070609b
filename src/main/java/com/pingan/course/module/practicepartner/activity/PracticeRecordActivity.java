/*
 * Lists the user's finished practice records in a paged list with pull-to-refresh and load-more.
 * loadPage(1) clears the accumulated records; later calls append the next page to them. When a
 * request completes, onComplete either hands the whole accumulated list to RecordAdapter, which
 * keeps its own copy, or shows the no-data layout when nothing has loaded. Tapping a row opens
 * PracticeResultActivity with that record's ids, time limit and type flags. The sign-question
 * button is hidden at creation but still wired to open SignQuestionActivity.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.MyPracticeRecordList;
import com.pingan.base.module.http.api.practicepartner.MyPracticeRecordList.Entity;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.Logger;
import com.pingan.common.core.toast.ToastUtils;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.DateUtils;
import com.pingan.zhiniao.ui.XPageListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 练习记录
 *
 */
@Route(group = "\u667a\u80fd\u966a\u7ec3", name = "\u7ec3\u4e60\u8bb0\u5f55", path = "/practice_partner/PracticeRecord")
public class PracticeRecordActivity extends BaseActivity {

    /**
     * Log tag used when a page request fails.
     */
    private static final String TAG = PracticeRecordActivity.class.getSimpleName();

    private ImageView signQuestionButton;

    private XPageListView listView;

    /** 每页记录 */
    private static final int PAGE_SIZE = 10;

    private RecordAdapter adapter;

    /**
     * One-based page number sent with the request; loadPage(1) resets it and every other call
     * advances it by one, stepped back if that page fails.
     */
    private int pageIndex = 1;

    /**
     * Every row loaded since the last reset to page 1, in arrival order; the adapter only sees it
     * through setData.
     */
    private List<Entity.Record> records = new ArrayList<Entity.Record>();

    /**
     * Set to the size of the latest response's list, not a sum over pages; showContent compares it
     * with PAGE_SIZE to decide the footer.
     */
    private int total;

    /**
     * Overwritten in onCreate by the intent extra, which is null when the caller did not set it.
     */
    private String pageFrom = "";

    private LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_exercise_record);

        pageFrom = getIntent().getStringExtra("page_from");

        signQuestionButton = (ImageView) findViewById(R.id.iv_sign_question);

        adapter = new RecordAdapter(this);
        listView = (XPageListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // Matches the request size passed to MyPracticeRecordList, so the list view and server
        // agree on rows per page.
        listView.setPageSize(PAGE_SIZE);
        // 支持翻页
        listView.setPullLoadEnable(true);
        // 支持下拉刷新
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Positions are treated as shifted by one. Index records.size()+1 counts as the
                // footer and is ignored; any other index maps to adapter item index-1. For
                // example, with 10 records, index 11 is skipped and index 3 opens item 2.
                if (index == records.size() + 1)
                    // click footview
                    return;
                // click question item
                Entity.Record record = (Entity.Record) adapter.getItem(index - 1);
                openResult(record.getQuesBankId(), record.getExerciseId(),
                        record.getStudyRecordId(), record.getTimeLimited(),
                        record.isPracticeType(), record.isRobot());
            }
        });
        listView.setPageListener(new XPageListView.IXListViewLoadMore() {
            @Override
            public void onLoadMore(int page) {
                // The page number only decides between reset and next: 1 resets, and any other
                // value simply advances pageIndex by one.
                loadPage(page);
            }
        });
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);

        this.findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing in this class makes the button visible again, so its click listener below only
        // fires if it is shown elsewhere.
        signQuestionButton.setVisibility(View.GONE);

        signQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeRecordActivity.this, SignQuestionActivity.class);
                intent.putExtra("page_from", getString(R.string.value_page_from_mine));
                startActivity(intent);
            }
        });
        loadPage(1);
    }

    private void loadPage(int page) {
        // Every path that ends the request, onError or onComplete, calls cancelWaiting to pair
        // with this.
        addWaiting();
        if (page == 1) {
            pageIndex = 1;
            records.clear();
        } else {
            // Advanced before the request and stepped back when it fails, so the next load-more
            // asks for the failed page again.
            pageIndex++;
        }
        // Each request ends in onError, or in onNext followed by onComplete; page is captured so
        // the callbacks know whether to step pageIndex back.
        ZNApiSubscriber callback = new ZNApiSubscriber<GenericResp<MyPracticeRecordList.Entity>>() {

            @Override
            public void onError(Throwable e) {
                cancelWaiting();
                if (page != 1) {
                    pageIndex--;
                }
                // Rows loaded before the failed page stay shown.
                showContent(!records.isEmpty());
                Logger.error(TAG,
                        String.format("pull record list failed:%s", e.getMessage()));
            }

            @Override
            public void onNext(GenericResp<Entity> resp) {
                if (resp.isSuccess()) {
                    Entity entity = resp.getBody();
                    if (entity.list != null) {
                        // A null list leaves both records and total unchanged, so the footer
                        // decision reuses the previous page's size.
                        total = entity.list.size();
                        records.addAll(entity.list);
                    }
                } else {
                    // A server-side failure shows a toast and steps back a later page; onComplete
                    // still updates the list or the no-data view.
                    if (page != 1) {
                        pageIndex--;
                    }
                    ToastUtils.show(PracticeRecordActivity.this, resp.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A successful but empty first page, or a failed body with nothing loaded before,
                // lands here and shows the no-data layout.
                if (records.isEmpty()) {
                    showContent(false);
                } else {
                    showContent(true);
                    // The adapter copies the list, so later changes to records reach the screen
                    // only through this call.
                    adapter.setData(records);
                }
                cancelWaiting();
            }
        };
        // pageIndex has already been advanced above. For example, after two load-more calls
        // following a reset, this requests page 3.
        ZNApiExecutor.execute(new MyPracticeRecordList(pageIndex, PAGE_SIZE).build(), callback, this);
    }

    /**
     * Stops both spinners whichever gesture started the load, then switches between the list and
     * the no-data layout.
     */
    private void showContent(boolean show) {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (!show) {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // A short page hides the footer and a full page shows it. For example, 7 rows hide it,
            // while 10 rows keep it because another page may exist.
            if (total < PAGE_SIZE) {
                listView.footer.hide();
            } else {
                listView.footer.show();
            }
        }
    }

    /**
     * The extra keys match those PracticeResultActivity reads in onCreate, including "exercies_id"
     * as spelled there.
     */
    private void openResult(String questionBankId, String exerciseId, String studyRecordId, int timeLimited,
            boolean isPractice, boolean isRobot) {

        Intent intent = new Intent(this, PracticeResultActivity.class);
        intent.putExtra("question_bank_id", questionBankId);
        intent.putExtra("exercies_id", exerciseId);
        intent.putExtra("study_record_id", studyRecordId);
        intent.putExtra("is_practice", isPractice);
        intent.putExtra("time_limited", timeLimited);
        intent.putExtra("is_robot", isRobot);
        startActivity(intent);
    }

    /**
     * Inner adapter whose own records field shadows the activity's list, so records inside it
     * always means the adapter's copy.
     */
    private final class RecordAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private Context context;

        private List<Entity.Record> records = new ArrayList<Entity.Record>();

        private RecordAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int pos) {
            return records.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RecordViewHolder holder;
            // Rows are inflated once and then reused through the tagged holder, so every field
            // below must be set on each bind to clear the previous row's values.
            if (convertView == null) {
                holder = new RecordViewHolder();
                convertView = inflater.inflate(R.layout.zn_item_practice_record, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }
            final Entity.Record record = getRecord(position);
            holder.titleView.setText(record.quesBankName);

            // Practice-type records allow the title 13 ems; every other type gets 11.
            int maxLen = record.isPracticeType() ? 13 : 11;

            holder.titleView.setMaxEms(maxLen);

            if (record.isMissionType()) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            String completeDate = record.completedDate;
            // A null or empty date sets blank text, so a reused row does not keep the previous
            // record's time.
            if (completeDate != null && !"".equals(completeDate)) {
                String dateText = DateUtils.format(record.completedDate, "yyyy.MM.dd  HH:mm:ss");
                holder.timeView.setText(dateText);
            } else {
                holder.timeView.setText("");
            }
            double score = record.scoreTotal;
            String scoreStr = null;
            // 0 and 100 print without decimals; any other score uses two decimals. For example,
            // 87.5 prints "87.50", and 99.999 rounds to "100.00" through the format.
            if (score == 0) {
                scoreStr = "0";
            } else {
                if (score == 100) {
                    scoreStr = "100";
                } else {
                    scoreStr = scoreFormat.format(score);
                }
            }
            holder.scoreView.setText(scoreStr);
            holder.scoreView.setTextColor(context.getResources().getColor(
                    record.isPass() ? R.color.record_pass : R.color.record_not_pass));
            return convertView;
        }

        /**
         * Initialized when the adapter is constructed, so it is ready before the first getView
         * call despite being declared after it.
         */
        private DecimalFormat scoreFormat = new DecimalFormat("0.00");

        /**
         * Clears and refills the adapter's own list, so passing the activity's records list does
         * not empty the source.
         */
        public void setData(List<Entity.Record> records) {
            this.records.clear();
            this.records.addAll(records);
            notifyDataSetChanged();
        }

        private Entity.Record getRecord(int pos) {
            return records.get(pos);
        }

        private final class RecordViewHolder {
            TextView titleView;

            TextView timeView;

            TextView scoreView;

            ImageView imageView;
        }

    }

}
