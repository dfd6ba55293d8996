package com.sylatia.revenue.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.net.RxUtils;

/**
 * Base of the app's intent services; requestAsyncTask runs work off the main thread and reports
 * back on it.
 */
public abstract class IIntentService extends IntentService {

    public IIntentService(String name) {
        super(name);
    }

    protected void requestAsyncTask(IPresenter.OnAsyncTaskToDoListener listener) {
        RxUtils.getInstance().requestAsyncTask(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
