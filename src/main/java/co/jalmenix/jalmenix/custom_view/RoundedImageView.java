/*
 * Image view that draws its content clipped to a rounded rectangle and crops each bitmap given to
 * setImageBitmap around its centre toward a height/width ratio. The ratio, corner radius and crop
 * mode come from XML attributes read once in the constructor. The crop runs before the bitmap
 * reaches the base view, and the clip path is rebuilt on every draw from the current view size.
 */
package co.jalmenix.jalmenix.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedImageView extends AppCompatImageView {
  /**
   * Height divided by width, so 1 means square and 2 means twice as tall as wide.
   */
  public float aspectRatio = 1f;
  public float cornerRadius = 0;
  /**
   * When true every bitmap is cut to exactly aspectRatio; when false it is trimmed only if it is
   * more extreme than the ratio in the same direction.
   */
  public boolean cropToFit = false;
  public final Path clipPath = new Path();
  public final RectF bounds = new RectF();

  public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // CENTER_CROP scales the already cropped bitmap to fill the view before the rounded clip is
    // applied.
    setScaleType(ScaleType.CENTER_CROP);
    readAttributes(context, attrs);
  }

  /**
   * Crops the bitmap around its centre to the given height / width ratio.
   */
  public final Bitmap cropBitmap(Bitmap bitmap, float aspectRatio) {
    float width = bitmap.getWidth();
    float height = bitmap.getHeight();
    float ratio = height / width;

    int newWidth = (int) width;
    int newHeight = (int) height;
    if (cropToFit) {
      // The image is too wide for the target when its ratio is below aspectRatio (at or below when
      // aspectRatio > 1), so width is cut; otherwise height is cut. E.g. 400x200 with aspectRatio
      // 1: 0.5 < 1 gives newWidth 200 and xOffset 100.
      if (aspectRatio > 1 ? !(ratio > aspectRatio) : ratio < aspectRatio) {
        newWidth = (int) (height / aspectRatio);
      } else {
        newHeight = (int) (aspectRatio * width);
      }
    } else if (aspectRatio > 1 && ratio > aspectRatio) {
      newHeight = (int) (aspectRatio * width);
    } else if (aspectRatio < 1 && ratio < aspectRatio) {
      newWidth = (int) (height / aspectRatio);
    } else {
      return bitmap;
    }

    // Offsets centre the crop window in the source; Math.max keeps them from going negative.
    int xOffset = (int) ((width - newWidth) / 2);
    int yOffset = (int) ((height - newHeight) / 2);

    return Bitmap.createBitmap(bitmap, Math.max(xOffset, 0), Math.max(yOffset, 0), newWidth, newHeight);
  }

  /**
   * Each attribute falls back to the field's current value, and the TypedArray is recycled even if
   * reading throws.
   */
  public final void readAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context
      .getTheme()
      .obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0);
    try {
      aspectRatio = array.getFloat(R.styleable.RoundedImageView_aspectRatio, aspectRatio);
      cornerRadius = array.getDimension(R.styleable.RoundedImageView_roundedCornerRadius, cornerRadius);
      cropToFit = array.getBoolean(R.styleable.RoundedImageView_cropToFit, cropToFit);
    } finally {
      array.recycle();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Rebuilt every frame from the current size so the clip follows resizes; it is set before
    // super.onDraw so the image is drawn inside it.
    clipPath.reset();
    bounds.set(0, 0, getWidth(), getHeight());
    clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    canvas.clipPath(clipPath);

    super.onDraw(canvas);
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    // A null bitmap skips cropping and is passed to the base view as is.
    if (bm != null) {
      bm = cropBitmap(bm, aspectRatio);
    }

    super.setImageBitmap(bm);
  }
}
