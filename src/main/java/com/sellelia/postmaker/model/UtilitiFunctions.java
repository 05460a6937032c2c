package com.sellelia.postmaker.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Helpers for showing saved posts.
 */
public class UtilitiFunctions {

    /**
     * Grid cells need no more than this many pixels on a side.
     */
    private static final int GRID_SIZE = 200;

    /**
     * Decodes the file halved as often as both sides stay at least GRID_SIZE, so a grid of many
     * posts does not hold them at full size.
     */
    public static Bitmap getScaledBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= GRID_SIZE && options.outHeight / (sampleSize * 2) >= GRID_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
