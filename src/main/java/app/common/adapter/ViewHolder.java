/*
 * Caches a list row and its child views. get() either inflates a new row and tags it with a fresh
 * holder, or returns the holder kept in a recycled row's tag. getView() looks each id up once with
 * findViewById and then serves it from a SparseArray.
 */
package app.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One list row: inflated once, its views looked up once and kept. */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The holder stores itself in the row's tag, which get() reads back when the list hands
        // the row in again.
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or of a new row of the layout. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id absent from the row is cached as null, so later lookups of it return null too.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
