/*
 * Exposes the app's build version to JavaScript under the module name "Settings": getConstants
 * builds a new map on each call from the BuildConfig version name and version code.
 */
package com.amazon.tpncy.android.mobile.app.nativemodules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.valnelio.BuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the JS side the app's build settings as the constants of the "Settings" module.
 */
public class SettingsModule extends ReactContextBaseJavaModule {

    public SettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Settings";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // MainActivityTest looks for these keys in the printed map as versionName=... and
        // versionCode=....
        constants.put("versionName", BuildConfig.VERSION_NAME);
        constants.put("versionCode", BuildConfig.VERSION_CODE);
        return constants;
    }
}
