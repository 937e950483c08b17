/*
 * Binds a layout of seven views to typed fields: a divider, two check boxes, two image views, a
 * calendar view and a text view. The layout has no variables and no observable fields to track.
 * The first constructor maps the views from the given roots and hands the resulting array to the
 * second constructor. The second passes the views to the superclass, clears their tags, tags the
 * roots and marks the binding dirty. mDirtyFlags tracks pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package co.jalmenix.jalmenix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomSelectTimesRangeBindingImpl extends CustomSelectTimesRangeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Both are null, so mapBindings receives no included layouts and no table of views looked
        // up by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CustomSelectTimesRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // The count 7 sizes the bindings array, and the second constructor reads indices 0 through
        // 6, so the count and the casts must stay in step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CustomSelectTimesRangeBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root even when several roots are given. The 0 is the
        // number of observable fields to listen to, which is why onFieldChange can simply return
        // false.
        super(bindingComponent, root[0], 0
                , (android.view.View) bindings[1]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (co.jalmenix.jalmenix.custom_view.calendar.JalmenixCalendarView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Clearing each tag removes the marker that located the view during mapping.
        this.topDivider.setTag(null);
        this.firstCheckBox.setTag(null);
        this.startIcon.setTag(null);
        this.calendarView.setTag(null);
        this.endIcon.setTag(null);
        this.secondCheckBox.setTag(null);
        this.rangeText.setTag(null);
        // Tags every root with this binding so it can be found again from those views.
        setRootTag(root);
        // Called last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones starting value with 1. Any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views, so executing only resets the flags.
            // Afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
