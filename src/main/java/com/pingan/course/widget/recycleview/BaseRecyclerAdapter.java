/*
 * Base adapter that keeps the list and the click listener, and routes RecyclerView's create and
 * bind calls to createHolder and bindHolder. Subclasses supply bindHolder and may override
 * createHolder for other row layouts.
 */
package com.pingan.course.widget.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: rows inflate layoutResId unless createHolder says otherwise,
 * bindHolder fills the row at a data index, and row taps reach the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Gets the tapped row's position in the list that shows it. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected LayoutInflater inflater;
    protected List<T> data;
    protected int layoutResId;
    /**
     * Read when a holder is created, so set it before rows are built. Holders made earlier keep
     * the listener they were given.
     */
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutResId) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutResId = layoutResId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void addData(List<T> items) {
        // Appends in place without any notify call, so the RecyclerView shows the new rows only
        // after the caller notifies it.
        data.addAll(items);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The viewType is unused here; an override can branch on it.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(layoutResId, parent, false), onItemClickListener);
    }

    public abstract void bindHolder(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }
}
