package core.platform.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

/** Small view, text and window helpers. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Dark status-bar icons on a light bar, or light ones. */
    public static void setStatusBarLight(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A count for a small label: 10000 and more as "1.2w". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.US, "%.1fw", count / 10000.0);
    }

    public static String[] join(List<String> texts) {
        return texts.toArray(new String[0]);
    }

    /** Adds key=value to a URL's query. */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + Uri.encode(key) + "=" + Uri.encode(value);
    }

    public static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void stopMarquee(TextView view) {
        view.setSelected(false);
    }

    public static void setFullScreen(Window window, boolean fullScreen) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
