package com.sylatia.revenue;

import android.app.Activity;

import com.sylatia.revenue.ui.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the real AppContext and LauncherActivity against the stub server,
 * played as a new user would. Each screen reached is printed with its visible texts and drawn to
 * target/screens/. Run with: mvn test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    private int count;

    @Before
    public void setUp() throws Exception {
        Ui.setUp();
    }

    private Activity show(Activity a) throws Exception {
        Ui.idleFor(1000);
        String name = String.format("%02d-%s", ++count, a.getClass().getSimpleName());
        System.out.println("== " + a.getClass().getName() + "  " + Ui.texts(a) + "  -> " + Ui.shot(a, name));
        return a;
    }

    @Test
    public void run() throws Exception {
        show(Ui.start(LauncherActivity.class, null));
        Ui.idleFor(3000);
        Activity guide = show(Ui.next());
        Ui.click(guide, R.id.btn_register);
        Ui.clickText(guide, "确认");
        Ui.idle();
        Activity login = show(Ui.next());
        Ui.click(login, R.id.tv_register);
        Ui.clickText(login, "确认");
        Activity register = show(Ui.next());
        Activity main = show(Ui.register(register, "13800000001", "secret1", "星河贸易"));
        for (int tab : new int[]{R.id.rdo_pay, R.id.rdo_operation, R.id.rdo_customer, R.id.rdo_mine, R.id.rdo_receive}) {
            Ui.click(main, tab);
            show(main);
        }
    }
}
