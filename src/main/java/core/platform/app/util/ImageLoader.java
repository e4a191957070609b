package core.platform.app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylefen.manager_unilumin.R;

/** Loads an image address (or a local file path) into a view, with a placeholder meanwhile. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void display(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.course_placeholder)
                .error(R.drawable.course_placeholder).into(view);
    }
}
