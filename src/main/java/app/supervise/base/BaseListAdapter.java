/*
 * Adapts a list to a ListView with one row layout: getView gets a holder for the recycled or new
 * row through ViewHolder.get, then calls the subclass's convert with that holder, the item and its
 * position.
 */
package app.supervise.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.common.adapter.ViewHolder;

/** A ListView adapter over a list, one row layout; subclasses fill a row in convert(). */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mItems;
    private final int layoutRes;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.mContext = context;
        this.mItems = items;
        this.layoutRes = layoutRes;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount there is no null check here, since the ListView only asks for positions
        // below getCount.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutRes);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
