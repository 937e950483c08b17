/*
 * Draws a circular progress ring. A faint full circle in the chosen colour, at 30% of its alpha,
 * sits under a solid arc that sweeps clockwise from the top in proportion to progress over max.
 * XML attributes seed the colour, thickness, progress and bounds. onMeasure makes the view square
 * and computes the oval that onDraw paints, so drawing depends on measurement having run first.
 * Every setter repaints, and the colour and stroke-width setters also request a new layout.
 */
package co.jalmenix.jalmenix.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import co.jalmenix.jalmenix.R;

public class CustomCircularProgressBar extends View {
    /**
     * In pixels, since getDimension converts an XML dimension to pixels.
     */
    public float strokeWidth = 4;
    public float progress = 0;
    public int min = 0;
    public int max = 100;
    /**
     * Canvas angles put 0 degrees at 3 o'clock, so -90 starts the arc at 12 o'clock.
     */
    public int startAngle = -90;
    public int color = Color.DKGRAY;

    public RectF rectF;
    public Paint backgroundPaint;
    public Paint foregroundPaint;

    public CustomCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);


        initAttributes(context, attrs);
    }

    /**
     * Scales only the alpha channel, with rounding: alpha 255 with 0.3 gives 76.5, which rounds to
     * 77.
     */
    public int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        rectF = new RectF();

        // Each attribute falls back to the field's current value. The TypedArray is recycled in
        // finally, so it is returned even if a read throws.
        final TypedArray theme = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.CircleProgressBar,
                0, 0);
        try {
            strokeWidth = theme.getDimension(R.styleable.CircleProgressBar_progressBarThickness, strokeWidth);
            progress = theme.getFloat(R.styleable.CircleProgressBar_progressValue, progress);
            color = theme.getInt(R.styleable.CircleProgressBar_progressBarColor, color);
            min = theme.getInt(R.styleable.CircleProgressBar_progressMin, min);
            max = theme.getInt(R.styleable.CircleProgressBar_progressMax, max);
        } finally {
            theme.recycle();
        }

        // Paints are built after the attributes are read, so they pick up the XML colour and
        // thickness.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);

    }

    /**
     * Multiplies each RGB channel, truncates the result and caps it at 255, keeping alpha as it
     * is. Red 200 with 1.5 gives 300, capped to 255; with 0.5 it gives 100.
     */
    public int scaleColorBrightness(int color, float amt) {
        float red = Color.red(color) * amt;
        float green = Color.green(color) * amt;
        float blue = Color.blue(color) * amt;

        int newRed = Math.min(255, (int) red);
        int newGreen = Math.min(255, (int) green);
        int newBlue = Math.min(255, (int) blue);

        return Color.argb(Color.alpha(color), newRed, newGreen, newBlue);
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(rectF, backgroundPaint);
        // Sweep in degrees: progress 25 with max 100 gives 90, a quarter circle.
        float angle = 360 * progress / max;
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Takes the smaller side so the ring stays a circle rather than an ellipse.
        final int size = (width > height) ? height : width;
        setMeasuredDimension(size, size);

        // Strokes are centred on their path, so the oval is inset by half the stroke on every
        // side. With size 100 and stroke 4 it spans 2 to 98.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);
    }

    public void setColor(int color) {
        this.color = color;
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        foregroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator starts from the current getProgress value and calls setProgress by
        // reflection on each frame. The property name must therefore match those accessors.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void setStrokeWidth(float strokeWidth) {
        // requestLayout below is needed because the oval's inset depends on stroke width and is
        // only recomputed in onMeasure.
        this.strokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
        requestLayout();
    }
}
