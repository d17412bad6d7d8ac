/*
 * Only holds values: the constructor sets every field, and the public fields can be changed
 * afterwards.
 */
package com.brirelio.ui;

/**
 * A text that MyCanvasView draws at x, y in screen pixels.
 */
public class MyFont {
    public String str;
    public float x;
    public float y;
    public float size;
    public int color;

    public MyFont(String str, float x, float y, float size, int color) {
        this.str = str;
        this.x = x;
        this.y = y;
        this.size = size;
        this.color = color;
    }
}
