package core.platform.app.widget.permission;

import android.app.Activity;

/** Asks for one runtime permission through the activity and reports the answer. */
public class PermissionHelper {

    /** Told whether the permission was granted, denied, or needs explaining first. */
    public interface Callback {
        void onGranted();

        void onDenied();

        void onRationale();
    }

    public PermissionHelper(Activity activity) {
    }

    public void requestPermission(String permission, Callback callback) {
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
