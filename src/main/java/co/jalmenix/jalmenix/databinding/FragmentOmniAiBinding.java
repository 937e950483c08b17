/*
 * Inflates the fragment_omni_ai layout and holds typed references to its views, so callers reach
 * them through final fields instead of repeated lookups. inflate and inflateView turn the layout
 * resource into a view tree and pass its root to bind. bind looks up twenty-six child views by ID,
 * one after another, and stops at the first one that is absent. The constructor then stores the
 * root and every found view. After that the object keeps no other state, and each field refers to
 * the same view for the object's lifetime.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;
import co.jalmenix.jalmenix.custom_view.flexbox.TagFlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOmniAiBinding implements ViewBinding {

    /**
     * Inflates the layout, optionally attaches it to parent, and returns the binding for the new
     * tree; parent may be null only when attachToParent is false.
     */
    @NonNull
    public static FragmentOmniAiBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root. With true
        // and a non-null parent, LayoutInflater returns the parent instead, and bind would then
        // search and cast the parent rather than this layout. The parent, when given, still
        // supplies the layout parameters for the root.
        View view = layoutInflater.inflate(R.layout.fragment_omni_ai, parent, false);
        // addView is called on parent directly, so a true attachToParent with a null parent throws
        // NullPointerException here, before any binding is built.
        if (attachToParent) parent.addView(view);
        // Binding runs after any attach, so the returned object wraps the same view that now sits
        // inside the parent.
        return bind(view);
    }

    /**
     * Checks that every required ID exists below rootView and builds the binding only when all
     * twenty-six are found. rootView must be a ConstraintLayout, since it is cast to one at the
     * end. The lookups run in a fixed order, so when several IDs are absent, only the first in
     * that order is reported.
     */
    @NonNull
    public static FragmentOmniAiBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so when a check fails it still holds the ID
        // just searched, and the exception message names that ID.
        int id;

        id = R.id.applyAppCompatTextView;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // and returns null when nothing has the ID. If the view found under this ID is of another
        // class, the cast throws ClassCastException instead of the NullPointerException below.
        AppCompatTextView applyTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (applyTextView == null) {
            // A missing view ends binding at once. The message carries the full resource name
            // looked up from the ID, the later lookups never run, and no partly filled binding is
            // returned.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.attentionAppCompatImageView;
        AppCompatImageView attentionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (attentionImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.bottomLayout;
        // A nested ConstraintLayout is found the same way as a leaf view. findChildViewById calls
        // findViewById on each child in turn, so these IDs may sit at any depth below the root.
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.centerGuideline;
        // Guidelines are looked up and required like any other view, so a layout without this
        // guideline fails binding even though a Guideline only serves as a positioning aid for
        // constraints.
        Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (centerGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.characteristicsTargetCustomersCountTextView;
        AppCompatTextView characteristicsCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (characteristicsCountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.characteristicsTargetCustomersFlexboxLayout;
        // TagFlexboxLayout is an app class, so this cast succeeds only if the layout declares this
        // ID with that class or a subclass of it.
        TagFlexboxLayout characteristicsFlexbox = (TagFlexboxLayout) ViewBindings.findChildViewById(rootView, id);
        if (characteristicsFlexbox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.characteristicsTargetCustomersTextView;
        AppCompatTextView characteristicsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (characteristicsText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.contentCountAppCompatTextView;
        AppCompatTextView contentCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (contentCountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.contentEditorStatus;
        // Like the flexbox above, EditorStatus is an app class and must match the declared view's
        // class for the cast to succeed.
        EditorStatus contentEditorStatus = (EditorStatus) ViewBindings.findChildViewById(rootView, id);
        if (contentEditorStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.contentPreviewAppCompatImageView;
        AppCompatImageView contentPreviewImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (contentPreviewImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.errorMessageAppCompatTextView;
        AppCompatTextView errorMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (errorMessageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.errorTitleAppCompatTextView;
        AppCompatTextView errorTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (errorTitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.gapCenterView;
        // There is no cast here because the field is a plain View, so any view class under this ID
        // is accepted and only its absence fails binding.
        View gapCenterView = ViewBindings.findChildViewById(rootView, id);
        if (gapCenterView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.generateContentAppCompatTextView;
        AppCompatTextView generateContentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (generateContentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.generatingContentAppCompatTextView;
        AppCompatTextView generatingContentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (generatingContentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.mainEndGuideline;
        Guideline mainEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (mainEndGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.mainStartGuideline;
        Guideline mainStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (mainStartGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nestedScrollView;
        // The scroll container is required like the rest; views inside it are still found by the
        // same child search from the root.
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.previewContentAppCompatTextView;
        AppCompatTextView previewContentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (previewContentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.regenerateAppCompatTextView;
        AppCompatTextView regenerateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (regenerateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.resultContextAppCompatTextView;
        AppCompatTextView resultContextText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (resultContextText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.selectToneSpinner;
        AppCompatTextView selectToneSpinner = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (selectToneSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.themeAppCompatTextView;
        AppCompatTextView themeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (themeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toneAppCompatTextView;
        AppCompatTextView toneText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (toneText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tryAgainAppCompatTextView;
        AppCompatTextView tryAgainText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tryAgainText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The arguments must follow the constructor's parameter order. Many neighbouring
        // parameters share the type AppCompatTextView, so a swap would compile but bind the wrong
        // view to a field. rootView is cast to ConstraintLayout only here, after every lookup has
        // passed.
        return new FragmentOmniAiBinding((ConstraintLayout) rootView, applyTextView, attentionImage, bottomLayout, centerGuideline, characteristicsCountText, characteristicsFlexbox, characteristicsText, contentCountText, contentEditorStatus, contentPreviewImage, errorMessageText, errorTitleText, gapCenterView, generateContentText, generatingContentText, mainEndGuideline, mainStartGuideline, nestedScrollView, previewContentText, progressBar, regenerateText, resultContextText, selectToneSpinner, themeText, toneText, tryAgainText);
    }

    /**
     * Inflates with no parent and no attach. Without a parent, the inflater creates no layout
     * parameters for the root from the XML; the caller attaches getRoot to a container itself.
     */
    @NonNull
    public static FragmentOmniAiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    /**
     * Root of the inflated layout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView applyTextView;

    @NonNull
    public final AppCompatImageView attentionImage;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final AppCompatTextView characteristicsCountText;

    @NonNull
    public final TagFlexboxLayout characteristicsFlexbox;

    @NonNull
    public final AppCompatTextView characteristicsText;

    @NonNull
    public final AppCompatTextView contentCountText;

    @NonNull
    public final EditorStatus contentEditorStatus;

    @NonNull
    public final AppCompatImageView contentPreviewImage;

    @NonNull
    public final AppCompatTextView errorMessageText;

    @NonNull
    public final AppCompatTextView errorTitleText;

    /**
     * Held as a plain View, so code that needs a more specific type must cast it itself.
     */
    @NonNull
    public final View gapCenterView;

    @NonNull
    public final AppCompatTextView generateContentText;

    @NonNull
    public final AppCompatTextView generatingContentText;

    @NonNull
    public final Guideline mainEndGuideline;

    @NonNull
    public final Guideline mainStartGuideline;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AppCompatTextView previewContentText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView regenerateText;

    @NonNull
    public final AppCompatTextView resultContextText;

    @NonNull
    public final AppCompatTextView selectToneSpinner;

    @NonNull
    public final AppCompatTextView themeText;

    @NonNull
    public final AppCompatTextView toneText;

    @NonNull
    public final AppCompatTextView tryAgainText;

    public FragmentOmniAiBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView applyTextView, @NonNull AppCompatImageView attentionImage, @NonNull ConstraintLayout bottomLayout, @NonNull Guideline centerGuideline, @NonNull AppCompatTextView characteristicsCountText, @NonNull TagFlexboxLayout characteristicsFlexbox, @NonNull AppCompatTextView characteristicsText, @NonNull AppCompatTextView contentCountText, @NonNull EditorStatus contentEditorStatus, @NonNull AppCompatImageView contentPreviewImage, @NonNull AppCompatTextView errorMessageText, @NonNull AppCompatTextView errorTitleText, @NonNull View gapCenterView, @NonNull AppCompatTextView generateContentText, @NonNull AppCompatTextView generatingContentText, @NonNull Guideline mainEndGuideline, @NonNull Guideline mainStartGuideline, @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView previewContentText, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView regenerateText, @NonNull AppCompatTextView resultContextText, @NonNull AppCompatTextView selectToneSpinner, @NonNull AppCompatTextView themeText, @NonNull AppCompatTextView toneText, @NonNull AppCompatTextView tryAgainText) {
        this.root = root;
        this.applyTextView = applyTextView;
        this.attentionImage = attentionImage;
        this.bottomLayout = bottomLayout;
        this.centerGuideline = centerGuideline;
        this.characteristicsCountText = characteristicsCountText;
        this.characteristicsFlexbox = characteristicsFlexbox;
        this.characteristicsText = characteristicsText;
        this.contentCountText = contentCountText;
        this.contentEditorStatus = contentEditorStatus;
        this.contentPreviewImage = contentPreviewImage;
        this.errorMessageText = errorMessageText;
        this.errorTitleText = errorTitleText;
        this.gapCenterView = gapCenterView;
        this.generateContentText = generateContentText;
        this.generatingContentText = generatingContentText;
        this.mainEndGuideline = mainEndGuideline;
        this.mainStartGuideline = mainStartGuideline;
        this.nestedScrollView = nestedScrollView;
        this.previewContentText = previewContentText;
        this.progressBar = progressBar;
        this.regenerateText = regenerateText;
        this.resultContextText = resultContextText;
        this.selectToneSpinner = selectToneSpinner;
        this.themeText = themeText;
        this.toneText = toneText;
        this.tryAgainText = tryAgainText;
    }

    /**
     * Returns the root passed to the constructor, which is the view to show as this layout's
     * content.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
