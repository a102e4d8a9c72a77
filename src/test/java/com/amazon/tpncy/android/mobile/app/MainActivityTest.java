/*
 * Starts the app under Robolectric as the launcher would and reads what MainActivity shows: the
 * manifest must declare MainApplication and make MainActivity the launcher, and the stub
 * ReactActivity's text view must name the main component and print the Settings module's
 * constants.
 */
package com.amazon.tpncy.android.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsMainComponentWithSettingsModule() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MainApplication);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        String shown = ((TextView) content.getChildAt(0)).getText().toString();
        // The README's start command runs this test: what the app shows is printed.
        System.out.println(shown);
        // ReactActivity writes the component line first, then each module's name and constants on
        // its own line; because Settings is the only module, it comes right after.
        assertTrue(shown, shown.startsWith("component: main\nmodule Settings: "));
        assertTrue(shown, shown.contains("versionName=2.4"));
        assertTrue(shown, shown.contains("versionCode=2000049"));
    }
}
