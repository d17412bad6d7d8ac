/*
 * Builds a canvas menu from menu.json, stacks an ExtendButtonView over it in a FrameLayout, then
 * prints where the menu's tags 1 to 3 and the start button ended up.
 */
package com.brirelio.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brirelio.ui.ExtendButtonView;
import com.brirelio.ui.MyCanvasView;
import com.brirelio.ui.MyImageButton;

/**
 * A small game activity: the splash opens it once the game has stored its name.
 */
public class ExampleGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyCanvasView menu = new MyCanvasView(this);
        menu.addUIXML("menu.json");
        // 50 and 90 are percents of the 800 by 480 design size; ExtendButtonViewTest shows 50, 25
        // centring at (400, 120).
        ExtendButtonView start = new ExtendButtonView(this, "ui/play.png",
                () -> System.out.println("start tapped"), 50, 90, 800, 480);
        FrameLayout root = new FrameLayout(this);
        root.addView(menu);
        root.addView(start);
        setContentView(root);
        System.out.println("ExampleGameActivity opened");
        // menu.json defines tags 1 to 3. A missing tag would return null and make btrect throw.
        for (int tag = 1; tag <= 3; tag++) {
            MyImageButton button = menu.getImageButtonByTag(tag);
            System.out.println("menu.json tag " + tag + " at " + button.btrect.toShortString());
        }
        System.out.println("ExtendButtonView at " + start.getX() + "," + start.getY());
    }
}
