/*
 * Generates a four-character image captcha on the device: createBitmap draws random characters,
 * stores them as the current code, then renders them rotated and jittered on a 200x80 bitmap with
 * four random lines on top. getCode returns the code from the most recent createBitmap, so it only
 * matches the image the user sees if no newer image was made; before the first call it is empty.
 * One shared instance holds that state.
 */
package com.tordaro.mer.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图形验证码：每次 createBitmap 生成新的 4 位验证码并画成图片，getCode 返回最近一次的验证码
 */
public class CaptchaManager {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static CaptchaManager instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // The step is 200 / 5 = 40 pixels, so character i starts at 40 * (i + 0.5) plus 0 to 12
        // random pixels, giving 20, 60, 100 and 140 before jitter and leaving space at the right
        // edge.
        int step = WIDTH / (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.save();
            float x = step * (i + 0.5f) + random.nextInt(step / 3);
            // The baseline sits at 56 plus 0 to 9 pixels; with a text size of 48 the glyphs stay
            // inside the 80-pixel height.
            float y = HEIGHT * 0.7f + random.nextInt(HEIGHT / 8);
            // Each character is rotated by -15 to 14 degrees around its own drawing point; save
            // and restore stop the rotations from adding up.
            canvas.rotate(random.nextInt(30) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Capping each channel below 160 keeps text and lines darker than the light grey (238)
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
