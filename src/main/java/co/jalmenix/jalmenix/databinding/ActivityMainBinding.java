/*
 * Gives typed, direct access to the views of the activity_main layout so callers need not look
 * each one up again. A caller gets an instance from inflate, which builds the layout and passes
 * its root to bind, or from bind on a view tree that already exists. bind resolves thirty view ids
 * one after another beneath the root. It constructs the object only when every id is found; the
 * first absent id ends the search with a NullPointerException naming that resource. Each field is
 * final and set once, and getRoot hands back the root for the caller to display or attach.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds references only; the views it points to stay ordinary mutable views, and the binding
 * itself keeps no other state.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree and also the view under which every other field was searched; bind
   * casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView buttonToolbarBatch;

  @NonNull
  public final ImageButton buttonToolbarNavigation;

  @NonNull
  public final ImageView buttonToolbarOwnerPicture;

  @NonNull
  public final ImageView buttonToolbarRight;

  /**
   * Fields named constrainLayout... come from ids spelled cons_layout_..., for example this one
   * from cons_layout_title_w_image, so search the layout by the id in bind rather than by the
   * field name.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutTitleWithImage;

  @NonNull
  public final ConstraintLayout constrainLayoutToolbar;

  @NonNull
  public final ConstraintLayout constrainLayoutToolbarCenter;

  @NonNull
  public final ConstraintLayout constrainLayoutToolbarLeft;

  @NonNull
  public final ConstraintLayout constrainLayoutToolbarRight;

  /**
   * Bound to the camel-case id R.id.constraintLayout, unlike the snake_case ids used for most
   * fields here.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutChannelSelectorMainLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutSnackbarAlignment;

  @NonNull
  public final EditText editTextToolbarSearchBar;

  @NonNull
  public final ImageView imageTitleImage;

  @NonNull
  public final ImageView imageToolbarLogo;

  @NonNull
  public final ImageView imageViewToolbarClearSearchBar;

  @NonNull
  public final LinearLayout layoutMainContainer;

  @NonNull
  public final RecyclerView recyclerChannelSelectorMain;

  @NonNull
  public final TextView textBtnToolbarLeft;

  @NonNull
  public final TextView textBtnToolbarRight;

  @NonNull
  public final TextView textTitleText;

  @NonNull
  public final TextView textToolbarChannel;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final TextView textToolbarUserName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewProductReferral;

  @NonNull
  public final View viewProductReferral2;

  @NonNull
  public final ConstraintLayout viewToolbarSearchBar;

  @NonNull
  public final ConstraintLayout viewToolbarUserInfo;

  /**
   * Stores the arguments exactly as given and checks none of them; bind passes only views it
   * actually found under the root, which is what upholds the NonNull annotations.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ImageView buttonToolbarBatch,
      @NonNull ImageButton buttonToolbarNavigation, @NonNull ImageView buttonToolbarOwnerPicture,
      @NonNull ImageView buttonToolbarRight, @NonNull ConstraintLayout constrainLayoutTitleWithImage,
      @NonNull ConstraintLayout constrainLayoutToolbar,
      @NonNull ConstraintLayout constrainLayoutToolbarCenter,
      @NonNull ConstraintLayout constrainLayoutToolbarLeft,
      @NonNull ConstraintLayout constrainLayoutToolbarRight,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutChannelSelectorMainLayout,
      @NonNull CoordinatorLayout coordinatorLayoutSnackbarAlignment,
      @NonNull EditText editTextToolbarSearchBar, @NonNull ImageView imageTitleImage,
      @NonNull ImageView imageToolbarLogo, @NonNull ImageView imageViewToolbarClearSearchBar,
      @NonNull LinearLayout layoutMainContainer, @NonNull RecyclerView recyclerChannelSelectorMain,
      @NonNull TextView textBtnToolbarLeft, @NonNull TextView textBtnToolbarRight,
      @NonNull TextView textTitleText, @NonNull TextView textToolbarChannel,
      @NonNull TextView textToolbarTitle, @NonNull TextView textToolbarUserName,
      @NonNull Toolbar toolbar, @NonNull View viewProductReferral,
      @NonNull View viewProductReferral2, @NonNull ConstraintLayout viewToolbarSearchBar,
      @NonNull ConstraintLayout viewToolbarUserInfo) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.buttonToolbarBatch = buttonToolbarBatch;
    this.buttonToolbarNavigation = buttonToolbarNavigation;
    this.buttonToolbarOwnerPicture = buttonToolbarOwnerPicture;
    this.buttonToolbarRight = buttonToolbarRight;
    this.constrainLayoutTitleWithImage = constrainLayoutTitleWithImage;
    this.constrainLayoutToolbar = constrainLayoutToolbar;
    this.constrainLayoutToolbarCenter = constrainLayoutToolbarCenter;
    this.constrainLayoutToolbarLeft = constrainLayoutToolbarLeft;
    this.constrainLayoutToolbarRight = constrainLayoutToolbarRight;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutChannelSelectorMainLayout = constraintLayoutChannelSelectorMainLayout;
    this.coordinatorLayoutSnackbarAlignment = coordinatorLayoutSnackbarAlignment;
    this.editTextToolbarSearchBar = editTextToolbarSearchBar;
    this.imageTitleImage = imageTitleImage;
    this.imageToolbarLogo = imageToolbarLogo;
    this.imageViewToolbarClearSearchBar = imageViewToolbarClearSearchBar;
    this.layoutMainContainer = layoutMainContainer;
    this.recyclerChannelSelectorMain = recyclerChannelSelectorMain;
    this.textBtnToolbarLeft = textBtnToolbarLeft;
    this.textBtnToolbarRight = textBtnToolbarRight;
    this.textTitleText = textTitleText;
    this.textToolbarChannel = textToolbarChannel;
    this.textToolbarTitle = textToolbarTitle;
    this.textToolbarUserName = textToolbarUserName;
    this.toolbar = toolbar;
    this.viewProductReferral = viewProductReferral;
    this.viewProductReferral2 = viewProductReferral2;
    this.viewToolbarSearchBar = viewToolbarSearchBar;
    this.viewToolbarUserInfo = viewToolbarUserInfo;
  }

  /**
   * Returns the same view bind received, already typed as ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_*
   * attributes are dropped until the view is later added to some container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater turn the root's XML layout attributes into matching
   * LayoutParams even though it does not attach; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root instead of parent, and bind must
    // receive that root, not the container.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, after the LayoutParams were already built
      // above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding for a tree that already exists, inflating nothing; the root must be a
   * ConstraintLayout that contains all thirty ids.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // A null lookup breaks out of this labeled block, which skips construction and falls through
    // to the error; the block otherwise ends only by returning.
    missingId: {
      // Lookup order decides which id an error reports: if both bottom_navigation and toolbar are
      // absent, the message names bottom_navigation because it is checked first.
      id = R.id.bottom_navigation;
      // findChildViewById is generic over its result type, so this assignment casts the found
      // view; a view with this id but of another class throws ClassCastException instead of
      // reaching the missing-id error.
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Every step below repeats the same three moves: record the id, look it up, break if it is
      // null.
      id = R.id.button_toolbar_batch;
      ImageView buttonToolbarBatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBatch == null) {
        break missingId;
      }

      id = R.id.button_toolbar_navigation;
      ImageButton buttonToolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarNavigation == null) {
        break missingId;
      }

      id = R.id.button_toolbar_owner_picture;
      ImageView buttonToolbarOwnerPicture = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarOwnerPicture == null) {
        break missingId;
      }

      id = R.id.button_toolbar_right;
      ImageView buttonToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarRight == null) {
        break missingId;
      }

      id = R.id.cons_layout_title_w_image;
      ConstraintLayout constrainLayoutTitleWithImage = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutTitleWithImage == null) {
        break missingId;
      }

      id = R.id.cons_layout_toolbar;
      ConstraintLayout constrainLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutToolbar == null) {
        break missingId;
      }

      id = R.id.cons_layout_toolbar_center;
      ConstraintLayout constrainLayoutToolbarCenter = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutToolbarCenter == null) {
        break missingId;
      }

      id = R.id.cons_layout_toolbar_left;
      ConstraintLayout constrainLayoutToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutToolbarLeft == null) {
        break missingId;
      }

      id = R.id.cons_layout_toolbar_right;
      ConstraintLayout constrainLayoutToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutToolbarRight == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_channel_selector_main_layout;
      ConstraintLayout constraintLayoutChannelSelectorMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChannelSelectorMainLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout_snackbar_alignment;
      CoordinatorLayout coordinatorLayoutSnackbarAlignment = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutSnackbarAlignment == null) {
        break missingId;
      }

      id = R.id.edit_text_toolbar_search_bar;
      EditText editTextToolbarSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolbarSearchBar == null) {
        break missingId;
      }

      id = R.id.image_title_image;
      ImageView imageTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (imageTitleImage == null) {
        break missingId;
      }

      id = R.id.image_toolbar_logo;
      ImageView imageToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbarLogo == null) {
        break missingId;
      }

      id = R.id.image_view_toolbar_clear_search_bar;
      ImageView imageViewToolbarClearSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolbarClearSearchBar == null) {
        break missingId;
      }

      id = R.id.layout_main_container;
      LinearLayout layoutMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContainer == null) {
        break missingId;
      }

      id = R.id.recycler_channel_selector_main;
      RecyclerView recyclerChannelSelectorMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChannelSelectorMain == null) {
        break missingId;
      }

      id = R.id.text_btn_toolbar_left;
      TextView textBtnToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (textBtnToolbarLeft == null) {
        break missingId;
      }

      id = R.id.text_btn_toolbar_right;
      TextView textBtnToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (textBtnToolbarRight == null) {
        break missingId;
      }

      id = R.id.text_title_text;
      TextView textTitleText = ViewBindings.findChildViewById(rootView, id);
      if (textTitleText == null) {
        break missingId;
      }

      id = R.id.text_toolbar_channel;
      TextView textToolbarChannel = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarChannel == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_toolbar_user_name;
      TextView textToolbarUserName = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarUserName == null) {
        break missingId;
      }

      // This Toolbar is the appcompat widget class, so a platform android.widget.Toolbar with this
      // id would fail the cast rather than be accepted.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Typed as plain View, so a widget of any class with this id passes; only its absence stops
      // bind.
      id = R.id.view_product_referral;
      View viewProductReferral = ViewBindings.findChildViewById(rootView, id);
      if (viewProductReferral == null) {
        break missingId;
      }

      id = R.id.view_product_referral2;
      View viewProductReferral2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProductReferral2 == null) {
        break missingId;
      }

      // view_toolbar_search_bar and view_toolbar_user_info are bound as ConstraintLayout despite
      // the view prefix; the declared type is what the cast checks.
      id = R.id.view_toolbar_search_bar;
      ConstraintLayout viewToolbarSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarSearchBar == null) {
        break missingId;
      }

      // Last lookup; getting past it means all thirty views were found and the constructor
      // receives no null.
      id = R.id.view_toolbar_user_info;
      ConstraintLayout viewToolbarUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarUserInfo == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded, so a root that is not a
      // ConstraintLayout yields ClassCastException, not the missing-id message.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView,
          buttonToolbarBatch, buttonToolbarNavigation, buttonToolbarOwnerPicture,
          buttonToolbarRight, constrainLayoutTitleWithImage, constrainLayoutToolbar,
          constrainLayoutToolbarCenter, constrainLayoutToolbarLeft, constrainLayoutToolbarRight,
          constraintLayout, constraintLayoutChannelSelectorMainLayout,
          coordinatorLayoutSnackbarAlignment, editTextToolbarSearchBar, imageTitleImage,
          imageToolbarLogo, imageViewToolbarClearSearchBar, layoutMainContainer,
          recyclerChannelSelectorMain, textBtnToolbarLeft, textBtnToolbarRight, textTitleText,
          textToolbarChannel, textToolbarTitle, textToolbarUserName, toolbar, viewProductReferral,
          viewProductReferral2, viewToolbarSearchBar, viewToolbarUserInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable; this local name does not clash with the
    // label, because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and no partly built binding ever
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
