/*
 * Checks ViewCompat's window and display lookups on two views. The first is the content view of a
 * MainActivity that Robolectric built and set up, which sits in a window and so has a display. The
 * second is a new View made from that activity but never added to it, which has neither.
 */
package org.reactnative.camera.androidsupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amazon.tpncy.android.mobile.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.reactnative.camera.androidsupport.AndroidSupportUtil.ViewCompat;

@RunWith(RobolectricTestRunner.class)
public class AndroidSupportUtilTest {

    @Test
    public void onlyAViewInAWindowIsAttachedAndHasADisplay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shown = activity.findViewById(android.R.id.content);
        assertTrue(ViewCompat.isAttachedToWindow(shown));
        assertNotNull(ViewCompat.getDisplay(shown));

        View detached = new View(activity);
        assertFalse(ViewCompat.isAttachedToWindow(detached));
        assertNull(ViewCompat.getDisplay(detached));
    }
}
