// Stand-in for SoulPermission (com.qw.soul.permission) under the names its callers use: k() is the
// instance, g(permission) checks one permission, e(permissions, callback) checks and requests them.
package d.m.a.a;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;

import d.m.a.a.d.PermissionCallback;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    static PermissionCallback pending;

    public static SoulPermission k() {
        return INSTANCE;
    }

    private static Application app() {
        return ActivityThread.currentApplication();
    }

    /** The state of one permission. */
    public Permission g(String permission) {
        return new Permission(app().checkSelfPermission(permission));
    }

    /** Answers at once when all are granted; otherwise asks the user through PermissionActivity. */
    public void e(Permissions permissions, PermissionCallback callback) {
        String[] names = permissions.getPermissionsString();
        Permission[] states = new Permission[names.length];
        boolean all = true;
        for (int i = 0; i < names.length; i++) {
            states[i] = g(names[i]);
            all &= states[i].isGranted();
        }
        if (all) {
            callback.onAllPermissionOk(states);
            return;
        }
        pending = callback;
        Intent intent = new Intent(app(), PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, names);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app().startActivity(intent);
    }

    static void deliver(String[] names, int[] results) {
        PermissionCallback callback = pending;
        pending = null;
        if (callback == null) {
            return;
        }
        java.util.List<Permission> refused = new java.util.ArrayList<>();
        Permission[] all = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            int result = i < results.length ? results[i] : PackageManager.PERMISSION_DENIED;
            all[i] = new Permission(result);
            if (!all[i].isGranted()) {
                refused.add(all[i]);
            }
        }
        if (refused.isEmpty()) {
            callback.onAllPermissionOk(all);
        } else {
            callback.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
