// Stand-in for hongyang's base-rvadapter (com.zhy.adapter.recyclerview.base.ViewHolder), under the
// names its callers use: d finds a view, e sets a background, f a text, g a text colour, h the
// visibility (GONE when hidden).
package d.v.a.a.c;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public c_2(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T d(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public c_2 e(int viewId, int backgroundRes) {
        d(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public c_2 f(int viewId, String text) {
        TextView view = d(viewId);
        view.setText(text);
        return this;
    }

    public c_2 g(int viewId, int colorRes) {
        TextView view = d(viewId);
        view.setTextColor(itemView.getContext().getResources().getColor(colorRes));
        return this;
    }

    public c_2 h(int viewId, boolean visible) {
        d(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
