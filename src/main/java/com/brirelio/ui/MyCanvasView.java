/*
 * Custom View that draws and hit-tests image buttons in a logical scene whose size is kept in
 * static fields, 800 by 480 until setWH changes it. Buttons come from a list filled by
 * addImageButton and from a tag-keyed map filled by addUIXML, which scans an exported layout asset
 * for GUI components. onDraw paints the map buttons, then the list buttons (stepping their
 * movement and animation), then text entries. It then invalidates itself so drawing repeats. On a
 * press, onTouchEvent fires at most one list button and at most one map button.
 */
package com.brirelio.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyCanvasView extends View {
    List<MyFont> fontList = new ArrayList<>();
    /**
     * These fields are static, so every instance and setWH share and overwrite them.
     */
    public static int mnwidth=800;
    public static int mnheight=480;
    /**
     * Screen short side over scene short side; a 1080-pixel short side over 480 gives 2.25.
     */
    public static float scale;
    static float min;
    public static float minsj=(float)1.0;
    // 屏幕宽度和高度
    public static float screenWidth;
    public static float screenHeight;
    /**
     * Per-axis ratios from initScaleWH: a 1920 by 1080 screen over 800 by 480 gives scalew 2.4 and
     * scaleh 2.25.
     */
    public static float scalew,scaleh;

    /**
     * Relies on the screen size recorded by a constructor, so an instance must exist first for the
     * ratios to be meaningful.
     */
    public static void setWH(int mnwidth1,int mnheight1 ){
        mnwidth = mnwidth1;
        mnheight = mnheight1;
        min = screenWidth >= screenHeight ? screenHeight : screenWidth;
        minsj = mnwidth >= mnheight ? mnheight : mnwidth;
        scale = min / minsj;
        initScaleWH();
    }
    public MyCanvasView(Context context) {
        super(context);
        // 获取屏幕宽度和高度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        min = screenWidth >= screenHeight ? screenHeight : screenWidth;
        minsj = mnwidth >= mnheight ? mnheight : mnwidth;
        scale = min / minsj;
        initScaleWH();
    }

    public static void initScaleWH(){
        scalew = screenWidth / mnwidth;
        scaleh = screenHeight / mnheight;
    }

    Dialog dialog;

    public MyCanvasView(Context context, Dialog dialog) {
        super(context);
        // 获取屏幕宽度和高度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Same scale calculation as the one-argument constructor, except that min is not updated
        // here.
        float shortSide = screenWidth >= screenHeight ? screenHeight : screenWidth;
        minsj = mnwidth >= mnheight ? mnheight : mnwidth;
        scale = shortSide / minsj;
        this.dialog = dialog;
        initScaleWH();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The last visible list button under the touch with either listener wins, so later-added
        // buttons take priority.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            boolean fired = false;
            int hitIndex = -1;
            for (int i = 0; i < buttonList.size(); i++) {
                if (buttonList.get(i).btrect.contains(x, y)&&buttonList.get(i).isVisiable()) {

                    if (buttonList.get(i).cl !=null) {
                        hitIndex = i;
                    }
                    if (buttonList.get(i).cpl!=null) {
                        hitIndex = i;
                    }
                }
            }
            if(hitIndex>=0){
                buttonList.get(hitIndex).onClick();
                buttonList.get(hitIndex).onClickPosition((int)x,(int)y);
                fired = true;
            }

            int topTag = -1;
            // The TreeMap iterates tags in ascending order, so the highest tag wins. It must have
            // a visible button with a click listener that contains the point.
            for (Map.Entry<Integer, MyImageButton> entry:uiButtonMap.entrySet()) {
                MyImageButton imageButton = entry.getValue();
                if (imageButton.isVisiable() && imageButton.btrect.contains(x,y) && imageButton.cl != null) {
                    topTag = entry.getKey();
                }
            }
            for (Map.Entry<Integer, MyImageButton> entry : uiButtonMap.entrySet()) {
                if (topTag != entry.getKey()) {
                    continue;
                }
                MyImageButton imageButton = entry.getValue();
                imageButton.onClick();
                imageButton.onClickPosition((int)x, (int)y);
                fired = true;
                break;
            }
            // A press that hit nothing falls through to invalidate and the default View handling;
            // up and move events are always consumed.
            if(fired) return  true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;

        }
        invalidate();
        return super.onTouchEvent(event);
    }
    /**
     * Plain ascending order, which is both the draw order and the touch priority, so the topmost
     * drawn map button is the one that receives touches.
     */
    Map<Integer,MyImageButton>  uiButtonMap = new TreeMap<>( new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2); // 自定义排序逻辑
        }
    });

    /**
     * Cuts the asset text at each '#EditorCommon.JsonModel.Component.GUI' marker. Adding 37, the
     * marker's length, makes the next search start after it.
     */
    public void addUIXML(String assetsFileName){
        float shortSide = screenWidth >= screenHeight ? screenHeight : screenWidth;
        minsj = mnwidth >= mnheight ? mnheight : mnwidth;
        scale = shortSide / minsj;

        String layoutJson =  readAssetsFile(getContext(),assetsFileName);
        int index = layoutJson.indexOf("#EditorCommon.JsonModel.Component.GUI");
        while (index != -1){
            index+=37;
            layoutJson = layoutJson.substring(index);
            index = layoutJson.indexOf("#EditorCommon.JsonModel.Component.GUI");
            // A component is used only while 'scale9Enable' still appears in the remaining text.
            // Its image path comes from fileNameData when present, otherwise from normalData.
            if (layoutJson.indexOf("scale9Enable") != -1){
                String component = StringUtil.getStr(layoutJson,"classname","name", "scale9Enable");
                String imagePath = null;
                if (component.indexOf("fileNameData") != -1){
                    imagePath = StringUtil.getStr(component,"fileNameData","\": \"", "\",");
                }else {
                    imagePath = StringUtil.getStr(component,"normalData","\": \"", "\",");
                }
                String sx = StringUtil.getStr(component,"\"x\"",": ", ",");
                String sy = StringUtil.getStr(component,"\"y\"",": ", ",");
                // A non-integer x or y throws NumberFormatException out of this method.
                int ix = Integer.parseInt(sx);
                int iy = Integer.parseInt(sy);
                System.out.println(ix + "+"+iy);
                Bitmap bitmap = getImageFromAssetsFile(getContext(),imagePath);
                if (bitmap == null) continue; // an image that cannot be opened leaves its component out
                // 以图片中心为锚点，且 y 轴方向翻转
                int px = ix - bitmap.getWidth() / 2;
                // Example: with mnheight 480, iy 100 and a 40-pixel-high image, py is 480 - 100 -
                // 20 = 360.
                int py = MyCanvasView.mnheight - iy - bitmap.getHeight() / 2;
                System.out.println(px + "+"+py);

                String tag = StringUtil.getStr(component,"\"tag\"",": ",",");
                MyImageButton button = new MyImageButton(getContext(),bitmap,px, py);
                // A repeated tag replaces the earlier button in the map.
                uiButtonMap.put(Integer.parseInt(tag),button);
            }
        }
    }
    /**
     * Returns null when the asset cannot be opened; decodeStream also yields null for data it
     * cannot decode.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public  String readAssetsFile(Context context, String name) {
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(name);
            // The whole asset is read with a single read into a buffer sized by available().
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "utf-8");
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This text contains no GUI marker, so addUIXML adds nothing when reading fails.
        return "读取错误，请检查文件名";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Map.Entry<Integer, MyImageButton> entry:uiButtonMap.entrySet()) {
            MyImageButton btImag = entry.getValue();
            if (!btImag.isVisiable()) {
                continue;
            }
            // Map buttons are drawn with their alpha and no rotation, and are not stepped; only
            // list buttons get movement and animation updates.
            Paint p = new Paint();
            p.setAlpha(btImag.alpha);
            canvas.drawBitmap(btImag.bitmap, btImag.btrect.left,btImag.btrect.top,p);
        }
        for (int i=0; i<buttonList.size(); i++){
            MyImageButton btImag = buttonList.get(i);
            if (!btImag.isVisiable()) {
                continue;
            }
            Paint p = new Paint();
            if (btImag.alpha != 255) {
                p.setAlpha(btImag.alpha);
            }
            // isXZ buttons rotate 3 degrees per frame around their centre. This path draws with a
            // fresh Paint, so their alpha is not applied.
            if (btImag.isXZ) {
                Matrix matrix = new Matrix(); //创建动画变换矩阵
                //通知图片位置，
                int x = (int) btImag.btrect.left;
                int y = (int) btImag.btrect.top;
                //Matrix.postTranslate : 移动图片
                matrix.postTranslate(x, y);
                //Matrix.postRotate : 旋转
                btImag.angle += 3;
                matrix.postRotate(btImag.angle, x + btImag.bitmap.getWidth() / 2, y + btImag.bitmap.getHeight() / 2);
                //使用Canvas ,Paint 绘制
                canvas.drawBitmap(btImag.bitmap, matrix, new Paint());
            } else {
                canvas.drawBitmap(btImag.bitmap, btImag.btrect.left,btImag.btrect.top,p);
            }



            // Movement and animation advance once per drawn frame, so their speed follows the
            // frame rate.
            btImag.updatePositionAction();
            btImag.updateAnimation();
        }


        for (int j=0; j<fontList.size(); j++){
            Paint p = new Paint();
            MyFont font = fontList.get(j);
            p.setFlags(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.FILL);
            p.setTextSize(font.size);
            p.setColor(font.color);
            // Adding half the font size to y moves the baseline down, so font.y sits roughly at
            // the text's vertical middle.
            canvas.drawText(font.str,font.x,font.y + font.size / 2,p);
        }
        // Invalidating inside onDraw requests another frame at once, so animations keep running
        // while the view is shown.
        invalidate();
    }

    public void addMyFontStr(MyFont font){
        fontList.add(font);
    }


    /**
     * Linear scan of the map; returns null when no button has the tag.
     */
    public MyImageButton getImageButtonByTag(int key){

        for (Map.Entry<Integer,MyImageButton> entry  : uiButtonMap.entrySet()) {

            if (entry.getKey() == key) {
                return entry.getValue();
            }
        }
        return null;
    }

    public void addImageButton(MyImageButton mb){
        buttonList.add(mb);
    }

    public void removeButton(MyImageButton imageButton){
        buttonList.remove(imageButton);
    }

    /**
     * Removes every map entry holding this exact object, so a button stored under several tags
     * leaves all of them. removeButton covers the list.
     */
    public void removeFromUi(MyImageButton imageButton){
        Iterator<Map.Entry<Integer,MyImageButton>> iterator = uiButtonMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer,MyImageButton> entry = iterator.next();
            Integer k = entry.getKey();
            if (entry.getValue() == imageButton) {
                System.out.println("delete this: "+k + " = "+k);
                iterator.remove();
            }
        }
    }

    /**
     * Drawn in index order, while touch prefers the highest matching index.
     */
    List<MyImageButton> buttonList = new ArrayList<>();
}
