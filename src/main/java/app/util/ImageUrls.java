/*
 * Static helpers that remove an x-oss-process query parameter from a URL, draw a round avatar with
 * centered white text, and append a fading mirrored copy below a drawable resource. They share no
 * state, and each bitmap helper allocates a new bitmap on every call.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageUrls {
  /**
   * Splits at the first '?', removes only the first parameter starting with x-oss-process, and
   * rejoins the rest, so "a.jpg?w=1&x-oss-process=s&h=2" becomes "a.jpg?w=1&h=2". A URL without
   * '?' comes back unchanged.
   */
  public static String stripOssProcess(String url) {
    if (url.contains("?")) {
      int index = url.indexOf("?");
      String prefix = url.substring(0, index);
      String query = url.substring(index + 1);
      String[] allParams = query.split("&");
      List<String> params = new ArrayList<>(Arrays.asList(allParams));
      for (int i = 0; i < params.size(); i++) {
        String param = params.get(i);
        if (param.startsWith("x-oss-process")) {
          params.remove(i);
          break;
        }
      }
      String newQuery = String.join("&", params);
      url = prefix + "?" + newQuery;
    }
    return url;
  }

  /**
   * The border oval is inset by bgBorderWidth on every side over a white disc, so a white ring of
   * that width surrounds the colored disc. bgBorder must be a string that Color.parseColor
   * accepts.
   */
  public static Bitmap createTextAvatar(int size, String bgBorder, int bgBorderWidth, String text) {
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    final RectF outerRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
    Paint paint = new Paint(257);
    // 绘制底色
    paint.setColor(Color.WHITE);
    canvas.drawOval(outerRect, paint);
    // 绘制边框
    paint.setColor(Color.parseColor(bgBorder));
    float bgBorderWidth_temp = (float) bgBorderWidth;
    RectF bgBorderRect =
        new RectF(
            bgBorderWidth_temp,
            bgBorderWidth_temp,
            outerRect.width() - bgBorderWidth_temp,
            outerRect.height() - bgBorderWidth_temp);
    canvas.drawOval(bgBorderRect, paint);
    // 绘制文字
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(3f);
    paint.setTextSize(size * 0.6f);
    paint.setTextAlign(Paint.Align.CENTER);
    // The baseline centers the glyph box on the rect. top is negative and bottom is positive, so
    // for a 100 px bitmap with top -60 and bottom 16 the baseline is (100 - 16 + 60) / 2 = 72.
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // y = (bottom + top) / 2 - dy
    float textY = (outerRect.bottom + outerRect.top - fm.bottom - fm.top) / 2f;
    if (!TextUtils.isEmpty(text)) {
      canvas.drawText(text, outerRect.centerX(), textY, paint);
    }
    return output;
  }

  public static Bitmap createAvatar(int size, String color, String text) {
    return createTextAvatar(size, color, size / 10, text);
  }

  public static Bitmap createReflection(Context ctx, int avatarId, float avatarHeight) {
    Bitmap originalImage = BitmapFactory.decodeResource(ctx.getResources(), avatarId);
    Matrix matrix = new Matrix();
    matrix.setScale(1, -1);
    // Takes the bottom avatarHeight fraction of the image and flips it vertically: with height 200
    // and 0.5 it copies rows 100 to 199 upside down. A fraction that yields zero rows makes
    // createBitmap throw.
    int offsetHeight = (int) ((1 - avatarHeight) * originalImage.getHeight());
    int height = (int) (originalImage.getHeight() * avatarHeight);
    Bitmap reflectionImage =
            Bitmap.createBitmap(originalImage, 0, offsetHeight, originalImage.getWidth(), height, matrix, false);
    int width = originalImage.getWidth();
    height = originalImage.getHeight();

    // 用该距离代表图片的间距
    final int reflectionGap = 20;
    // 创建一张新的图片，新图片的高度就是原始图片的高度 + 倒影的高度 + 图片之间的距离
    Bitmap bitmapWithReflection =
            Bitmap.createBitmap(width, (height + reflectionImage.getHeight() + reflectionGap), originalImage.getConfig());
    Canvas finalCanvas = new Canvas(bitmapWithReflection);

    // 画上原始图片
    finalCanvas.drawBitmap(originalImage, 0, 0, null);

    // 画入倒影图片
    finalCanvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);

    Paint shaderPaint = new Paint();
    // DST_IN scales the reflection's alpha by this opaque-to-transparent gradient, so the copy
    // fades out downwards. For a 200 px image at 0.5 the result is 200 + 20 + 100 = 320 px tall,
    // fading from y 220 to 320.
    LinearGradient shader =
        new LinearGradient(
            0,
            originalImage.getHeight() + reflectionGap,
            0,
            bitmapWithReflection.getHeight(),
            0xFF000000,
            0x00000000,
            Shader.TileMode.CLAMP);
    shaderPaint.setShader(shader);
    shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    finalCanvas.drawRect(
        0,
        height + reflectionGap,
        originalImage.getWidth(),
        bitmapWithReflection.getHeight(),
        shaderPaint);
    return bitmapWithReflection;
  }
}
