package core.platform.app.module.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;

import java.util.List;

/** Courses recommended beside a course. */
public class RecommendAdapter extends BaseAdapter {

    private final Context context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(courses.get(position).getTitle());
        return row;
    }
}
