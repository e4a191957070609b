// Stand-in for SoulPermission (com.qw.soul.permission), its request listener under the name callers use.
package d.m.a.a.d;

import com.qw.soul.permission.bean.Permission;

public interface PermissionCallback {
    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
