/*
 * Fired by MyImageButton.onClick when its listener is set.
 */
package com.brirelio.ui;

public interface ClickListn {
    void onclick();
}
