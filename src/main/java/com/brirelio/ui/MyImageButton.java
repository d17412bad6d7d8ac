/*
 * Keeps a scaled copy of a bitmap and its screen rectangle in step with a design-unit position.
 * Every change of image or position calls updateRect, so btrect always matches what is drawn and
 * what touches are tested against. Two per-frame actions share the object: updatePositionAction
 * steps toward a target and updateAnimation swaps frames, and the tests drive each once per
 * onDraw. Clicks reach a ClickListn only when the button was built with isButton true, while
 * position clicks reach a ClickPositionListn in every case.
 */
package com.brirelio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * An image that MyCanvasView draws and fires. x and y are design units, mapped to the screen by
 * MyCanvasView.scalew and scaleh; the image is drawn MyCanvasView.scale times its size. btrect is
 * the drawn image's screen rectangle.
 */
public class MyImageButton {
    public interface ClickPositionListn {
        void onClickPosition(int x, int y);
    }

    public float x;
    public float y;
    public Bitmap bitmap;
    public RectF btrect = new RectF();
    /**
     * 0 to 255. MyCanvasViewTest shows that 0 leaves the pixels underneath unchanged.
     */
    public int alpha = 255;
    /**
     * When true, MyCanvasViewTest shows one onDraw taking angle from 0 to 3.
     */
    public boolean isXZ;
    public float angle;
    ClickListn cl;
    ClickPositionListn cpl;
    private boolean visiable = true;
    private boolean isButton = true;
    // true when x, y is the image centre, false when it is the top-left corner.
    private boolean centred;

    /**
     * A null moveTarget means no move is running, and moveDx and moveDy are the per-step
     * increments.
     */
    private Positon moveTarget;
    private float moveDx, moveDy;
    private int moveSteps;
    private Callback moveCallback;
    private boolean moveStopped;

    /**
     * A null frames means no animation is running, and frameIndex is the next frame to show.
     */
    private Bitmap[] frames;
    private int frameIndex;
    private boolean frameLoop;

    /** Centres the image from the assets on the design point. */
    public MyImageButton(Context context, String asset, float x, float y) {
        this(context, MyCanvasView.getImageFromAssetsFile(context, asset), x, y, true);
    }

    /** Centres the image on the design point; isButton false keeps no click listener. */
    public MyImageButton(Context context, Bitmap bitmap, float x, float y, boolean isButton) {
        this.centred = true;
        this.isButton = isButton;
        this.x = x;
        this.y = y;
        changeImage(bitmap);
    }

    /** Puts the image's top-left corner on the design point. */
    public MyImageButton(Context context, Bitmap bitmap, float x, float y) {
        // centred stays false and isButton keeps its default of true, so this button takes a click
        // listener.
        this.x = x;
        this.y = y;
        changeImage(bitmap);
    }

    private static Bitmap scaled(Bitmap image) {
        // Each side is rounded to the nearest pixel; at scale 1.5, a side of 101 becomes
        // Math.round(151.5) = 152.
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * MyCanvasView.scale),
                Math.round(image.getHeight() * MyCanvasView.scale), true);
    }

    /**
     * Example with scalew = scaleh = 1 and a centred 100 by 40 bitmap at (500, 120): left is 450
     * and top is 100, which gives (450, 100, 550, 140).
     */
    private void updateRect() {
        float left = x * MyCanvasView.scalew;
        float top = y * MyCanvasView.scaleh;
        if (centred) {
            // Dividing by 2f keeps the half pixel of odd sizes.
            left -= bitmap.getWidth() / 2f;
            top -= bitmap.getHeight() / 2f;
        }
        btrect.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    public void changeImage(Bitmap image) {
        // Images are scaled on entry, so updateRect can use the bitmap size as the drawn size.
        bitmap = scaled(image);
        updateRect();
    }

    public void setPositionX(float x) {
        this.x = x;
        updateRect();
    }

    public void setPositionY(float y) {
        this.y = y;
        updateRect();
    }

    public boolean isVisiable() {
        return visiable;
    }

    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
    }

    public void setOnClickListen(ClickListn cl) {
        // A non-button drops the listener, so onClick on it does nothing.
        if (isButton) {
            this.cl = cl;
        }
    }

    public void setOnClickPositionListen(ClickPositionListn cpl) {
        this.cpl = cpl;
    }

    public void onClick() {
        if (cl != null) {
            cl.onclick();
        }
    }

    public void onClickPosition(int x, int y) {
        if (cpl != null) {
            cpl.onClickPosition(x, y);
        }
    }

    /** Moves to target in the given number of updatePositionAction steps, then calls callBack once. */
    public void actionMove(Positon target, int steps, Callback callBack) {
        // Replaces any running move, and the old callback is dropped. For x going from 400 to 500
        // in 4 steps, each step adds 25. With steps of 0 or less, the first update snaps straight
        // to the target, because the end check fails at once.
        moveTarget = target;
        moveSteps = steps;
        moveDx = (target.x - x) / steps;
        moveDy = (target.y - y) / steps;
        moveCallback = callBack;
        // A new move runs even if the previous one was stopped.
        moveStopped = false;
    }

    public void stopMoveAciton() {
        moveStopped = true;
    }

    public void resumeMoveAciton() {
        moveStopped = false;
    }

    public void updatePositionAction() {
        // When paused, the position and step count are left as they are, so resuming carries on
        // from the same step.
        if (moveTarget == null || moveStopped) {
            return;
        }
        x += moveDx;
        y += moveDy;
        // Pre-decrement means the last of the steps calls reaches the snap below.
        if (--moveSteps > 0) {
            updateRect();
            return;
        }
        // Snapping to the exact target keeps float error in the increments from leaving the button
        // a fraction off.
        x = moveTarget.x;
        y = moveTarget.y;
        // Cleared before the callback runs, so a callback that starts a new actionMove keeps that
        // move.
        moveTarget = null;
        updateRect();
        if (moveCallback != null) {
            moveCallback.doCallBack();
        }
    }

    /** Shows images one per updateAnimation; loop true starts over, false stops on the last frame. */
    public void animationAction(Bitmap[] images, boolean loop) {
        // Every frame is scaled once up front, so updateAnimation only swaps references. images
        // needs at least one entry, because updateAnimation reads frames[0] first.
        frames = new Bitmap[images.length];
        for (int i = 0; i < images.length; i++) {
            frames[i] = scaled(images[i]);
        }
        frameIndex = 0;
        frameLoop = loop;
    }

    public void updateAnimation() {
        if (frames == null) {
            return;
        }
        // The frame at frameIndex is shown before the index advances, so the first call shows
        // images[0].
        bitmap = frames[frameIndex];
        updateRect();
        if (frameIndex < frames.length - 1) {
            frameIndex++;
        } else if (frameLoop) {
            // With 3 frames, calls show frames 0, 1, 2, 0 and so on.
            frameIndex = 0;
        } else {
            // Not looping: the third of 3 calls shows the last frame, which stays as bitmap, and
            // clears frames.
            frames = null;
        }
    }
}
