package org.reactnative.camera.androidsupport;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class AndroidSupportUtil {
    public static class ViewCompat {
        public static boolean isInLayout(@NonNull View view) {
            // View.isInLayout exists from API 18, so older devices always report false.
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
                    ? false
                    : view.isInLayout();

        }

        @SuppressWarnings("deprecation")
        public static boolean isAttachedToWindow(@NonNull View view) {
            // Before API 19, having a window token is used as the sign that the view is attached.
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    ? view.getWindowToken() != null
                    : view.isAttachedToWindow();
        }

        @Nullable
        @SuppressWarnings("deprecation")
        public static Display getDisplay(@NonNull View view) {
            Display display;
            // From API 17 the view reports its own display, which may be null when the view is
            // detached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display = view.getDisplay();
            } else {
                // A detached view gets null; an attached one gets the window manager's default
                // display.
                if (ViewCompat.isAttachedToWindow(view)) {
                    WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                    display = wm.getDefaultDisplay();
                } else {
                    display = null;
                }
            }
            return display;
        }
    }
}
