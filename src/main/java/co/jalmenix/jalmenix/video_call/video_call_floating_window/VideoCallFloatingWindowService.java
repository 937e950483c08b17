package co.jalmenix.jalmenix.video_call.video_call_floating_window;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.Nullable;

/**
 * Shows the call as a draggable overlay window that snaps to the left or right edge when released;
 * the window is removed in onDestroy.
 */
public class VideoCallFloatingWindowService extends Service {

    //declaring windowManager to be a WindowManager object
    public WindowManager windowManager;

    //the floating view layout
    public ConstraintLayout floatingLayout;

    //Velocity variables
    public android.view.VelocityTracker velocityTracker;
    /**
     * pendingOffset is never read or written in this class.
     */
    public int pendingOffset;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound; it is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));

        //Inflate the floating view layout we created
        floatingLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.service_floating_video_call, null);

        //Add the view to the window.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, //width of the window
                WindowManager.LayoutParams.WRAP_CONTENT, //height of the window
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        //Specify the view position
        layoutParams.gravity = Gravity.TOP | Gravity.START; //make the layout be at the top left corner

        //Set the position of the window within the screen;

        windowManager =(WindowManager)getSystemService(WINDOW_SERVICE);

        // Starts near the top-left corner, 100 px down, matching the TOP | START gravity.
        layoutParams.x = 0;
        layoutParams.y = 100;

        //Add the view to the window
        windowManager.addView(floatingLayout, layoutParams);

        // Screen size is read once, so the edge-snap limits do not follow later rotation or
        // resize.
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        //find the id of the chat header
        final View videoCallFloatingLayout = floatingLayout.findViewById(R.id.cons_layout_container_video_call_floating);

        // add on touch to make the floating window movable
        videoCallFloatingLayout.setOnTouchListener(new View.OnTouchListener() {
            // The drag state lives in the listener and is captured again on every ACTION_DOWN.
            private int initialParamX, initialParamY;
            private float initialTouchX, initialTouchY;
            private int activePointerId;
            private int height = size.y;
            private int width = size.x;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //remember the initial position.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        addMovement(event);
                        activePointerId = event.getPointerId(0);
                        initialParamX = layoutParams.x;
                        initialParamY = layoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        addMovement(event);
                        // Position equals the start position plus the raw finger delta; raw
                        // coordinates keep it correct while the window itself moves.
                        layoutParams.x = initialParamX + ((int) (event.getRawX() - initialTouchX));
                        layoutParams.y = initialParamY + ((int) (event.getRawY() - initialTouchY));

                        windowManager.updateViewLayout(floatingLayout, layoutParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                        int xVelocity = getVelocityX();
                        int yVelocity = getVelocityY();
                        int left = initialParamX + ((int) (event.getRawX() - initialTouchX));
                        //check if the user dropped the chat-head on the right or on the left side of the screen and snap it to that edge
                        layoutParams.x = left + xVelocity > width / 2 ? width - floatingLayout.getWidth() : 0;

                        //This is checking if the y position of the chat-head will be negative or if it will be more than the height of the phone.
                        // if the y position is negative, then it is set to zero, if it is beyond the height it is pulled back, else it is left untouched
                        int top = initialParamY + ((int) (event.getRawY() - initialTouchY)) + yVelocity;
                        // A projected top below 0, or one that would put the window's bottom past
                        // height, is clamped so the window stays on screen.
                        layoutParams.y = top < 0
                                ? 0
                                : (top > height - floatingLayout.getHeight()
                                ? height - floatingLayout.getHeight()
                                : top);

                        // The animation starts at the projected point, not at the current window
                        // x, so the window can visibly jump at first.
                        ValueAnimator animator = ValueAnimator.ofFloat(left + xVelocity, layoutParams.x);
                        animator.setDuration(500);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // y is set once above, while only x is animated; every frame calls
                                // updateViewLayout again.
                                if (!floatingLayout.isAttachedToWindow()) {
                                    animation.cancel();
                                    return;
                                }
                                layoutParams.x =  Math.round((Float) animation.getAnimatedValue());
                                windowManager.updateViewLayout(floatingLayout, layoutParams);
                            }
                        });

                        animator.start();

                        // Recycled on each release; the next ACTION_DOWN gets a new tracker
                        // through addMovement.
                        releaseVelocityTracker();

                        return true;
                }
                // Other actions, including ACTION_CANCEL, are not consumed and leave the tracker
                // in place.
                return false;
            }
        });

        //set the close button functionality.
        View imageViewClose = floatingLayout.findViewById(R.id.image_view_close_video_call_floating);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout gets added in onCreate, and this null check covers a destroy that happens
        // before inflation.
        if(floatingLayout !=null)
            windowManager.removeView(floatingLayout);
    }

    /**
     * Creates the tracker lazily on the first event of each gesture.
     */
    public final void addMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = android.view.VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public final int getVelocityY() {
        // The units argument is 100 ms, so the returned velocity is in pixels per 100 ms; a 2000
        // px/s fling gives 200. This assumes addMovement has already created the tracker.
        velocityTracker.computeCurrentVelocity(1000 / 10);
        return (int) velocityTracker.getYVelocity();
    }

    public final int getVelocityX() {
        velocityTracker.computeCurrentVelocity(1000 / 10);
        return (int) velocityTracker.getXVelocity();
    }

    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
