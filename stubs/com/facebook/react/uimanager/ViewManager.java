// Stand-in for React Native's ViewManager: the real runtime needs a JavaScript engine from native
// libraries that do not load on the JVM. This project builds none, so the stand-in has no members.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
