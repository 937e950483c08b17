/*
 * A ConstraintLayout that handles window insets itself by padding only its bottom edge, keeping
 * its content clear of the area the system reports as covered.
 */
package co.jalmenix.jalmenix.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

// Applies the bottom system window inset (e.g. the keyboard) as bottom padding.
public class CustomConstraintLayout extends ConstraintLayout {


    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Left, top and right padding are set to zero, replacing any padding given in XML.
        setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        // Returns the insets with the system window part consumed, so child views do not apply the
        // same inset again.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        return super.fitSystemWindows(insets);
    }
}
