/*
 * Paints a background and then covers everything outside a centred circle with the mask colour,
 * leaving a round window. Colours and border width are read once from XML attributes at
 * construction, and onDraw uses them on every pass.
 */
package co.jalmenix.jalmenix.ImageEditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import co.jalmenix.jalmenix.R;

import androidx.annotation.Nullable;

public class ImageEditorCircularMaskView extends View {
    public Context context;

    public int backgroundColor = 0;
    public float borderWidth = 0;
    public Paint paint;
    public int maskColor = 0xFF000000;

    public ImageEditorCircularMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ImageEditorCircularMaskView,
                0, 0
        );

        // Attributes are read by position 0, 1 and 2 of the styleable array into maskColor,
        // backgroundColor and borderWidth. A missing attribute keeps the field's initial value,
        // and recycle runs in finally even if a read throws.
        try {
            backgroundColor = a.getInt(1, backgroundColor);
            maskColor = a.getInt(0, maskColor);
            borderWidth = a.getDimension(2, borderWidth);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();

        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        // drawPaint fills the whole canvas first, so the inside of the circle keeps
        // backgroundColor once the mask covers the rest.
        canvas.drawPaint(paint);

        // The radius uses the width alone, minus the border on each side: w=400 and borderWidth=20
        // give (400-40)/2 = 180.
        float radius = (w - borderWidth * 2) / 2;

        Path path = new Path();
        path.addCircle(w / 2f, h / 2f, radius, Path.Direction.CCW);

        // Only the area outside the circle gets the mask colour
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, w, h, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
