/*
 * Checks CompatExample.forwardEach under Robolectric against the exact expected lines in order, so
 * a change to any call's effect or to the example's line format fails here.
 */
package com.cmic.gen.sdk.compat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CompatForwardersTest {
    @Test
    public void eachForwarderReachesItsPlatformCall() {
        assertEquals(Arrays.asList(
                "activity dispatcher: ProxyOnBackInvokedDispatcher",
                "dialog dispatcher: ProxyOnBackInvokedDispatcher",
                "permission activity dispatcher: ProxyOnBackInvokedDispatcher",
                "process name: " + RuntimeEnvironment.getApplication().getApplicationInfo().processName,
                "cutout mode: 1",
                "thumb color: ff3366cc",
                "focus highlight: false",
                "foreground stopped: true"), CompatExample.forwardEach());
    }
}
