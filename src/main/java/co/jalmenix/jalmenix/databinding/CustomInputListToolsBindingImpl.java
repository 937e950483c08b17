/*
 * Holds the views of a tools-strip layout that has several top-level views. The constructor
 * gathers ten views into a bindings array, passes them to the parent binding class, clears their
 * tags and marks the binding dirty. The layout has no variables and no observed fields, so a
 * rebind only clears the single dirty bit and changes no view. Every method that touches
 * mDirtyFlags does so while holding the lock on this instance.
 */
package co.jalmenix.jalmenix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomInputListToolsBindingImpl extends CustomInputListToolsBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id instead of by binding tag; the edit text goes into slot 9,
        // the last of the ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatEditText, 9);
    }

    public CustomInputListToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // The 10 sizes the bindings array to slots 0 to 9, which the next constructor reads and
        // casts by index; a view of another class in a slot throws ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }


    public CustomInputListToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding root; the 0 means no observable local fields, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (co.jalmenix.jalmenix.custom_view.input.AdjustHeightScrollableEditText) bindings[9]
            , (co.jalmenix.jalmenix.custom_view.layout.FixSizeConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.toolsContainer.setTag(null);
        this.thirdIcon.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.fourthIcon.setTag(null);
        this.fifthIcon.setTag(null);
        this.sixthIcon.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is accepted, nothing is stored and true is returned.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is cleared, so hasPendingBindings returns false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
