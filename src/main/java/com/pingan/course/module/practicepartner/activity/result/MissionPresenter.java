/*
 * Builds the mission page view and fills its list from the MyMissionList request. The constructor
 * inflates the page and attaches an ArrayAdapter whose rows show name, progress and end date.
 * refresh shows the activity's waiting indicator and runs the request bound to the activity's
 * lifecycle. It then refills the adapter on the main thread and switches between the list and the
 * empty text.
 */
package com.pingan.course.module.practicepartner.activity.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.MyMissionList;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.Logger;
import com.pingan.common.core.toast.ToastUtils;
import com.pingan.course.module.practicepartner.R;

import java.util.ArrayList;

/** The mission page: the user's missions with their progress, loaded again on each refresh. */
public class MissionPresenter {

    private static final String TAG = MissionPresenter.class.getSimpleName();

    private final BaseActivity activity;

    private final View view;

    private final ListView listView;

    private final TextView emptyView;

    private final ArrayAdapter<MyMissionList.Entity.Mission> adapter;

    public MissionPresenter(BaseActivity activity) {
        this.activity = activity;
        // Inflated without a parent, so the root's layout_ attributes are dropped and the caller
        // must add getView() to a container itself.
        view = LayoutInflater.from(activity).inflate(R.layout.zn_view_practice_mission, null);
        listView = view.findViewById(R.id.mission_list);
        emptyView = view.findViewById(R.id.mission_empty);
        // The row layout given here is used only by the default getView, which the override
        // replaces; the list starts empty.
        adapter = new ArrayAdapter<MyMissionList.Entity.Mission>(activity, R.layout.zn_item_practice_mission,
                new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the list offers one, and inflates a new row only
                // otherwise.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.zn_item_practice_mission, parent, false);
                // Progress is formatted with the finished count first and the total count second;
                // the end date takes the mission's endDate as is.
                MyMissionList.Entity.Mission mission = getItem(position);
                ((TextView) row.findViewById(R.id.mission_name)).setText(mission.missionName);
                ((TextView) row.findViewById(R.id.mission_progress)).setText(getContext().getString(
                        R.string.practice_mission_progress, mission.finishedCount, mission.totalCount));
                ((TextView) row.findViewById(R.id.mission_end_date)).setText(getContext().getString(
                        R.string.practice_mission_end_date, mission.endDate));
                return row;
            }
        };
        listView.setAdapter(adapter);
    }

    public View getView() {
        return view;
    }

    /** Loads the missions; an empty list or a failure shows the empty text instead. */
    public void refresh() {
        // Every path must end in cancelWaiting: onComplete does it after an answer or an early
        // lifecycle cutoff, onError after a failure.
        activity.addWaiting();
        // The activity doubles as lifecycle provider, so callbacks stop once it reaches its end
        // event.
        ZNApiExecutor.execute(new MyMissionList().build(),
                new ZNApiSubscriber<GenericResp<MyMissionList.Entity>>() {
                    @Override
                    public void onNext(GenericResp<MyMissionList.Entity> resp) {
                        // Old rows are cleared before any check, so a failed code leaves the list
                        // empty rather than stale.
                        adapter.clear();
                        if (resp.isSuccess() && resp.getBody() != null && resp.getBody().list != null) {
                            adapter.addAll(resp.getBody().list);
                        } else if (!resp.isSuccess()) {
                            // Only a failed code raises a toast, showing the server's message.
                            ToastUtils.show(activity, resp.getMessage(), Toast.LENGTH_SHORT);
                        }
                        // A success with no body or no list reaches here with an empty adapter, so
                        // the empty text shows without a toast.
                        showList(!adapter.isEmpty());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onComplete does not follow an error, so the waiting indicator is
                        // cancelled here.
                        activity.cancelWaiting();
                        Logger.error(TAG, "pull mission list failed:" + t.getMessage());
                        // The adapter is left as it was on error, so rows from an earlier refresh
                        // stay visible; with none, the empty text shows.
                        showList(!adapter.isEmpty());
                    }

                    @Override
                    public void onComplete() {
                        // Also runs when the lifecycle binding ends the stream early.
                        activity.cancelWaiting();
                    }
                }, activity);
    }

    private void showList(boolean show) {
        // Exactly one of the list and the empty text is visible; GONE also frees the hidden view's
        // space.
        listView.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
