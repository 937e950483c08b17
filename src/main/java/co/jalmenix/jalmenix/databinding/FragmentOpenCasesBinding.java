/*
 * Inflates the fragment_open_cases layout and collects eight of its child views under a
 * ConstraintLayout root, among them a RecyclerView, a SwipeRefreshLayout, a ProgressBar and the
 * app-defined FilterTitleIconButton. Inflation passes the new root to bind. bind looks each ID up
 * below the root in a fixed order and throws NullPointerException with the resource name of the
 * first ID not found. When all eight are present, the constructor stores them in final public
 * fields, and getRoot exposes the root for the caller to display.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.FilterTitleIconButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOpenCasesBinding implements ViewBinding {

    @NonNull
    public static FragmentOpenCasesBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root; the parent, if given,
        // only provides layout parameters until the next line adds the view. attachToParent true
        // with a null parent throws NullPointerException at addView.
        View view = layoutInflater.inflate(R.layout.fragment_open_cases, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentOpenCasesBinding bind(@NonNull View rootView) {
        int id;

        // The lookup order decides which ID the exception names when more than one is missing;
        // this one is checked first.
        id = R.id.cons_layout_sort_open_cases;
        ConstraintLayout sortLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (sortLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.image_view_no_case_notification_cases;
        ImageView noCaseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (noCaseImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress_bar_loading_open_cases;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Only the view is found here; no adapter or layout manager is set on it.
        id = R.id.recycler_open_cases;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sort_filter_button;
        FilterTitleIconButton sortFilterButton = (FilterTitleIconButton) ViewBindings.findChildViewById(rootView, id);
        if (sortFilterButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.swipe_container_open_cases;
        // findChildViewById searches every level under the root, so the SwipeRefreshLayout is
        // found whether it is a direct child or nested. Views it wraps are matched the same way.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_robot_cases_hit_open_cases;
        TextView robotCasesHitText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (robotCasesHitText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_no_case_notification_open_cases;
        // A view under either TextView ID that is not a TextView fails the cast with
        // ClassCastException rather than the NullPointerException used for absence.
        TextView noCaseText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noCaseText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The arguments follow the constructor's parameter order. The two ConstraintLayout and two
        // TextView parameters could be swapped without a compile error, which would bind the wrong
        // view to a field.
        return new FragmentOpenCasesBinding((ConstraintLayout) rootView, sortLayout, noCaseImage, progressBar, recyclerView, sortFilterButton, swipeRefresh, robotCasesHitText, noCaseText);
    }

    @NonNull
    public static FragmentOpenCasesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-generated layout parameters and is
        // returned unattached.
        return inflateView(inflater, null, false);
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout sortLayout;

    @NonNull
    public final ImageView noCaseImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FilterTitleIconButton sortFilterButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView robotCasesHitText;

    @NonNull
    public final TextView noCaseText;

    /**
     * Assigns the references as given with no checks; the non-null guarantee comes from bind,
     * which throws before calling this if any view is missing.
     */
    public FragmentOpenCasesBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout sortLayout, @NonNull ImageView noCaseImage, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull FilterTitleIconButton sortFilterButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView robotCasesHitText, @NonNull TextView noCaseText) {
        this.root = root;
        this.sortLayout = sortLayout;
        this.noCaseImage = noCaseImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.sortFilterButton = sortFilterButton;
        this.swipeRefresh = swipeRefresh;
        this.robotCasesHitText = robotCasesHitText;
        this.noCaseText = noCaseText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
