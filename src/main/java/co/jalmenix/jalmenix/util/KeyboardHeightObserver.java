/*
 * Watches layout passes of an activity's window and measures the soft keyboard as the screen
 * height minus the bottom of the visible window frame. The two-argument constructor applies that
 * height as bottom padding on a target view; the three-argument one reports it to a listener
 * instead. Listeners stay attached until unregisterLayoutListeners is called.
 */
package co.jalmenix.jalmenix.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHeightObserver {
    public View rootView, targetView;
    public KeyboardHeightListener heightCallback = null;

    // Check height from root view to detect exact height of the soft keyboard
    public KeyboardHeightObserver(Activity activity, View bottomPaddingView) {
        rootView = activity.getWindow().getDecorView();
        targetView = bottomPaddingView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(paddingListener);
    }

    // Check height from root view to detect exact height of the soft keyboard
    public KeyboardHeightObserver(Activity activity, View bottomPaddingView, KeyboardHeightListener listener) {
        rootView = activity.getWindow().getDecorView();
        targetView = bottomPaddingView;
        heightCallback = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
    }

    // Callbacks
    // =========

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when a
     * constructor registers it. With a 2000-pixel screen and a visible frame ending at 1200, the
     * view gets 800 pixels of bottom padding.
     */
    public ViewTreeObserver.OnGlobalLayoutListener paddingListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
            int heightDifference = screenHeight - (r.bottom);

            // Padding is set only when it differs, because setPadding triggers another layout pass
            // that calls this listener again. Left, top and right padding are reset to 0.
            if (heightDifference != 0) {
                //noinspection RedundantIfStatement
                if (targetView.getPaddingBottom() != heightDifference) {
                    targetView.setPadding(0, 0, 0, heightDifference);
                }
            } else {
                if (targetView.getPaddingBottom() != 0) {
                    targetView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

    public final ViewTreeObserver.OnGlobalLayoutListener heightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
            int heightDifference = screenHeight - (r.bottom);

            // Negative differences are reported as 0, and the listener is called on every layout
            // pass, even when the height is unchanged.
            if (heightDifference > 0) {
                heightCallback.onKeyboardHeightChanged(heightDifference);
            } else {
                heightCallback.onKeyboardHeightChanged(0);
            }
        }
    };

    /**
     * Adds the padding listener again, for example after unregisterLayoutListeners.
     */
    public void registerLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(paddingListener);
    }

    // Unregistering
    // =============

    public void unregisterLayoutListeners() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(heightListener);
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(paddingListener);
    }

    /**
     * Needs a focused view for its window token; without an activity or a focused view it does
     * nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

}
