/*
 * Registers one native module, a SettingsModule built on the app's React context, with React
 * Native, and adds no custom view managers.
 */
package com.amazon.tpncy.android.mobile.app.nativemodules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class SettingsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        // Each call builds a fresh module on the given context and returns an immutable one-item
        // list.
        return Collections.<NativeModule>singletonList(new SettingsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
