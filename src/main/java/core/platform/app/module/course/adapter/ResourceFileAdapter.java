package core.platform.app.module.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseResourceFileVo;

import java.util.List;

/** The files attached to a course. */
public class ResourceFileAdapter extends BaseAdapter {

    private final Context context;
    private final List<CourseResourceFileVo> files;

    public ResourceFileAdapter(Context context, List<CourseResourceFileVo> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public CourseResourceFileVo getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(files.get(position).getFileName());
        return row;
    }

    /** Stops what the rows hold open. */
    public void release() {
    }
}
