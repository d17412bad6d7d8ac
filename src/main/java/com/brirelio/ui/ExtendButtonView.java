/*
 * Canvas view wrapping a single MyImageButton and forwarding movement, animation, image,
 * visibility and position calls to it. Both full constructors first resize the shared logical
 * scene through setWH. They then place the button at a point given as percentages of that scene
 * and route its clicks to the caller's Callback.
 */
package com.brirelio.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class ExtendButtonView extends MyCanvasView {
    MyImageButton imageButton;

    /**
     * Leaves imageButton null, so the forwarding methods need one of the other constructors.
     */
    public ExtendButtonView(Context context) {
        super(context);
    }
    public ExtendButtonView(Context context, String normal, final Callback callback , float centroidpercentx, float centroidpercenty, int w,int h) {
        super(context);
        // setWH rewrites static fields shared by every MyCanvasView, so the new size also changes
        // scaling for other views.
        ExtendButtonView.setWH(w,h);
        // Percent anchors map onto the logical size just set. With w 800 and centroidpercentx 50,
        // x is 400.
        imageButton =new MyImageButton(context,normal,centroidpercentx * mnwidth/100,centroidpercenty*mnheight/100);
        //获取按钮锚点对应的场景坐标
        this.addImageButton(imageButton);
        imageButton.setOnClickListen(new ClickListn() {
            @Override
            public void onclick() {
                callback.doCallBack();
            }
        });
    }
    public ExtendButtonView(Context context, Bitmap normal, final Callback callback, float centroidpercentx, float centroidpercenty, int w,int h,boolean isButton) {
        super(context);
        ExtendButtonView.setWH(w,h);
        imageButton =new MyImageButton(context,normal,centroidpercentx * mnwidth/100,centroidpercenty*mnheight/100,isButton);
        this.addImageButton(imageButton);
        //获取按钮锚点对应的场景坐标
        imageButton.setOnClickListen(new ClickListn() {
            @Override
            public void onclick() {
                callback.doCallBack();
            }
        });
    }





    public void stopMoveAction(){

        imageButton.stopMoveAciton();
    }

    public void resumeMoveAction(){

        imageButton.resumeMoveAciton();
    }
    public void runActionMove(Positon target, int steps, final Callback callBack) {
        imageButton.actionMove(target,steps,callBack);
    }
    public void runAcitonAnimation(Bitmap[] images,boolean loop ){
        imageButton.animationAction(images,loop);

    }
    public void changeImage(Bitmap image){
        imageButton.changeImage(image);
    }
    /**
     * Reflects only the last hide or show call and is false until one is made.
     */
    boolean isVisiable;
    public boolean isVisiable(){
        return isVisiable;
    }

    public void hide() {
        isVisiable = false;
        imageButton.setVisiable(false);
    }

    public void show() {
        isVisiable = true;
        imageButton.setVisiable(true);
    }

    public void setPy(int y){
        imageButton.setPositionY(y);
    }
    public void setPx(int x){
        imageButton.setPositionX(x);
    }
    /**
     * Reports the button's position, not the view's own layout position.
     */
    @Override
    public float getX(){
        return imageButton.x;
    }

    @Override
    public float getY(){
        return imageButton.y;
    }
}
