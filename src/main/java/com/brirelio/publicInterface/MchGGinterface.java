/*
 * Declares everything a game calls: ad calls that each take a ChGgListener, two hide calls that
 * take none, a readiness query, setup calls that receive the Application and the Activity, and
 * forwards whose names and signatures match the Activity lifecycle callbacks. The game reaches all
 * of it through this one type.
 */
package com.brirelio.publicInterface;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The ad facade that a game calls; ChggManager implements it.
 */
public interface MchGGinterface {
    void spingObj(ChGgListener callBack);

    /**
     * ChggManagerTest expects false here.
     */
    boolean isSpingReady();

    void hengfObj(ChGgListener callBack);

    void cpingObg(ChGgListener callBack);

    void nativeCpingObg(int a, int b, int c, ChGgListener call);

    void hideNativeCpingObg();

    void hideHengfObg();

    void fsSpingObj(ChGgListener callBack);

    void activityInit(Activity activity);

    void preloadSping();

    void appInit(Application context);

    void onRestart();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntentInvoked(Intent intent);
}
