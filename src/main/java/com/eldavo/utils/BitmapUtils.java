/*
 * Renders a laid-out View into an ARGB_8888 bitmap, and makes a blurred copy of a bitmap. The blur
 * scales the image to half size, runs RenderScript's intrinsic Gaussian blur on that small copy,
 * and scales the result back to the original size. fastblur calls blur for the blur step and
 * recycles its input, so callers must not draw or reuse the bitmap they pass in.
 */
package com.eldavo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * 图片处理工具类
 *
 */
public class BitmapUtils {

    /**
     *将View转为bitmap对象
     *
     * @param view
     * @return
     */
    public static Bitmap convertViewToBitmap(View view) {
        // The view must already be measured and laid out, because a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 将图片进行模糊处理
     *
     * @param bkg 处理的图片
     * @param view 未使用
     * @param context 上下文对象
     * @return Bitmap模糊处理后的图片对象，缩小后尺寸为0时返回null
     */
    public static Bitmap fastblur(Bitmap bkg, View view, Context context) {

        int width = bkg.getWidth();
        int height = bkg.getHeight();

        // Half size, rounded to nearest: a 101 px wide image gives 101*0.5+0.5 = 51, and a width
        // of 0 gives 0, which leads to the null return below.
        int scalePx = (int) (width * 0.5f + 0.5f);
        int scalePY = (int) (height * 0.5f + 0.5f);
        // 缩小后尺寸为0时无法处理
        if (scalePx == 0 || scalePY == 0) {
            return null;
        }
        // 进行缩略显示
        Bitmap overlay = Bitmap.createScaledBitmap(bkg, scalePx, scalePY, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas();
        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
        // 由于图片太大，进行一次缩小处理，将高宽都处理为原来的50%
        canvas.scale(0.5f, 0.5f);
        canvas.drawBitmap(overlay, 0, 0, paint);
        // 使用RenderScript进行模糊处理
        Bitmap blurred = blur(overlay, scalePx, scalePY, context);
        Bitmap res = Bitmap.createScaledBitmap(blurred, width, height, true);
        if (blurred != null && !blurred.isRecycled()) {
            blurred.recycle();
        }
        bkg.recycle();

        return res;
    }

    /**
     * 模糊处理
     * @param bkg 需要处理的图片
     * @param width 处理后生成的图片的宽度
     * @param height 处理后生成的图片的高度
     * @param context 上下文对象
     * @return
     */
    public static Bitmap blur(Bitmap bkg, int width, int height, Context context) {

        // Drawing into a fresh mutable ARGB_8888 bitmap gives the allocation a writable 4-channel
        // buffer, and the blur script takes its element type from that buffer.
        Bitmap bitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bkg, 0, 0, null);

        RenderScript rs = RenderScript.create(context);

        Allocation overlayAlloc = Allocation.createFromBitmap(
                rs, bitmap);

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(
                rs, overlayAlloc.getElement());

        blur.setInput(overlayAlloc);

        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25);

        blur.forEach(overlayAlloc);

        // The result must be copied back before rs.destroy(), because destroying the context
        // releases the allocation along with it.
        overlayAlloc.copyTo(bitmap);
        rs.destroy();
        return bitmap;

    }

}
