/*
 * Lists a course's files and downloads one on tap into a per-file folder, writing to a ".tmp"
 * sibling and renaming it on success. Two maps keyed by file id drive the rows: downloads holds
 * the handler of each running transfer and blocks a second start, and states holds the latest
 * progress, done or failure text, which overrides the size or done label computed in getView.
 * Every callback writes states and refreshes the whole list.
 */
package core.platform.app.module.course.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseResourceFileVo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiRequest;
import core.platform.app.util.StoragePaths;

/**
 * The files attached to a course: name and size; a tap downloads the file under the app's
 * enclosure folder, showing its progress. release() stops the downloads still running.
 */
public class ResourceFileAdapter extends BaseAdapter {

    private final Context context;
    private final List<CourseResourceFileVo> files;
    /**
     * An entry exists only while a transfer runs; it is removed on success or failure and cleared
     * by release.
     */
    private final Map<String, HttpHandler<File>> downloads = new HashMap<>();
    private final Map<String, String> states = new HashMap<>();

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

    /** Where a file is kept once downloaded (while downloading, beside it as .tmp). */
    private static File localFile(CourseResourceFileVo vo) {
        return new File(StoragePaths.getBaseDir() + "/enclosure/" + vo.getFileId() + "/" + vo.getFileName());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.course_file_item, parent, false);
        final CourseResourceFileVo vo = files.get(position);
        ((TextView) row.findViewById(R.id.course_file_name)).setText(vo.getFileName());
        String state = states.get(vo.getFileId());
        // With no recorded state, a file already on disk shows as done and any other file shows
        // its size in short form.
        if (state == null) {
            state = localFile(vo).isFile() ? context.getString(R.string.course_file_done)
                    : Formatter.formatShortFileSize(context, vo.getFileSize());
        }
        ((TextView) row.findViewById(R.id.course_file_state)).setText(state);
        // The listener is set again on every bind, because a recycled row would otherwise download
        // the file of the row it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(vo);
            }
        });
        return row;
    }

    private void download(final CourseResourceFileVo vo) {
        // A running transfer or a finished file makes the tap do nothing, so repeated taps never
        // start a second transfer.
        if (downloads.containsKey(vo.getFileId()) || localFile(vo).isFile()) {
            return;
        }
        downloads.put(vo.getFileId(), ApiRequest.downloadFile(vo.getFileUrl(), localFile(vo).getAbsolutePath() + ".tmp",
                new RequestCallBack<File>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // Percent of bytes so far: 512 of 2048 gives 25; an unknown total of 0
                        // shows 0 instead of dividing by zero.
                        int percent = total > 0 ? (int) (current * 100 / total) : 0;
                        show(vo, context.getString(R.string.course_file_downloading, percent));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        downloads.remove(vo.getFileId());
                        // The finished .tmp file takes its final name, which getView and download
                        // then treat as done.
                        responseInfo.result.renameTo(localFile(vo));
                        show(vo, context.getString(R.string.course_file_done));
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Dropping the entry and the partial .tmp file lets a later tap start
                        // again from scratch.
                        downloads.remove(vo.getFileId());
                        new File(localFile(vo).getAbsolutePath() + ".tmp").delete();
                        show(vo, context.getString(R.string.course_info_activity_035));
                    }
                }));
    }

    private void show(CourseResourceFileVo vo, String state) {
        states.put(vo.getFileId(), state);
        notifyDataSetChanged();
    }

    /** Stops the downloads still running. */
    public void release() {
        // Each running transfer is paused and forgotten; the states text stays as it was, and a
        // later tap can start the file anew.
        for (HttpHandler<File> handler : downloads.values()) {
            handler.pause();
        }
        downloads.clear();
    }
}
