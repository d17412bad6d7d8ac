/*
 * Process-wide singleton that implements MchGGinterface without real behaviour. Each show or hide
 * call only prints its own name to standard output, and isSpingReady reports false. Every other
 * method is empty except activityInit and onDestroy, which set and clear the stored Context. A
 * Handler can be stored and read back through its setter and getter.
 */
package com.brirelio.mchgg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brirelio.publicInterface.ChGgListener;
import com.brirelio.publicInterface.MchGGinterface;

public class ChggManager implements MchGGinterface {
    /**
     * Shared instance: getInstance creates it on the first call and returns the same object
     * afterwards.
     */
    static ChggManager instance;
    public static ChggManager getInstance(){
        if (instance==null){
            instance= new ChggManager();
        }
        return instance;
    }
        Context context;

        private Handler MainHande;
        public Handler getMainHande() {
            return MainHande;
        }

        public void setMainHande(Handler mainHande) {
            MainHande = mainHande;
        }

    int sptest=0;
    @Override
    public void spingObj(ChGgListener callBack) {
        System.out.println("==spingObj==");
    }


    @Override
    public boolean isSpingReady() {
        // Always false, so a caller that checks readiness before showing never treats this object
        // as ready.
        return false;
    }

    @Override
    public void hengfObj(ChGgListener callBack) {
        System.out.println("==hengfObj==");
    }

    @Override
    public void cpingObg(ChGgListener callBack) {
        System.out.println("==cpingObg==");
    }

    @Override
    public void nativeCpingObg(int a, int b, int c, ChGgListener call) {
        System.out.println("==nativeCpingObg==");
    }

    @Override
    public void hideNativeCpingObg() {
        System.out.println("==hideNativeCpingObg==");
    }

    @Override
    public void hideHengfObg() {
        System.out.println("==hideHengfObg==");
    }

    @Override
    public void fsSpingObj(ChGgListener callBack) {
        System.out.println("==fsSpingObj==");
    }





    @Override
    public void activityInit(Activity activity) {
        // Only activityInit sets context, and onDestroy clears it. appInit ignores its Application argument.
        this.context=activity;
    }

    @Override
    public void preloadSping() {

    }


    @Override
    public void appInit(Application context) {

    }



    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

@Override
public void onStop() {

}

    @Override
    public void onDestroy() {
        // Releasing the reference stops the static singleton from keeping the destroyed activity
        // alive.
        context = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    @Override
    public void onNewIntentInvoked(Intent intent) {

    }
}
