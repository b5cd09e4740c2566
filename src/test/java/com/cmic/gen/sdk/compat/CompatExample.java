/*
 * Runs under Robolectric so that real platform objects can be built: two Activities through
 * buildActivity().setup(), a Dialog, window layout params, a NestedScrollView, a WebView and a
 * started Service. Each object goes to one of the static m overloads of
 * a$$ExternalSyntheticApiModelOutline0, and the process-name overload is called with no argument.
 * After each call the example reads the matching property back off the object, or off the
 * Robolectric shadow for the Service, and turns it into one labelled line. forwardEach gathers the
 * eight lines in a fixed order that CompatForwardersTest compares as a whole, so adding, dropping
 * or reordering a line changes both files.
 */
package com.cmic.gen.sdk.compat;

import android.app.Service;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;

import com.mihoyo.platform.utilities.permissions.inner.PermissionActivity;
import com.torvinor.module.download.LiveService;
import com.torvinor.support.base.BaseLifeCyleActivity;
import com.torvinor.support.base.BaseLifeCyleDialog;
import com.torvinor.support.basewebview.common.view.JoyPadContentWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates each class that the compat forwarders name, calls each forwarder once and prints what it
 * did, as read back from the platform object.
 */
@RunWith(RobolectricTestRunner.class)
public class CompatExample {
    @Test
    public void run() {
        for (String line : forwardEach()) {
            System.out.println(line);
        }
    }

    static List<String> forwardEach() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> out = new ArrayList<>();
        // Only the simple class name of the returned object is kept, so the line does not depend
        // on which instance comes back; the test expects ProxyOnBackInvokedDispatcher here and for
        // the other two dispatcher lines.
        out.add("activity dispatcher: " + a$$ExternalSyntheticApiModelOutline0.m(Robolectric.buildActivity(BaseLifeCyleActivity.class).setup().get()).getClass().getSimpleName());
        out.add("dialog dispatcher: " + a$$ExternalSyntheticApiModelOutline0.m(new BaseLifeCyleDialog(context)).getClass().getSimpleName());
        out.add("permission activity dispatcher: " + a$$ExternalSyntheticApiModelOutline0.m(Robolectric.buildActivity(PermissionActivity.class).setup().get()).getClass().getSimpleName());
        // The result is printed as it is, and the test compares it with the processName in the
        // application's ApplicationInfo.
        out.add("process name: " + a$$ExternalSyntheticApiModelOutline0.m());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        a$$ExternalSyntheticApiModelOutline0.m(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES is the constant 1, so the test expects the
        // field to read back as 1.
        out.add("cutout mode: " + layoutParams.layoutInDisplayCutoutMode);
        NestedScrollView scrollView = new NestedScrollView(context);
        a$$ExternalSyntheticApiModelOutline0.m(scrollView, new ColorDrawable(0xFF3366CC));
        // The cast assumes that the thumb drawable read back is still a ColorDrawable; any other
        // drawable would throw ClassCastException. toHexString of the ARGB int 0xFF3366CC gives
        // ff3366cc, in lower case and with the alpha byte kept.
        out.add("thumb color: " + Integer.toHexString(((ColorDrawable) scrollView.getVerticalScrollbarThumbDrawable()).getColor()));
        JoyPadContentWebView webView = new JoyPadContentWebView(context);
        a$$ExternalSyntheticApiModelOutline0.m(webView, false);
        out.add("focus highlight: " + webView.getDefaultFocusHighlightEnabled());
        LiveService service = Robolectric.setupService(LiveService.class);
        a$$ExternalSyntheticApiModelOutline0.m(service, Service.STOP_FOREGROUND_REMOVE);
        // Robolectric's ShadowService records stopForeground calls, so this line reads that record
        // and not a platform getter.
        out.add("foreground stopped: " + Shadows.shadowOf(service).isForegroundStopped());
        return out;
    }
}
