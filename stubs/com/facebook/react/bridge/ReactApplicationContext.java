// Stand-in for React Native's ReactApplicationContext: the real runtime needs a JavaScript engine from
// native libraries that do not load on the JVM. Only the members that this project calls or overrides.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
