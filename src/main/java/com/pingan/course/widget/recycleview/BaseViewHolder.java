/*
 * Row holder that caches child views by id after their first lookup, and wires a tap on the whole
 * row to the adapter's item listener.
 */
package com.pingan.course.widget.recycleview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row whose views are looked up once; a tap on it reports the row's layout position. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    /**
     * The listener is captured once here; a null listener makes taps do nothing.
     */
    public BaseViewHolder(View itemView, final BaseRecyclerAdapter.OnItemClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getLayoutPosition is the position in the latest layout, which can differ from
                // the adapter position while updates are pending.
                listener.onItemClick(getLayoutPosition());
            }
        });
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }
}
