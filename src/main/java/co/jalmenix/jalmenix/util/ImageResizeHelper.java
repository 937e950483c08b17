/*
 * Scales bitmaps by one factor that keeps the aspect ratio. One method makes the shorter side
 * equal a target; the other makes the bitmap cover a target box. Both use createScaledBitmap
 * without filtering.
 */
package co.jalmenix.jalmenix.util;

import android.graphics.Bitmap;

public class ImageResizeHelper {

    public enum ZoomType {
        ZoomIn,
        ZoomOut,
    }

    public static Bitmap scaleToMinSize(Bitmap bitmap, int minSize) {
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();
        float minBitmapSize = bitmapHeight < bitmapWidth ? bitmapHeight : bitmapWidth;
        // Make sure the bitmap is more than minSize before scaling.
        if(minBitmapSize < (float)minSize) {
            return bitmap;
        }
        // A 2000x1000 bitmap with minSize 500 gets scale 2 and becomes 1000x500. Bitmaps whose
        // shorter side is already below minSize are returned unchanged above.
        float scale = minBitmapSize/ (float)minSize;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth / scale), (int) (bitmapHeight / scale), false);
    }

    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();
        // Nothing to do here if the bitmap dimensions are already what we need.
        if(bitmapHeight == (float)height && bitmapWidth == (float)width) {
            return bitmap;
        }

        ZoomType zoomType;
        if((bitmapHeight < (float)height) || (bitmapWidth < (float)width)) {
            zoomType = ZoomType.ZoomIn;
        }else{
            zoomType = ZoomType.ZoomOut;
        }

        float bitmapScale = 1f;
        final float widthScale = bitmapWidth / (float)width;
        final float heightScale = bitmapHeight / (float)height;
        switch (zoomType) {
            case ZoomIn:
                bitmapScale = Math.min(widthScale, heightScale);
                break;
            case ZoomOut:
                bitmapScale = Math.min(widthScale, heightScale);
                break;
        }
        // Dividing by the smaller ratio makes one side match its target and leaves the other at
        // least as large, so the result covers the box. For 400x300 into 200x200 the ratios are 2
        // and 1.5, the scale is 1.5, and the result is 266x200.
        return Bitmap.createScaledBitmap(bitmap, (int)(bitmapWidth / bitmapScale),(int)(bitmapHeight / bitmapScale), false);
    }
}
