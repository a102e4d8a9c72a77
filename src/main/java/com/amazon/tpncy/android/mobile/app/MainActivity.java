/*
 * Activity that hosts React Native and loads the JavaScript component registered under the name
 * "main".
 */
package com.amazon.tpncy.android.mobile.app;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    private static String LOG_TAG = MainActivity.class.getName();

    @Override
    protected String getMainComponentName() { return "main"; }
}
