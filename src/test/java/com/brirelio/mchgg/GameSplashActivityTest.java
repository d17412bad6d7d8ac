/*
 * Covers the splash's two outcomes, both driven by the class name stored under "mainGame_Activity"
 * before the activity is built. A real class is started and the splash finishes. A name that is
 * not a class shows one toast, starts nothing and leaves the splash open.
 */
package com.brirelio.mchgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brirelio.example.ExampleGameActivity;
import com.brirelio.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
    @Test
    public void splashOpensTheStoredGameActivityAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.putValue(app, "mainGame_Activity", ExampleGameActivity.class.getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest's launcher is the splash, which is how ExampleStart reaches it.
        assertEquals(GameSplashActivity.class.getName(), launch.getComponent().getClassName());
        // The launch intent is passed as the system launcher would pass it.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExampleGameActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAStoredNameThatIsNoClassToastsAndStaysOpen() {
        SPUtil.putValue(RuntimeEnvironment.getApplication(), "mainGame_Activity", "com.example.NoSuchActivity");
        // Built without an intent, so the stored name alone decides the outcome.
        ActivityController<GameSplashActivity> controller = Robolectric.buildActivity(GameSplashActivity.class).setup();
        // Exactly one toast reports the failure.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The splash neither moves on nor closes.
        assertFalse(controller.get().isFinishing());
    }
}
