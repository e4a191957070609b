// Stand-in for SoulPermission (com.qw.soul.permission): the screen that asks the user for the
// permissions of one request and hands the answer back to SoulPermission.
package com.qw.soul.permission;

import android.app.Activity;
import android.os.Bundle;

/**
 * SoulPermission itself asks from a fragment on the top activity, not from a screen of its own.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SoulPermission.deliver(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), grantResults);
        finish();
    }
}
