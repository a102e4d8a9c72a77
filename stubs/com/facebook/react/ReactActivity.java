// Stand-in for React Native's ReactActivity: the real runtime needs a JavaScript engine from native
// libraries that do not load on the JVM, and the JavaScript bundle is not part of this project. It builds
// the native modules and view managers of the application's packages, as the bridge does, and shows a
// plain root view naming the component and what each module hands the JavaScript side.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends plain Activity, whereas React Native's ReactActivity extends AppCompatActivity, so no
 * AppCompat theme or APIs are involved here.
 */
public abstract class ReactActivity extends Activity {

    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
        ReactApplicationContext reactContext = new ReactApplicationContext(host.getApplication());
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : host.getPackages()) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
            viewManagers.addAll(reactPackage.createViewManagers(reactContext));
        }

        StringBuilder text = new StringBuilder("component: ").append(getMainComponentName());
        for (NativeModule module : modules) {
            text.append("\nmodule ").append(module.getName());
            if (module instanceof ReactContextBaseJavaModule) {
                text.append(": ").append(((ReactContextBaseJavaModule) module).getConstants());
            }
        }
        text.append("\nview managers: ").append(viewManagers.size());
        TextView rootView = new TextView(this);
        rootView.setText(text);
        setContentView(rootView);
    }
}
