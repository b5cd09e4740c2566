/*
 * A WebView built from a Context alone, with no behaviour of its own.
 */
package com.torvinor.support.basewebview.common.view;

import android.content.Context;
import android.webkit.WebView;

public class JoyPadContentWebView extends WebView {
    public JoyPadContentWebView(Context context) {
        super(context);
    }
}
