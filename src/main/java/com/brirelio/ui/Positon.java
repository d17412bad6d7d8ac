/*
 * A plain mutable point; actionMove reads its x and y as the target.
 */
package com.brirelio.ui;

/**
 * A point in design units.
 */
public class Positon {
    public float x;
    public float y;

    public Positon(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
