/*
 * Holds typed references to the four child views of fragment_customer_information and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up the TabLayout, the
 * AppCompatImageView, a plain View and the ViewPager2 by id in that order. bind throws on the
 * first view that is missing, so an instance it returns carries no null child.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.jalmenix.jalmenix.R;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dotsTabLayout;

  /**
   * Found under id headShotAppCompatImageView; the other three children use field names that match
   * their ids.
   */
  @NonNull
  public final AppCompatImageView headShotImage;

  /**
   * Kept as a plain View, so bind accepts a view of any type under topBackground.
   */
  @NonNull
  public final View topBackground;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentCustomerInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout dotsTabLayout, @NonNull AppCompatImageView headShotImage,
      @NonNull View topBackground, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsTabLayout = dotsTabLayout;
    this.headShotImage = headShotImage;
    this.topBackground = topBackground;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root by hand, so parent must be non-null when
   * attachToParent is true; bind then runs on the inflated root itself.
   */
  @NonNull
  public static FragmentCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Any break leaves this block with id set to the lookup that failed; only full success returns
    // from inside the block.
    missingId: {
      id = R.id.dotsTabLayout;
      TabLayout dotsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsTabLayout == null) {
        break missingId;
      }

      id = R.id.headShotAppCompatImageView;
      AppCompatImageView headShotImage = ViewBindings.findChildViewById(rootView, id);
      if (headShotImage == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FragmentCustomerInformationBinding((ConstraintLayout) rootView, dotsTabLayout,
          headShotImage, topBackground, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root's layout attributes get no params until a caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentCustomerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
