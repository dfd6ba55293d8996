package com.sylatia.revenue.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service class handed to the push SDK to run its connection in.
 */
public class MPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
