/*
 * Stores the game activity's class name, asks the package manager for the launch intent, and runs
 * that activity through setup. It then does the same for whatever activity the splash started.
 * Class names are taken from the intents, so the run follows the manifest rather than naming
 * classes.
 */
package com.brirelio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brirelio.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: the game stores its activity, then Robolectric launches the manifest's launcher as
 * Android would and opens what the splash started. Run with mvn test -Dtest=ExampleStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExampleStart {
    /**
     * The suppression covers the casts from Class<?> to Class<Activity> below.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Has to be written before the splash is built, because GameSplashActivityTest shows the
        // splash acting on this key during setup.
        SPUtil.putValue(app, "mainGame_Activity", ExampleGameActivity.class.getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launching " + launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the splash has done its
        // work before the next line.
        Activity splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Null if the splash started nothing, which would make the following lines throw.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + opened.getComponent().getClassName());
        // The opened intent is passed along, so ExampleGameActivity.onCreate runs and prints.
        Robolectric.buildActivity((Class<Activity>) Class.forName(opened.getComponent().getClassName()), opened).setup();
    }
}
