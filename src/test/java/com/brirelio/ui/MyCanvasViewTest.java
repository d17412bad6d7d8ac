/*
 * Tests MyCanvasView's layout loading from menu.json, hit testing and drawing on an 800 by 480
 * mdpi screen. touch sends one ACTION_DOWN and returns whether the view handled it;
 * ExtendButtonViewTest passes its views to it as MyCanvasView. fired records listener names in the
 * order they fire.
 */
package com.brirelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MyCanvasViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MyCanvasView view = new MyCanvasView(activity);
    private final List<String> fired = new ArrayList<>();

    static boolean touch(MyCanvasView view, float x, float y) {
        // Down time and event time are 0, and the meta state 0 means no modifier keys.
        return view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void listen(MyImageButton button, String name) {
        button.setOnClickListen(() -> fired.add(name));
    }

    @Test
    public void addUIXMLPlacesAButtonPerTag() {
        view.addUIXML("menu.json");
        // Each tag gets the rectangle menu.json gives it, and an unknown tag returns null.
        assertEquals(new RectF(200, 120, 600, 360), view.getImageButtonByTag(1).btrect);
        assertEquals(new RectF(320, 188, 480, 252), view.getImageButtonByTag(2).btrect);
        MyImageButton more = view.getImageButtonByTag(3);
        assertEquals(new RectF(400, 208, 560, 272), more.btrect);
        assertNull(view.getImageButtonByTag(4));
        // Removes only that button; the other tags can still be looked up.
        view.removeFromUi(more);
        assertNull(view.getImageButtonByTag(3));
        assertNotNull(view.getImageButtonByTag(2));

        // Overriding readAssetsFile points one entry at an image with no asset. That entry is
        // skipped and the rest still load.
        MyCanvasView missingImage = new MyCanvasView(activity) {
            @Override
            public String readAssetsFile(Context context, String name) {
                return super.readAssetsFile(context, name).replace("ui/more.png", "ui/missing.png");
            }
        };
        missingImage.addUIXML("menu.json");
        assertNull(missingImage.getImageButtonByTag(3));
        assertNotNull(missingImage.getImageButtonByTag(2));
    }

    @Test
    public void touchFiresTheHighestVisibleLayoutTagWithAListener() {
        view.addUIXML("menu.json");
        listen(view.getImageButtonByTag(1), "panel");
        MyImageButton play = view.getImageButtonByTag(2);
        listen(play, "play");
        int[] point = new int[2];
        play.setOnClickPositionListen((x, y) -> { point[0] = x; point[1] = y; });
        // tag 3 lies on top at this point but has no listener.
        assertTrue(touch(view, 440, 230));
        // Only play fires: tag 3 has no listener and the panel lies below play. The position
        // listener receives the raw touch coordinates.
        assertEquals(List.of("play"), fired);
        assertEquals(440, point[0]);
        assertEquals(230, point[1]);
        // Hiding play lets the same tap fall through to the panel.
        play.setVisiable(false);
        assertTrue(touch(view, 440, 230));
        assertEquals(List.of("play", "panel"), fired);
        // (10, 10) lies outside every rectangle, so nothing handles the touch.
        assertFalse(touch(view, 10, 10));
    }

    @Test
    public void touchFiresTheLastAddedCodeButton() {
        // Code-made buttons use the top-left constructor. Both rectangles cover (660, 420), so the
        // one added later fires; once it is removed, the first fires. (750, 460) lies outside
        // both.
        Bitmap image = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        MyImageButton first = new MyImageButton(activity, image, 600, 380);
        MyImageButton second = new MyImageButton(activity, image, 640, 400);
        listen(first, "first");
        listen(second, "second");
        view.addImageButton(first);
        view.addImageButton(second);
        assertTrue(touch(view, 660, 420));
        view.removeButton(second);
        assertTrue(touch(view, 660, 420));
        assertEquals(List.of("second", "first"), fired);
        assertFalse(touch(view, 750, 460));
    }

    /**
     * NATIVE graphics mode makes Robolectric really rasterise, so getPixel reads the drawn
     * colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onDrawDrawsButtonsAndTexts() {
        view.addUIXML("menu.json");
        // Drawn with alpha 0, tag 3 leaves the panel's pixels showing.
        view.getImageButtonByTag(3).alpha = 0;
        Bitmap yellow = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        // Its top-left corner is at (650, 380), so the 80 by 60 image centres on (690, 410). That
        // pixel stays yellow whatever the turn.
        MyImageButton turning = new MyImageButton(activity, yellow, 650, 380);
        turning.isXZ = true;
        view.addImageButton(turning);
        // The loop below searches a box around (20, 40) for any red pixel, since glyph shapes
        // vary.
        view.addMyFontStr(new MyFont("Hi", 20, 40, 40, Color.RED));

        Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        view.onDraw(new Canvas(frame));
        // (340, 195) lies in tag 2 and the panel but outside tag 3, so tag 2's pixel is expected.
        assertEquals(0xff2e8b57, frame.getPixel(340, 195));
        assertEquals("tag 3 drawn with alpha 0 leaves the panel", 0xff34495e, frame.getPixel(500, 260));
        assertEquals(Color.YELLOW, frame.getPixel(690, 410));
        assertEquals(3f, turning.angle, 0f);
        boolean red = false;
        for (int x = 20; x < 80; x++) {
            for (int y = 20; y < 60; y++) {
                red |= frame.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue(red);
    }
}
