/*
 * A plain Dialog whose only constructor passes the Context to Dialog.
 */
package com.torvinor.support.base;

import android.app.Dialog;
import android.content.Context;

public class BaseLifeCyleDialog extends Dialog {
    public BaseLifeCyleDialog(Context context) {
        super(context);
    }
}
