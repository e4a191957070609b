/*
 * Routes every image load through load, which ties Glide to the view's lifecycle. It shows a
 * placeholder while loading and an error drawable on failure; the other methods only choose those
 * drawables.
 */
package core.platform.app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylefen.manager_unilumin.R;

/** Loads remote images into views through Glide. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads the url, showing placeholderRes meanwhile and errorRes on failure (0: none). */
    public static void load(ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(view).load(url).placeholder(placeholderRes).error(errorRes).into(view);
    }

    /** The same as load: the url over a placeholder (0: none). */
    public static void displayImage(ImageView view, String url, int placeholderRes, int errorRes) {
        load(view, url, placeholderRes, errorRes);
    }

    /** Loads a user's avatar over the default picture of the user's sex (2: female). */
    public static void loadAvatar(ImageView view, String url, int sex) {
        // Any sex value other than 2 gets the male picture, both while loading and on failure.
        int avatar = sex == 2 ? R.drawable.app_avatar_female : R.drawable.app_avatar_male;
        load(view, url, avatar, avatar);
    }

    /** The url over the course placeholder. */
    public static void display(ImageView view, String url) {
        load(view, url, R.drawable.course_placeholder, R.drawable.course_placeholder);
    }
}
