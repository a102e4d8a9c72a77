// Stand-in for React Native's ReactNativeHost: the real runtime needs a JavaScript engine from native
// libraries that do not load on the JVM. Only the members that this project calls or overrides.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application application;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected Application getApplication() {
        return application;
    }

    protected abstract List<ReactPackage> getPackages();
}
