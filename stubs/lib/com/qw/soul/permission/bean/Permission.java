// Stand-in for SoulPermission (com.qw.soul.permission): the answer for one permission, granted or not.
package com.qw.soul.permission.bean;

import android.content.pm.PackageManager;

/**
 * Keeps no permission name or rationale flag, unlike SoulPermission's Permission.
 */
public class Permission {
    private final int grantResult;

    public Permission(int grantResult) {
        this.grantResult = grantResult;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }
}
