/*
 * Drives ExtendButtonView on an 800 by 480 mdpi screen. A tap runs the callback only inside the
 * image and only for a button, moves and animations advance one step per onDraw, and hiding blocks
 * taps. calls counts callback runs, and frames calls onDraw n times on an offscreen canvas.
 */
package com.brirelio.ui;

import static com.brirelio.ui.MyCanvasViewTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExtendButtonViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
    private int calls;
    private final Callback count = () -> calls++;

    private static Bitmap image(int width) {
        return Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888);
    }

    private void frames(ExtendButtonView view, int n) {
        for (int i = 0; i < n; i++) {
            view.onDraw(canvas);
        }
    }

    @Test
    public void tapRunsTheCallbackAtThePercentAnchor() {
        ExtendButtonView view = new ExtendButtonView(activity, "ui/play.png", count, 50, 25, 800, 480);
        // 50% of 800 is 400 and 25% of 480 is 120. The 160 by 64 drawn image is centred there,
        // which gives (320, 88, 480, 152).
        assertEquals(new RectF(320, 88, 480, 152), view.imageButton.btrect);
        assertTrue(touch(view, 400, 120));
        assertEquals(1, calls);

        // 25 and 50 put the centre at (200, 240). The last constructor argument decides whether a
        // tap counts: true runs the callback, and false returns false and leaves the count alone.
        ExtendButtonView button = new ExtendButtonView(activity, image(100), count, 25, 50, 800, 480, true);
        assertTrue(touch(button, 200, 240));
        assertEquals(2, calls);
        ExtendButtonView plain = new ExtendButtonView(activity, image(100), count, 25, 50, 800, 480, false);
        assertFalse(touch(plain, 200, 240));
        assertEquals(2, calls);
    }

    @Test
    public void moveArrivesAfterTFramesAndPausesWhileStopped() {
        ExtendButtonView view = new ExtendButtonView(activity, image(100), null, 50, 25, 800, 480, true);
        // x goes from 400 to 500 in 4 steps of 25, so 2 frames reach 450.
        view.runActionMove(new Positon(500, 120), 4, count);
        frames(view, 2);
        assertEquals(450f, view.getX(), 0.01f);
        // While stopped, frames leave both x and the remaining steps alone.
        view.stopMoveAction();
        frames(view, 3);
        assertEquals(450f, view.getX(), 0.01f);
        view.resumeMoveAction();
        // The third step reaches 475, and the callback has not run yet.
        frames(view, 1);
        assertEquals(0, calls);
        // The fourth frame snaps to (500, 120). The two frames after it find no target, so the
        // callback runs exactly once.
        frames(view, 3);
        assertEquals(500f, view.getX(), 0f);
        assertEquals(120f, view.getY(), 0f);
        // A centred 100 by 40 image at (500, 120) has left 450 and top 100.
        assertEquals(new RectF(450, 100, 550, 140), view.imageButton.btrect);
        assertEquals(1, calls);
    }

    @Test
    public void animationShowsAFramePerDrawnFrame() {
        ExtendButtonView view = new ExtendButtonView(activity, image(100), null, 50, 50, 800, 480, true);
        Bitmap[] images = {image(10), image(20), image(30)};
        // Looping: widths go 10, 20, 30 and back to 10 on the fourth frame.
        view.runAcitonAnimation(images, true);
        int[] widths = new int[4];
        for (int i = 0; i < 4; i++) {
            frames(view, 1);
            widths[i] = view.imageButton.bitmap.getWidth();
        }
        assertEquals("[10, 20, 30, 10]", java.util.Arrays.toString(widths));
        // Not looping: after five frames the last image, 30 wide, stays, and the extra frames
        // change nothing.
        view.runAcitonAnimation(images, false);
        frames(view, 5);
        assertEquals(30, view.imageButton.bitmap.getWidth());
    }

    @Test
    public void changeImageHideShowAndPosition() {
        ExtendButtonView view = new ExtendButtonView(activity, image(100), count, 50, 50, 800, 480, true);
        view.changeImage(image(60));
        // The new 60 by 40 image is centred on (400, 240), which gives (370, 220, 430, 260).
        assertEquals(new RectF(370, 220, 430, 260), view.imageButton.btrect);
        view.hide();
        assertFalse(view.isVisiable());
        // Once hidden, a tap inside the rectangle is not handled.
        assertFalse(touch(view, 400, 240));
        view.show();
        assertTrue(view.isVisiable());
        // The position moves, and a tap at the new point hits the button.
        view.setPx(100);
        view.setPy(200);
        assertEquals(100f, view.getX(), 0f);
        assertEquals(200f, view.getY(), 0f);
        assertTrue(touch(view, 100, 200));
        assertEquals(1, calls);
    }
}
