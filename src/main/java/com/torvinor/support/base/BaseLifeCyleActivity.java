/*
 * A plain Activity with no added code; CompatExample builds it through Robolectric.
 */
package com.torvinor.support.base;

import android.app.Activity;

public class BaseLifeCyleActivity extends Activity {
}
