/*
 * Launcher screen that loads the class named by the preference key mainGame_Activity, starts that
 * activity and finishes itself, so it does not remain on the back stack.
 */
package com.brirelio.mchgg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brirelio.util.SPUtil;

public class GameSplashActivity extends Activity {
    private Class actClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the named class cannot be loaded, the toast is shown and onCreate returns
            // before finish(), so this activity stays open.
            actClass = Class.forName(SPUtil.getValue(this, "mainGame_Activity", null));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this,"没找到RequestPermActivity里的属性字段mainGame_Activity的值",Toast.LENGTH_LONG).show();
            return;
        }
        Log.d("SplashActivity","onCreate");
        startActivity(new Intent(this, actClass));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("============="+requestCode);

    }
}
