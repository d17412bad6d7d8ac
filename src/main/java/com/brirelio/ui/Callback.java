/*
 * Run by MyImageButton once a move reaches its target.
 */
package com.brirelio.ui;

public interface Callback {
    void doCallBack();
}
