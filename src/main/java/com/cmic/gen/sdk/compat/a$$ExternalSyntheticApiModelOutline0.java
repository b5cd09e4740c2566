/*
 * Static helpers, all named m and told apart only by their parameter types, each forward one call
 * to a platform API on the object passed in and return its result, if any. None keeps state, so
 * they can be called in any order. Each needs the platform level that provides the API it calls.
 */
package com.cmic.gen.sdk.compat;

import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.window.OnBackInvokedDispatcher;

import androidx.core.widget.NestedScrollView;

import com.torvinor.module.download.LiveService;
import com.torvinor.openapi.ComboApplication;
import com.torvinor.support.base.BaseLifeCyleActivity;
import com.torvinor.support.base.BaseLifeCyleDialog;
import com.torvinor.support.basewebview.common.view.JoyPadContentWebView;
import com.mihoyo.platform.utilities.permissions.inner.PermissionActivity;

public final class a$$ExternalSyntheticApiModelOutline0 {
    public static OnBackInvokedDispatcher m(BaseLifeCyleActivity baseLifeCyleActivity) {
        return baseLifeCyleActivity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedDispatcher m(BaseLifeCyleDialog baseLifeCyleDialog) {
        return baseLifeCyleDialog.getOnBackInvokedDispatcher();
    }

    /**
     * Needs no instance because ComboApplication.getProcessName is called statically.
     */
    public static String m() {
        return ComboApplication.getProcessName();
    }

    public static void m(WindowManager.LayoutParams layoutParams, int cutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = cutoutMode;
    }

    public static void m(NestedScrollView nestedScrollView, Drawable drawable) {
        nestedScrollView.setVerticalScrollbarThumbDrawable(drawable);
    }

    /**
     * The int goes unchanged to stopForeground, so the platform decides what each flag value
     * means.
     */
    public static void m(LiveService liveService, int notificationBehavior) {
        liveService.stopForeground(notificationBehavior);
    }

    public static OnBackInvokedDispatcher m(PermissionActivity permissionActivity) {
        return permissionActivity.getOnBackInvokedDispatcher();
    }

    public static void m(JoyPadContentWebView joyPadContentWebView, boolean enabled) {
        joyPadContentWebView.setDefaultFocusHighlightEnabled(enabled);
    }
}
