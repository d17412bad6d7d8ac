/*
 * Lazily creates one shared instance whose public fields the game fills in. setRegin writes
 * through SPUtil with paramContext, so paramContext must be set before it is called.
 */
package com.brirelio.takevalue;

import android.content.Context;

import com.brirelio.util.SPUtil;

/**
 * Holds what the game sets for ValueDealUtil: the context to store values with and htn, which
 * makes a second initValue return early.
 */
public class TakeValueUtil {
    /**
     * Public and writable, so ValueDealUtilTest sets it to null to get a fresh instance.
     */
    public static TakeValueUtil instance;
    public Context paramContext;
    public boolean htn = false;

    public static TakeValueUtil getInstance() {
        if (instance == null) {
            instance = new TakeValueUtil();
        }
        return instance;
    }

    /**
     * Persists the region part under the key "regin" using paramContext.
     */
    public void setRegin(String regin) {
        SPUtil.putValue(paramContext, "regin", regin);
    }
}
