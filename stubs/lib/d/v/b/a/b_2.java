// Stand-in for hongyang's flowlayout (com.zhy.view.flowlayout.TagAdapter), under the name its
// callers use: the tags' data, one view per tag, and notifyDataChanged to rebuild the layout.
package d.v.b.a;

import android.view.View;

import java.util.List;

public abstract class b_2<T> {

    private final List<T> datas;
    private Runnable onChanged;

    public b_2(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(a_2 parent, int position, T t);

    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public void setOnDataChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
