/*
 * Renders a text string as a black-and-white QR code bitmap and can stamp a smaller image at its
 * centre. createQRImage encodes the text with ZXing into a bit matrix, copies it into an ARGB
 * pixel array and wraps that in a Bitmap. Only when a logo is given does it pass the result to
 * Logo, which draws both onto a new bitmap. Either step reports failure by returning null instead
 * of throwing.
 */
package com.drarevex.padfl.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class ZxingUtils {
    /**
     * 合成生成二维码LOGO
     */
    private static Bitmap Logo(Bitmap QRCodeBitmap, Bitmap LogoBitmap) {
        // A null code bitmap, or one with zero width or height, gives null; a null or empty logo
        // returns the code bitmap unchanged.
        if (QRCodeBitmap == null)
            return null;
        if (LogoBitmap == null)
            return QRCodeBitmap;
        int QRCodeWidth = QRCodeBitmap.getWidth();
        int QRCodeHigh = QRCodeBitmap.getHeight();
        int LogoWidth = LogoBitmap.getWidth();
        int LogoHigh = LogoBitmap.getHeight();
        if (QRCodeWidth == 0 || QRCodeHigh == 0)
            return null;
        if (LogoWidth == 0 || LogoHigh == 0)
            return QRCodeBitmap;
        // The logo is scaled so its width becomes one fifth of the code's width, keeping its
        // aspect ratio; a 500-pixel code with a 200-pixel logo gives 500/5/200 = 0.5, so the logo
        // is drawn 100 pixels wide.
        float scaleFactor = QRCodeWidth * 1.0f / 5 / LogoWidth;
        Bitmap bitmap = Bitmap.createBitmap(QRCodeWidth, QRCodeHigh, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(QRCodeBitmap, 0, 0, null);
            // Scaling about the centre keeps the logo centred: drawn from x = (500-200)/2 = 150 to
            // 350, it shrinks about 250 to span 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, QRCodeWidth>>1, QRCodeHigh>>1);
            canvas.drawBitmap(LogoBitmap, (QRCodeWidth-LogoWidth)>>1, (QRCodeHigh-LogoHigh)>>1, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成二维码，并插入logo
     */
    public static Bitmap createQRImage(String data, int QR_WIDTH, int QR_HEIGH, Bitmap logo) {
        try {
            int BLACK = 0xff000000;
            int WHITE = 0xFFFFFFFF;
            // 准备生成二维码
            Map<EncodeHintType, Object> hs = new HashMap<>();
            hs.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H adds the most redundancy, which lets the code stay readable with its middle
            // covered by the logo.
            hs.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hs.put(EncodeHintType.MARGIN, 1);

            // If encoding throws, there is no code to show and null is returned.
            BitMatrix matrix = null;
            try {
                matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGH, hs);
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
            int[] pixels = new int[QR_WIDTH * QR_HEIGH];
            // 对Metrix中的true值转换位BLACK，需要的位置替换为需要的颜色。
            if (matrix != null) {
                for (int y = 0; y < QR_HEIGH; y++) {
                    for (int x = 0; x < QR_WIDTH; x++) {
                        if (matrix.get(x, y)) {
                            // Pixels are row-major, so with a width of 200 the module at x=3, y=2
                            // lands at index 2*200+3 = 403.
                            pixels[y * QR_WIDTH + x] = BLACK;
                        } else {
                            pixels[y * QR_WIDTH + x] = WHITE;
                        }
                    }
                }
            }
            // 生成二维码Bitmap
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGH,
                    Bitmap.Config.ARGB_8888);
            //参数:width宽 height高
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGH);
            if (logo != null)
                bitmap = Logo(bitmap, logo);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
