/*
 * Gives React Native its host: the application builds one ReactNativeHost when it is created and
 * returns that same instance on every getReactNativeHost call, and the host reports
 * SettingsPackage as its only package.
 */
package com.amazon.tpncy.android.mobile.app;

import android.app.Application;

import com.amazon.tpncy.android.mobile.app.nativemodules.SettingsPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

/**
 * The Application that React Native asks for its host; the host hands on the app's packages.
 */
public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // singletonList yields an unmodifiable one-item list.
            return Collections.<ReactPackage>singletonList(new SettingsPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
