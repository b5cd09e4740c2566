/*
 * A Service that offers no binding, since onBind returns null; CompatExample starts it.
 */
package com.torvinor.module.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LiveService extends Service {
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }
}
