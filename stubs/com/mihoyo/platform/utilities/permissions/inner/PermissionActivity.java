// Stand-in for an outside library's permission screen: a plain Activity.
package com.mihoyo.platform.utilities.permissions.inner;

import android.app.Activity;

public class PermissionActivity extends Activity {
}
