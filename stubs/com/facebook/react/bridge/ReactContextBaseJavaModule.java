// Stand-in for React Native's ReactContextBaseJavaModule: the real runtime needs a JavaScript engine from
// native libraries that do not load on the JVM. Only the members that this project calls or overrides.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {

    /**
     * The context is dropped here; React Native's class keeps it for getReactApplicationContext.
     */
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    /**
     * The values handed to the JavaScript side when the module is registered; none by default.
     */
    public Map<String, Object> getConstants() {
        return null;
    }
}
