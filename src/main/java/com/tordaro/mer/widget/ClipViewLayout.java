/*
 * A square crop view. A child ImageView draws the picture through one Matrix, which drag and pinch
 * gestures update, and dispatchDraw outlines the centred square given by getClipSide. setImageSrc
 * decodes the image at a reduced size, then after layout fitToClipBox scales it to cover the
 * square. clip draws the child at full view size and cuts that square out of it.
 */
package com.tordaro.mer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * 头像裁剪区域：图片可拖动、双指缩放，clip() 取中间正方形裁剪框内的内容
 */
public class ClipViewLayout extends FrameLayout {
    public final ImageView imageView;
    /**
     * Holds the image's current position and zoom. Every gesture changes it in place and then
     * pushes it to the ImageView with setImageMatrix.
     */
    public final Matrix matrix = new Matrix();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ScaleGestureDetector scaleDetector;
    public int horizontalPadding;
    public float lastX;
    public float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 30dp on each side, for example 90px at density 3.
        horizontalPadding = (int) (30 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling around the gesture's focus point keeps the spot between the fingers
                // fixed on screen while zooming.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * 读入要裁剪的图片（大图按比例缩小），居中铺满裁剪框
     */
    public void setImageSrc(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            if (in != null) in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until both sides fit within 2048. For 5000x3000: at 1, 5000
            // is too wide; at 2, 2500 is still too wide; at 4 the size is 1250x750, so the image
            // decodes at a quarter of each side.
            while (bounds.outWidth / options.inSampleSize > 2048 || bounds.outHeight / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            in = getContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
        } catch (Exception e) {
            // Any failure to open or decode the image ends with bitmap still null, and the method
            // returns without changing the view.
            e.printStackTrace();
        }
        if (bitmap == null) {
            return;
        }
        final Bitmap source = bitmap;
        imageView.setImageBitmap(source);
        // Deferred with post so the fit uses the view's size. If the size is still 0, fitToClipBox
        // returns without changing the matrix.
        post(new Runnable() {
            @Override
            public void run() {
                fitToClipBox(source);
            }
        });
    }

    public void fitToClipBox(Bitmap bitmap) {
        int side = getClipSide();
        if (side <= 0 || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Takes the larger of the two ratios so the image covers the whole square. For side 900
        // and a 1200x800 bitmap, max(0.75, 1.125) = 1.125 gives 1350x900, which the translate then
        // centres in the view.
        float scale = Math.max(side / (float) bitmap.getWidth(), side / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        imageView.setImageMatrix(matrix);
    }

    public int getClipSide() {
        // The width minus both paddings, capped by the height. For example, a 1080x1920 view with
        // 90px padding gives 900.
        return Math.min(getWidth() - 2 * horizontalPadding, getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves pan the image. The last position is still updated during a
                // pinch, so the image doesn't jump when panning resumes.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, tracking carries on from a finger that stays down (index
                // 1 if index 0 lifted, otherwise 0), so the next move doesn't jump.
                int remainIndex = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remainIndex);
                lastY = event.getY(remainIndex);
                break;
            default:
                break;
        }
        // Always returns true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int side = getClipSide();
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        // Drawn after the children, so the border appears over the image.
        canvas.drawRect(left, top, left + side, top + side, borderPaint);
    }

    /**
     * 裁剪：返回裁剪框内的图像，未载入图片时返回 null
     */
    public Bitmap clip() {
        int side = getClipSide();
        if (imageView.getDrawable() == null || side <= 0) {
            return null;
        }
        // Only the ImageView is drawn into the full-size bitmap, so the border from dispatchDraw
        // is not included. For 1080x1920 with side 900, the crop starts at x 90 and y 510.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        return Bitmap.createBitmap(whole, (getWidth() - side) / 2, (getHeight() - side) / 2, side, side);
    }
}
