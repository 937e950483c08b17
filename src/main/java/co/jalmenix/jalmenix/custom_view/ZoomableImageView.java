/*
 * Shows a bitmap through an image matrix that the user can pan with one finger and pinch-zoom with
 * two. onMeasure computes the initial fit scale and centring offsets from the view and bitmap
 * sizes and resets the matrix. The touch listener and ScaleListener then post translations and
 * scales onto that same matrix, sharing currentScale, rightBound, bottomBound and the offsets.
 * currentScale is relative to the initial scale, so 1 means the fitted size. After every event the
 * matrix is reapplied and the view redrawn, and a touch lifted less than 3 px from where it began
 * counts as a click.
 */
package co.jalmenix.jalmenix.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A View that displays an image and allows to zoom and drag it
 * <br/>
 * The image is initially scaled to fit inside this view, or to fill it when the
 * show type is {@link ShowType#FIT_MIN_LENGTH}
 * <br/>
 * Dragging is limited by the padding set with {@link #setBoundaryPadding(float, float)}
 * <p/>
 * Set the minimum dimension in pixel used for the initial scale by calling
 * {@link #setMinDimension(float)} or leave default (-1)
 */
public class ZoomableImageView extends AppCompatImageView {

    /**
     * FIT_MIN_LENGTH scales the image to cover the view (or to minDimension) and lets it drag
     * within the boundary padding; ALL fits the whole image inside the view and clamps drags to
     * the content edges.
     */
    public enum ShowType {
        FIT_MIN_LENGTH, ALL
    }

    /**
     * Values of touchMode; ACTION_MOVE pans only in DRAG or ZOOM, so NONE ignores moves.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_FLING = 3;

    public Context context;

    /**
     * Single matrix shared by onMeasure, the touch listener and ScaleListener; each change reaches
     * the view through setImageMatrix.
     */
    public Matrix matrix = new Matrix();

    public int touchMode = MODE_NONE;
    /**
     * lastTouch is the previous point used for move deltas; startTouch is where the gesture began,
     * used for click detection.
     */
    public PointF lastTouch = new PointF();
    public PointF startTouch = new PointF();

    /**
     * Limits for currentScale, which multiplies initialScale rather than being an absolute bitmap
     * scale.
     */
    public float minZoom = 1f;
    public float maxZoom = 4f;
    public float initialScale;
    public float currentScale = 1f;

    public RectF cropRect = null;

    public float boundaryPaddingX = 0;
    public float boundaryPaddingY = 0;

    /**
     * -1 means no minimum dimension, so FIT_MIN_LENGTH covers the view instead.
     */
    public float minDimension = -1;

    public ShowType showType = ShowType.ALL;

    public ScaleGestureDetector scaleDetector;

    /**
     * Pixel sizes: the view from onMeasure, the raw bitmap from setImageBitmap, and content, the
     * bitmap as drawn at currentScale 1.
     */
    public float viewWidth;
    public float viewHeight;
    public float imageWidth;
    public float imageHeight;
    public float contentWidth;
    public float contentHeight;
    /**
     * offsetX/offsetY centre the fitted image in the view; rightBound/bottomBound are how far the
     * scaled content overhangs the view, and drags keep the translation between -bound and 0 in
     * ALL mode.
     */
    public float offsetX, offsetY;
    public float rightBound, bottomBound;
    /**
     * Scratch buffer for Matrix.getValues, reused on each read of the translation.
     */
    public float[] matrixValues;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // This translation is replaced when onMeasure calls setScale, which resets the whole
        // matrix.
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // MATRIX scale type makes the view draw through the image matrix that every gesture
        // modifies.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scale detector sees each event first, so a pinch updates the matrix before
                // the pan logic below reads its translation.
                scaleDetector.onTouchEvent(event);
                matrix.getValues(matrixValues);
                // Current translation of the image's top-left corner, used to clamp the pan.
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                Log.d("Zoomable", "onTouch: x = " + x + " y = " + y);
                PointF currentTouch = new PointF(event.getX(), event.getY());

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(event.getX(), event.getY());
                        startTouch.set(lastTouch);
                        touchMode = MODE_DRAG;
                        break;
                    // A second finger switches to zoom mode and restarts the move deltas from this
                    // point.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        lastTouch.set(event.getX(), event.getY());
                        startTouch.set(lastTouch);
                        touchMode = MODE_ZOOM;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are reduced so the translation after postTranslate stays in
                        // range; e.g. in ALL mode with x = -950, rightBound = 1000 and dx = -100,
                        // x + dx = -1050 < -1000, so dx becomes -50 and x lands on -1000.
                        if (touchMode == MODE_ZOOM || touchMode == MODE_DRAG) {
                            float dx = currentTouch.x - lastTouch.x;
                            float dy = currentTouch.y - lastTouch.y;
                            // Displayed content size at the current zoom, rounded, used to decide
                            // which axes may move.
                            float saveWidth = Math.round(contentWidth * currentScale);
                            float saveHeight = Math.round(contentHeight * currentScale);
                            // In ALL mode an axis on which the content is smaller than the view is
                            // locked, and the other axis is held between 0 and -bound; when
                            // neither is smaller, both axes are clamped.
                            if (showTypeOf(ZoomableImageView.this) == ShowType.ALL)
                                if (saveWidth < viewWidth) {
                                    // Content narrower than the view cannot move sideways; only
                                    // its vertical translation is clamped.
                                    dx = 0;
                                    if (y + dy > 0) {
                                        dy = -y;
                                    } else if (y + dy < -bottomBound) {
                                        dy = -(y + bottomBound);
                                    }
                                } else if (saveHeight < viewHeight) {
                                    dy = 0;
                                    if (x + dx > 0) {
                                        dx = -x;
                                    } else if (x + dx < -rightBound) {
                                        dx = -(x + rightBound);
                                    }
                                } else {
                                    if (x + dx > 0) {
                                        dx = -x;
                                    } else if (x + dx < -rightBound) {
                                        dx = -(x + rightBound);
                                    }
                                    if (y + dy > 0) {
                                        dy = -y;
                                    } else if (y + dy < -bottomBound) {
                                        dy = -(y + bottomBound);
                                    }
                                }
                            else {
                                // FIT_MIN_LENGTH lets the edges move up to boundaryPaddingX/Y
                                // inside the view, so the translation is kept between -(bound +
                                // padding) and padding.
                                if (saveWidth < viewWidth) {
                                    // Content narrower than the view minus both paddings gets no
                                    // horizontal drag; e.g. view 1000, padding 100 and content 750
                                    // < 800 gives dx = 0.
                                    if (saveWidth < viewWidth - 2 * boundaryPaddingX) {
                                        dx = 0;
                                    } else if (x + dx > boundaryPaddingX) {
                                        dx = -(x - boundaryPaddingX);
                                    } else if (x + dx < -(rightBound + boundaryPaddingX)) {
                                        dx = -(x + rightBound + boundaryPaddingX);
                                    }
                                    if (y + dy > boundaryPaddingY) {
                                        dy = -(y - boundaryPaddingY);
                                    } else if (y + dy < -(bottomBound + boundaryPaddingY)) {
                                        dy = -(y + bottomBound + boundaryPaddingY);
                                    }
                                } else if (saveHeight < viewHeight) {
                                    if (x + dx > boundaryPaddingX) {
                                        dx = -(x - boundaryPaddingX);
                                    } else if (x + dx < -(rightBound + boundaryPaddingX)) {
                                        dx = -(x + rightBound + boundaryPaddingX);
                                    }
                                    Log.d("Zoomable", "onTouch: " +
                                        "\ny = " + y +
                                        " \ndeltaY = " + dy+
                                        " \nboundaryTopPadding = " + boundaryPaddingY +
                                        " \ny + deltaY > boundaryTopPadding = " + (y + dy > boundaryPaddingY) +
                                        "\n width = " + viewWidth +
                                        "\n height = " + viewHeight);
                                    // Same test vertically: content shorter than the view less
                                    // twice the vertical padding does not move up or down.
                                    if (saveHeight < viewHeight - 2 * boundaryPaddingY) {
                                        dy = 0;
                                    }else if (y + dy > boundaryPaddingY) {
                                        dy = -(y - boundaryPaddingY);
                                    } else if (y + dy < -(bottomBound + boundaryPaddingY)) {
                                        dy = -(y + bottomBound + boundaryPaddingY);
                                    }
                                } else {
                                    if (x + dx > boundaryPaddingX) {
                                        dx = -(x - boundaryPaddingX);
                                    } else if (x + dx < -(rightBound + boundaryPaddingX)) {
                                        dx = -(x + rightBound + boundaryPaddingX);
                                    }
                                    if (y + dy > boundaryPaddingY) {
                                        dy = -(y - boundaryPaddingY);
                                    } else if (y + dy < -(bottomBound + boundaryPaddingY)) {
                                        dy = -(y + bottomBound + boundaryPaddingY);
                                    }
                                }
                            }
                            Log.d("Zoomable", "onTouch: deltaX = " + dx +
                                " deltaY = " + dy);
                            Log.d("Zoomable", "onTouch: right = " + rightBound + " bottom = " + bottomBound);
                            Log.d("Zoomable", "onTouch: boundaryTopPadding = " + boundaryPaddingY + " boundaryTBPadding = " + boundaryPaddingY);
                            // postTranslate adds the clamped delta after the current scale, in
                            // view pixels.
                            matrix.postTranslate(dx , dy);
                            // lastTouch advances only when a move is applied, so the next delta is
                            // measured from here.
                            lastTouch.set(currentTouch.x, currentTouch.y);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Ends the gesture; a lift that travelled under 3 px on both axes from
                        // startTouch is reported through performClick.
                        touchMode = MODE_NONE;
                        int xDiff = (int) Math.abs(currentTouch.x - startTouch.x);
                        int yDiff = (int) Math.abs(currentTouch.y - startTouch.y);
                        if (xDiff < 3 && yDiff < 3)
                            performClick();
                        break;
                    // Lifting one finger of a pinch stops panning until the next ACTION_DOWN or
                    // ACTION_POINTER_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = MODE_NONE;
                        break;
                }

                // The matrix is reapplied after every event, including changes made by
                // scaleDetector during this call.
                setImageMatrix(matrix);
                invalidate();
                return true;
            }
        });
    }

    /**
     * Applies pinch zoom to the shared matrix, keeping currentScale within [minZoom, maxZoom] and
     * refreshing the drag bounds for the new scale.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = MODE_ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentScale;
            // Clamping recomputes the factor so the matrix lands exactly on the limit; e.g.
            // currentScale 3.8 with factor 1.1 gives 4.18, so the factor becomes 4 / 3.8 ≈ 1.053
            // and currentScale 4.
            currentScale *= mScaleFactor;
            if (currentScale > maxZoom) {
                currentScale = maxZoom;
                mScaleFactor = maxZoom / origScale;
            } else if (currentScale < minZoom) {
                currentScale = minZoom;
                mScaleFactor = minZoom / origScale;
            }

            // Equals currentScale * contentWidth - viewWidth, since contentWidth = viewWidth - 2 *
            // offsetX; e.g. content 1000 at scale 2 in a 1000 px view gives 1000.
            rightBound = viewWidth * currentScale - viewWidth - (2 * offsetX * currentScale);
            bottomBound = viewHeight * currentScale - viewHeight - (2 * offsetY * currentScale);
            // While the scaled content is no larger than the view on either axis, the zoom pivots
            // on the view centre; otherwise it follows the pinch focus point.
            if (contentWidth * currentScale <= viewWidth || contentHeight * currentScale <= viewHeight) {
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
                // Zooming out can leave the image past its limits, so the translation is pulled
                // back to 0 or -bound on one axis.
                if (mScaleFactor < 1) {
                    matrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    if (mScaleFactor < 1) {
                        int saveWidth = Math.round(contentWidth * currentScale);
                        // Narrower than the view: only the vertical position is corrected;
                        // otherwise only the horizontal one.
                        if (saveWidth < viewWidth) {
                            if (y < -bottomBound)
                                matrix.postTranslate(0, -(y + bottomBound));
                            else if (y > 0)
                                matrix.postTranslate(0, -y);
                        } else {
                            if (x < -rightBound)
                                matrix.postTranslate(-(x + rightBound), 0);
                            else if (x > 0)
                                matrix.postTranslate(-x, 0);
                        }
                    }
                }
            } else {
                // Focus-point scaling can move the image outside its bounds; when zooming out both
                // axes are clamped back, while zooming in leaves them as scaled.
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (mScaleFactor < 1) {
                    if (x < -rightBound)
                        matrix.postTranslate(-(x + rightBound), 0);
                    else if (x > 0)
                        matrix.postTranslate(-x, 0);
                    if (y < -bottomBound)
                        matrix.postTranslate(0, -(y + bottomBound));
                    else if (y > 0)
                        matrix.postTranslate(0, -y);
                }
            }
            return true;
        }
    }

    public static ShowType showTypeOf(ZoomableImageView view) {
        return view.showType;
    }

    /**
     * Translation of the image's top-left corner in view pixels, read from the shared matrix.
     */
    public PointF getImagePosition() {
        matrix.getValues(matrixValues);
        return new PointF(matrixValues[Matrix.MTRANS_X],
                matrixValues[Matrix.MTRANS_Y]);
    }

    public float getInitialScale() {
        return initialScale;
    }

    /**
     * Zoom relative to the initial fit; 1 means the size set by onMeasure.
     */
    public float getSaveScale() {
        return currentScale;
    }

    /**
     * Each measure pass resets zoom to the initial fit: the matrix is set to initialScale and
     * centred by the offsets, and currentScale returns to 1.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // ALL fits the whole bitmap: e.g. 500x250 in a 1000x1000 view gives min(2, 4) = 2, drawn
        // as 1000x500 with offsetY 250.
        if (showType == ShowType.ALL)
            initialScale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        else {
            // With minDimension set, the shorter bitmap side is scaled to it: 400x200 with 600
            // gives max(1.5, 3) = 3, i.e. 1200x600; otherwise the bitmap covers the view.
            if (minDimension != -1)
                initialScale = Math.max(minDimension / imageWidth, minDimension / imageHeight);
            else
                initialScale = Math.max(viewWidth / imageWidth, viewHeight / imageHeight);
        }
        // setScale replaces the whole matrix, dropping any earlier pan or zoom.
        matrix.setScale(initialScale, initialScale);
        setImageMatrix(matrix);
        currentScale = 1;
        offsetX = (viewWidth - initialScale * imageWidth) / 2;
        offsetY = (viewHeight - initialScale * imageHeight) / 2;
        matrix.postTranslate(offsetX, offsetY);
        // Equals initialScale * imageWidth, the content size at currentScale 1.
        contentWidth = viewWidth - offsetX * 2;
        contentHeight = viewHeight - offsetY * 2;
        // Same formula as ScaleListener, so drag limits match the reset scale.
        rightBound = viewWidth * currentScale - viewWidth - (2 * offsetX * currentScale);
        bottomBound = viewHeight * currentScale - viewHeight - (2 * offsetY * currentScale);
        setImageMatrix(matrix);
    }

    /**
     * Sets the boundary or padding in pixels in this view to prevent user from dragging the
     * image from screen.
     *
     * @param paddingX padding on horizontal direction
     * @param paddingY padding on vertical direction
     */
    public void setBoundaryPadding(float paddingX, float paddingY) {
        // Used only in FIT_MIN_LENGTH mode, from the next move on; ALL mode ignores the padding.
        boundaryPaddingX = paddingX;
        boundaryPaddingY = paddingY;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Records the raw bitmap size for onMeasure; the initial scale is computed there, not
        // here.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    /**
     * Checked only in onScale, so a current zoom already above the new limit stays until the next
     * pinch.
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * This method sets the minimum dimension used for the initial scale of the image
     * when the show type is not {@link ShowType#ALL}
     *
     * @param dimension dimension in pixel
     */
    public void setMinDimension(float dimension) {
        // Read only in onMeasure, so it affects the next measure pass.
        minDimension = dimension;
    }

    /**
     * onMeasure reads it for the initial scale on the next measure pass, and the touch listener
     * reads it for drag limits on each move.
     */
    public void setShowType(ShowType type) {
        this.showType = type;
    }
}
