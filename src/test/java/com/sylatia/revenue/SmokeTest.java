package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.LauncherActivity;
import com.sylatia.revenue.ui.MainActivity;

import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void launcherGoesToGuide() throws Exception {
        Ui.start(LauncherActivity.class, null);
        Ui.idleFor(2000);
        assertEquals(GuideActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
    }

    @Test
    public void registerReachesMain() throws Exception {
        Activity main = Ui.register("13800000002", "secret1", "星河贸易");
        assertTrue(main instanceof MainActivity);
        assertTrue(Ui.texts(main).contains("新建合同"));
    }
}
