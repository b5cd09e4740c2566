/*
 * An Application subclass that adds nothing to the platform's default behaviour.
 */
package com.torvinor.openapi;

import android.app.Application;

public class ComboApplication extends Application {
}
