package com.sylatia.revenue;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Every layout of the app inflates with the app's theme: the views' types, attributes and resources agree. */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Field layout : R.layout.class.getFields()) {
            if (new java.io.File("src/main/res/layout/" + layout.getName() + ".xml").exists()) {
                assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), new FrameLayout(inflater.getContext()), false));
            }
        }
    }
}
