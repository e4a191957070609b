/*
 * Runs the runtime-permission flow for one permission at a time. requestPermission either answers
 * at once or stores the callback and asks the system. The activity must pass its permission result
 * into handlePermissionsResult, or into the onRequestPermissionsResult alias, for the stored
 * callback to hear the answer. Only one callback is held, so a second request made before the
 * first is answered replaces it.
 */
package core.platform.app.widget.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Asks for one runtime permission through the activity and reports the answer. */
public class PermissionHelper {

    /** Told whether the permission was granted, denied, or needs explaining as it is asked again. */
    public interface Callback {
        void onGranted();

        void onDenied();

        void onRationale();
    }

    /** The same answers, under the name the practise screen uses. */
    public interface PermissionCallback extends Callback {
    }

    /**
     * Tags the requests this helper makes. Results carrying any other code are ignored, so the
     * activity can forward every result here.
     */
    private static final int REQUEST_CODE = 0x5e1;

    private final Activity activity;
    private Callback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** Grants at once when the app holds it, else asks the user; the activity forwards the answer. */
    public void requestPermission(String permission, Callback callback) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        // Stored only when the system is asked, so a permission that is already granted leaves any
        // pending callback untouched.
        this.callback = callback;
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            // The rationale is reported and the request still goes out, so the same callback later
            // also gets onGranted or onDenied.
            callback.onRationale();
        }
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handlePermissionsResult(requestCode, permissions, grantResults);
    }

    /** Passes the activity's permission result to the waiting callback. */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Cleared before calling out, so each request is answered once and a repeated result with
        // this code is dropped.
        Callback answered = callback;
        callback = null;
        // Only the first entry is read, since a single permission is asked; an empty result array
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            answered.onGranted();
        } else {
            answered.onDenied();
        }
    }
}
