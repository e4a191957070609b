package app.common.base.widget.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/** Asks for one runtime permission through the activity and reports the user's answer. */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        /** The user declined before; called before asking again. */
        void onRationale();
    }

    private static final int REQUEST_CODE = 0x7A01;

    private final Activity activity;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** Answers at once when the permission is held, else asks the user. */
    public void requestPermission(String permission, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        this.callback = callback;
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            callback.onRationale();
        }
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    /** Passes the activity's permission result to the waiting callback. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        PermissionCallback waiting = callback;
        callback = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            waiting.onGranted();
        } else {
            waiting.onDenied();
        }
    }
}
