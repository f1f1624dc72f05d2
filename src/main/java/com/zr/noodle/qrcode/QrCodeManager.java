package com.zr.noodle.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * QR code drawing and saving for the QR code screen.
 */
public class QrCodeManager {

    /** A QR code of the content sized to the view, or null when it cannot be drawn. */
    public static Bitmap qrcode(String content, ImageView view) {
        return QrCodeUtils.INSTANCE.generateCode(view, content);
    }

    /** The code with the logo in its centre at a fifth of its width, on a white square. */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null || logo == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        float size = w / 5f;
        float scale = size / Math.max(logo.getWidth(), logo.getHeight());
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.save();
        canvas.scale(scale, scale, w / 2f, h / 2f);
        float left = (w - logo.getWidth()) / 2f;
        float top = (h - logo.getHeight()) / 2f;
        float border = 4 / scale;
        canvas.clipRect(left - border, top - border, left + logo.getWidth() + border, top + logo.getHeight() + border);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(logo, left, top, null);
        canvas.restore();
        return result;
    }

    /** What the view shows, or null before it has a size. */
    public static Bitmap saveScreenShotFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the picture as a JPEG into the shared Pictures folder and adds it to the gallery. */
    public static boolean saveBmp2Gallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "noodle_" + System.currentTimeMillis() + ".jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }
}
