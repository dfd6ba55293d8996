package com.sylatia.revenue.service;

import android.app.Service;

/**
 * Base of the app's background services.
 */
public abstract class IService extends Service {
}
