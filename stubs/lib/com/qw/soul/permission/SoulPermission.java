// Stand-in for SoulPermission (com.qw.soul.permission): checks one permission, or checks and
// requests several through PermissionActivity.
package com.qw.soul.permission;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    static CheckRequestPermissionsListener pending;

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    private static Application app() {
        return ActivityThread.currentApplication();
    }

    /** The state of one permission. */
    public Permission checkSinglePermission(String permission) {
        return new Permission(app().checkSelfPermission(permission));
    }

    /** Answers at once when all are granted; otherwise asks the user through PermissionActivity. */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener callback) {
        String[] names = permissions.getPermissionsString();
        Permission[] states = new Permission[names.length];
        boolean all = true;
        for (int i = 0; i < names.length; i++) {
            states[i] = checkSinglePermission(names[i]);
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
        CheckRequestPermissionsListener callback = pending;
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
