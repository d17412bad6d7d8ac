/*
 * Checks that each ad call of ChggManager prints only its name, wrapped in "==", as one line, that
 * isSpingReady stays false, and that activityInit keeps the given activity in context.
 */
package com.brirelio.mchgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.brirelio.publicInterface.MchGGinterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class ChggManagerTest {
    @Test
    public void adCallsPrintTheirNamesAndNeverGetReady() {
        MchGGinterface ads = ChggManager.getInstance();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Redirects stdout into a buffer. The finally block restores it even if a call throws.
        System.setOut(new PrintStream(out, true));
        try {
            // Every call gets a null listener, so a call that used its listener would fail here.
            ads.spingObj(null);
            ads.hengfObj(null);
            ads.cpingObg(null);
            ads.nativeCpingObg(1, 2, 3, null);
            ads.fsSpingObj(null);
            ads.hideHengfObg();
            ads.hideNativeCpingObg();
        } finally {
            System.setOut(stdout);
        }
        // The trailing empty string ends the join with a separator, matching println after the
        // last name.
        assertEquals(String.join(System.lineSeparator(), "==spingObj==", "==hengfObj==", "==cpingObg==",
                "==nativeCpingObg==", "==fsSpingObj==", "==hideHengfObg==", "==hideNativeCpingObg==", ""),
                out.toString());
        assertFalse(ads.isSpingReady());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ads.activityInit(activity);
        // Only passes if getInstance returns the same object that ads refers to and that object
        // keeps this exact activity.
        assertSame(activity, ChggManager.getInstance().context);
    }
}
