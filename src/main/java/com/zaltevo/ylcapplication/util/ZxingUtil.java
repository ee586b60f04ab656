/*
 * Renders a string as a QR-code Bitmap. The public overload passes default hints and colours to
 * the private one. That overload encodes with ZXing's QRCodeWriter into a BitMatrix of the
 * requested size, then copies each module into an ARGB_8888 pixel array. It returns null for empty
 * content, a negative size or an encoding failure.
 */
package com.zaltevo.ylcapplication.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZxingUtil {

    /**
     *
     * @param content 需编码的字符串
     * @param width 图片宽
     * @param height 图片高
     * @return 编码后的图片
     */
    public static @Nullable Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Defaults are UTF-8 text, the highest error-correction level H, a margin of 2, and black
        // modules on white.
        return createQRCodeBitmap(content, width, height, "UTF-8",
                "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     *
     * @param content 需编码的字符串
     * @param width 图片宽
     * @param height 图片高
     * @param character_set 字符集
     * @param error_correction 纠错等级(L-7%,M-15%,Q-25%,H-35%)
     * @param margin 空白边距
     * @param color_black 黑色色块
     * @param color_white 白色色块
     * @return 编码后的Bitmap
     */
    private static @Nullable Bitmap createQRCodeBitmap(String content, int width, int height,
                                                       @Nullable String character_set, @Nullable String error_correction, @Nullable
                                                               String margin, @ColorInt int color_black, @ColorInt int color_white) {
        // 字符串为空，直接返回null
        if (TextUtils.isEmpty(content)) return null;
        // 宽高不能为负
        if (!(width >= 0 && height >= 0)) return null;
        // 编码结果
        BitMatrix matrix;
        try {
            // 对编码的属性设置
            Hashtable<EncodeHintType, String> hashtable = new Hashtable<>();
            // 非空的属性才放入Map集合中，进行编码
            if (!TextUtils.isEmpty(character_set))
                hashtable.put(EncodeHintType.CHARACTER_SET, character_set);
            if (!TextUtils.isEmpty(error_correction))
                hashtable.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            if (!TextUtils.isEmpty(margin))
                hashtable.put(EncodeHintType.MARGIN, margin);
            // The matrix is requested at the given width and height, so the pixel loop below
            // indexes it with the same bounds.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashtable);

            // 像素数组
            int[] pixels = new int[width * height];
            // Pixels are filled row by row at index i*width+j; in a 200-wide image, row 1 column 5
            // is index 205. matrix.get takes the column first.
            for (int i = 0; i < height; ++i)
                for (int j = 0; j < width; ++j)
                    // 开始利用BitMatrix对象，判断是否需要添加黑色色块
                    // 通过x,y坐标
                    if (matrix.get(j, i)) pixels[i * width + j] = color_black;
                    else pixels[i * width + j] = color_white;

            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, matching the row-major layout of the array.
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            return bmp;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, which is printed and turned into null.
        return null;
    }
}
