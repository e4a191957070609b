/*
 * Gathers small static helpers that the screens share and keeps no state. They cover null-safe
 * text and list checks, url editing, status bar and window flags, layout params and dp conversion.
 * Several are other names for another helper here and behave exactly like it: isEmptyList,
 * appendParam, equalsText, dpToPx and setStatusBarLight.
 */
package core.platform.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

/** View and text helpers of the app's screens. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean isEmpty(String text) {
        // Whitespace counts as content here; isBlank is the check that trims.
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** Equal texts, null equal only to null. */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The last path segment of a url, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Opens the system settings page of this app. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the call work from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Lets the page draw under a transparent status bar (API 21+). */
    public static void setStatusBarTransparent(Activity activity, boolean transparent) {
        // Below Lollipop, or when transparent is false, it returns without touching the window, so
        // it never undoes an earlier transparent bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !transparent) {
            return;
        }
        // setStatusBarColor takes effect only with DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content lay out under the status bar. OR-ing
        // keeps the flags already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }

    /** Appends name=value to the url, after "?" or "&" as the url already has a query or not. */
    public static String addUrlParam(String url, String name, String value) {
        // The value is appended as given, without URL-encoding. Adding page=2 to /list?x=1 gives
        // /list?x=1&page=2, and to /list gives /list?page=2.
        return url + (url.contains("?") ? "&" : "?") + name + "=" + value;
    }

    public static void scrollToTop(ScrollView scrollView) {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public static void setVisible(View view, boolean visible) {
        // Hiding uses GONE, so the view also gives up its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setHeight(View view, int height) {
        // The view must already have layout params from a parent layout; height is in pixels.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Sets the layout weight of a view inside a LinearLayout. */
    public static void setWeight(View view, float weight) {
        // The cast holds only when the parent is a LinearLayout; other params raise
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 3 dp at density 1.5 is 4.5 + 0.5, which
        // gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimen by name. If it is missing, the id is 0 and
        // the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Dark status-bar text on a light page (API 23+), light text otherwise. */
    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only LIGHT_STATUS_BAR is set or cleared; other UI flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Dark status-bar icons on a light bar, or light ones. */
    public static void setStatusBarLight(Activity activity, boolean light) {
        setStatusBarDarkText(activity, light);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A count for a small label: 10000 and more as "1.2w". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Divides by 10000 and keeps one decimal, e.g. 12345 gives 1.2w and 19999 rounds to 2.0w.
        return String.format(java.util.Locale.US, "%.1fw", count / 10000.0);
    }

    public static String[] join(List<String> texts) {
        // Keeps the order; an empty list gives an empty array.
        return texts.toArray(new String[0]);
    }

    public static String appendParam(String url, String key, String value) {
        return addUrlParam(url, key, value);
    }

    public static boolean equalsText(String a, String b) {
        return isEquals(a, b);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static void stopMarquee(TextView view) {
        // Clearing the selected state stops a marquee that runs on selection.
        view.setSelected(false);
    }

    public static void setFullScreen(Window window, boolean fullScreen) {
        if (fullScreen) {
            // FLAG_FULLSCREEN hides the status bar while this window is in front; clearing the
            // flag shows the bar again.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
