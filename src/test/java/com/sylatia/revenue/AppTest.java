package com.sylatia.revenue;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the job tests: each test gets a fresh app pointed at the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void setUpApp() throws Exception {
        // Screens of earlier tests are never destroyed: they must not stay subscribed to this app's events.
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        Ui.resetSingletons();
        Ui.setUp();
    }
}
