/*
 * Feeds a ViewPager one ImageView per address, building each in instantiateItem and removing it in
 * destroyItem, with the view itself serving as the page's key object. The address list is held,
 * not copied, so changes to it need the pager to be notified.
 */
package core.platform.app.module.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import core.platform.app.util.ImageLoader;

/** One page image per address; a tap on a page is reported with its position. */
public class ImagePagerAdapter extends PagerAdapter {

    /** Told which page was tapped. */
    public interface OnImageClickListener {
        void onClick(int position);
    }

    private final Context context;
    private final List<String> urls;
    private OnImageClickListener listener;

    public ImagePagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Correct because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setTag(urls.get(position));
        ImageLoader.display(page, urls.get(position));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the pages exist still
                // receives taps; with none set, a tap does nothing.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
