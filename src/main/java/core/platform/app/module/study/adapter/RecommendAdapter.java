/*
 * Binds a list of recommended courses to list rows. Each row shows the course's middle icon
 * through ImageLoader, its title and its like count. A tap opens CourseInfoActivity for that
 * course. The adapter reads the list it was given directly, so the owner's later changes to that
 * list show after notifyDataSetChanged.
 */
package core.platform.app.module.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;

import java.util.List;

import core.platform.app.util.ImageLoader;

/** Courses recommended beside a course: cover, title and likes; a tap opens the course. */
public class RecommendAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference; getCount and getView index straight into it.
     */
    private final List<RecommendCourseVo> courses;

    public RecommendAdapter(Context context, List<RecommendCourseVo> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public RecommendCourseVo getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list view passes one, and inflates a new row only
        // otherwise. Every field and the listener are set again, so nothing from the previous
        // course stays.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.course_recommend_item, parent, false);
        final RecommendCourseVo vo = courses.get(position);
        ImageLoader.display(row.findViewById(R.id.course_recommend_icon), vo.getMiddleIcon());
        ((TextView) row.findViewById(R.id.course_recommend_title)).setText(vo.getTitle());
        ((TextView) row.findViewById(R.id.course_recommend_likes))
                .setText(context.getString(R.string.course_recommend_likes, vo.getAppraiseNum()));
        // A new listener on each bind captures this row's course.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The courseId extra is a long parsed from the course's string id, which must be a
                // decimal number, e.g. "42" becomes 42L.
                context.startActivity(new Intent(context, CourseInfoActivity.class)
                        .putExtra("courseId", Long.parseLong(vo.getCourseId())));
            }
        });
        return row;
    }
}
