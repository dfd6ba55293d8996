package com.sylatia.revenue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the job tests: each test gets a fresh app pointed at the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void setUpApp() throws Exception {
        Ui.resetSingletons();
        Ui.setUp();
    }
}
