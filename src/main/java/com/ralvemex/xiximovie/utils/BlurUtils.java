/*
 * Blurs a bitmap through a builder chain. with() keeps a weak context reference, and bitmap() and
 * radius() set the input. blur() checks the reference, shrinks the image by SCALE, runs boxBlur
 * twice over its packed ARGB pixels and wraps them in a new ARGB_8888 bitmap. boxBlur relies on
 * blurRows, which slides a running-sum window along each row and writes its output transposed.
 */
package com.ralvemex.xiximovie.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * 高斯模糊的近似：把图缩小后做两遍盒式模糊（纯 Java，不用 RenderScript）。
 * 用法：BlurUtils.with(ref).bitmap(bitmap).radius(14).blur()
 */
public class BlurUtils {

    // 先缩小到 1/4 再模糊，既快又更柔和
    private static final int SCALE = 4;

    private final WeakReference<Context> contextRef;
    private Bitmap bitmap;
    /**
     * Default when radius() is never called; zero or less makes boxBlur return at once, so blur()
     * returns the shrunk, unblurred image.
     */
    private int radius = 10;

    private BlurUtils(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public static BlurUtils with(WeakReference<Context> contextRef) {
        return new BlurUtils(contextRef);
    }

    public BlurUtils bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BlurUtils radius(int radius) {
        this.radius = radius;
        return this;
    }

    public Bitmap blur() {
        // 页面已经销毁就不再做耗时的模糊
        if (contextRef == null || contextRef.get() == null) {
            // The input comes back unscaled here, so its size differs from the normal result.
            return bitmap;
        }
        // A 400x300 bitmap becomes 100x75; max(1, ...) keeps a 3-pixel-wide input from becoming
        // zero wide.
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius);
        boxBlur(pixels, width, height, radius);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 对 ARGB 像素做一遍横向加一遍纵向的盒式模糊，结果写回 pixels
     */
    static void boxBlur(int[] pixels, int width, int height, int radius) {
        if (radius <= 0) {
            return;
        }
        int[] temp = new int[pixels.length];
        // 每遍沿行模糊并转置输出，两遍后方向还原
        blurRows(pixels, temp, width, height, radius);
        // Width and height are swapped because temp holds the transposed image; transposing it
        // again restores row order in pixels.
        blurRows(temp, pixels, height, width, radius);
    }

    private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        // Radius 2 gives a 5-pixel window. Sums are always divided by this fixed count, which
        // holds at edges because clamped indices repeat the edge pixel.
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            // 初始窗口，越界处取边缘像素
            for (int i = -radius; i <= radius; i++) {
                // With radius 2 and width 5, indices -2..2 clamp to 0,0,0,1,2, so the left edge
                // pixel counts three times.
                int p = in[row + clamp(i, width)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                // 窗口右移一格：加入右边新像素，移出左边旧像素
                int add = in[row + clamp(x + radius + 1, width)];
                int sub = in[row + clamp(x - radius, width)];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int index, int size) {
        return index < 0 ? 0 : Math.min(index, size - 1);
    }
}
