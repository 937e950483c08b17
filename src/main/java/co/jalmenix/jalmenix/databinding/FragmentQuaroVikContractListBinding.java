/*
 * Maps the fragment_mass_message_contract_list layout, whose name does not follow this class's,
 * onto typed view fields. Both inflate overloads build that layout and delegate to bind. bind
 * finds eleven required children by id in a fixed order and throws a NullPointerException with the
 * name of the first absent one. Otherwise it casts the root to ConstraintLayout and builds the
 * instance. The object keeps only the references, including a RecyclerView and two Barrier
 * helpers, and getRoot returns the inflated root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class FragmentQuaroVikContractListBinding implements ViewBinding {
  /**
   * Every field is set once by the constructor and is non-null whenever the instance comes from
   * bind, which checks each lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final AppCompatTextView createAppCompatTextView;

  @NonNull
  public final AppCompatTextView createTextView;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final AppCompatImageView noDataImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView successAppCompatTextView;

  /**
   * Barriers are required like visible views, so removing either one from the layout makes bind
   * throw although barriers draw nothing.
   */
  @NonNull
  public final Barrier successBarrier;

  @NonNull
  public final AppCompatTextView unsubscribedAppCompatTextView;

  @NonNull
  public final Barrier unsubscribedBarrier;

  @NonNull
  public final AppCompatTextView unsubscribedPercentageCompatTextView;

  /**
   * Assigns the references as given and checks nothing; the non-null fields depend on callers, and
   * bind meets that by stopping at any failed lookup.
   */
  public FragmentQuaroVikContractListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countTextView,
      @NonNull AppCompatTextView createAppCompatTextView,
      @NonNull AppCompatTextView createTextView, @NonNull AppCompatTextView noData,
      @NonNull AppCompatImageView noDataImage, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView successAppCompatTextView, @NonNull Barrier successBarrier,
      @NonNull AppCompatTextView unsubscribedAppCompatTextView,
      @NonNull Barrier unsubscribedBarrier,
      @NonNull AppCompatTextView unsubscribedPercentageCompatTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.createAppCompatTextView = createAppCompatTextView;
    this.createTextView = createTextView;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.successAppCompatTextView = successAppCompatTextView;
    this.successBarrier = successBarrier;
    this.unsubscribedAppCompatTextView = unsubscribedAppCompatTextView;
    this.unsubscribedBarrier = unsubscribedBarrier;
    this.unsubscribedPercentageCompatTextView = unsubscribedPercentageCompatTextView;
  }

  /**
   * Returns the root stored at construction, the same view inflate produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuaroVikContractListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since it is used directly for addView.
   */
  @NonNull
  public static FragmentQuaroVikContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is fragment_mass_message_contract_list, so changes to this screen's
    // views belong in that layout and must keep the eleven ids that bind looks up; attach false
    // makes inflate return that layout's root.
    View root = inflater.inflate(R.layout.fragment_mass_message_contract_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eleven lookups in the order of the fields; the first one that fails decides the exception
   * message.
   */
  @NonNull
  public static FragmentQuaroVikContractListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves this block with id naming the missing
    // view, while success exits only through the return.
    missingId: {
      id = R.id.countTextView;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.createAppCompatTextView;
      AppCompatTextView createAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (createAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.createTextView;
      AppCompatTextView createTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTextView == null) {
        break missingId;
      }

      id = R.id.noData;
      AppCompatTextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      AppCompatImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is found like any other view; bind sets no adapter or layout manager on
      // it, so those must be supplied elsewhere before it shows items.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.successAppCompatTextView;
      AppCompatTextView successAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (successAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.successBarrier;
      Barrier successBarrier = ViewBindings.findChildViewById(rootView, id);
      if (successBarrier == null) {
        break missingId;
      }

      id = R.id.unsubscribedAppCompatTextView;
      AppCompatTextView unsubscribedAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.unsubscribedBarrier;
      Barrier unsubscribedBarrier = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedBarrier == null) {
        break missingId;
      }

      id = R.id.unsubscribedPercentageCompatTextView;
      AppCompatTextView unsubscribedPercentageCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedPercentageCompatTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentQuaroVikContractListBinding((ConstraintLayout) rootView, countTextView,
          createAppCompatTextView, createTextView, noData, noDataImage, recyclerView,
          successAppCompatTextView, successBarrier, unsubscribedAppCompatTextView,
          unsubscribedBarrier, unsubscribedPercentageCompatTextView);
    }
    // getResourceName gives the readable name of the failed id, so a layout without recyclerView
    // yields a message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
