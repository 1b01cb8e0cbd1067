package com.solvevik.zzby.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reading, turning and saving a picked photo before it is uploaded.
 */
public class ImageUtils {
    /** The image at path, scaled down to about the screen's width. */
    public static Bitmap readBitmapFromPath(Activity activity, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / Math.max(1, activity.getResources().getDisplayMetrics().widthPixels));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The photo's EXIF rotation in degrees; 0 when it has none. */
    public static int getExifOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            MyLog.e("ImageUtils", e.toString());
        }
        return 0;
    }

    public static Bitmap rotaingImageView(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves bitmap in the app's external cache as a new file with the given extension (".png" or other, for JPEG); returns null, deleting any partial file, when it cannot be written. */
    public static File saveBitmaptoSdCard(Bitmap bitmap, Context context, String extension) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, System.currentTimeMillis() + extension);
        try {
            OutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(".png".equalsIgnoreCase(extension) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (!written) {
                file.delete();
                return null;
            }
        } catch (IOException e) {
            MyLog.e("ImageUtils", e.toString());
            file.delete();
            return null;
        }
        return file;
    }
}
