// Stand-in for React Native's NativeModule: the real runtime needs a JavaScript engine from native
// libraries that do not load on the JVM. Only the members that this project calls or overrides.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
