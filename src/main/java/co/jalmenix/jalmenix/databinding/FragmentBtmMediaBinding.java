/*
 * Holds direct references to the views of the media bottom-sheet layout, so callers reach each
 * child without repeated lookups. Both inflate overloads load the layout without attaching it and
 * pass its root to bind. bind finds every required child by id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. All fields are final and set only
 * by the constructor, so a binding always matches the view tree it was built from.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.ZoomableImageView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View baseline;

  @NonNull
  public final View brace;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final PlayerControlView playerControl;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ZoomableImageView zoomableImage;

  /**
   * Only stores the views it is given and checks nothing, so bind is the usual way to get an
   * instance.
   */
  public FragmentBtmMediaBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull View baseline, @NonNull View brace, @NonNull AppCompatImageView closeButton,
      @NonNull PlayerControlView playerControl, @NonNull PlayerView player,
      @NonNull AppCompatTextView rightText, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView titleText, @NonNull ZoomableImageView zoomableImage) {
    this.rootView = rootView;
    this.background = background;
    this.baseline = baseline;
    this.brace = brace;
    this.closeButton = closeButton;
    this.playerControl = playerControl;
    this.player = player;
    this.rightText = rightText;
    this.title = title;
    this.titleText = titleText;
    this.zoomableImage = zoomableImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; attaching happens by hand next, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_btm_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmMediaBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the error path below while id still holds the id just
    // tried; for example, if background is found but baseline is not, id equals R.id.baseline when
    // the exception is built.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.baseline;
      View baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.brace;
      View brace = ViewBindings.findChildViewById(rootView, id);
      if (brace == null) {
        break missingId;
      }

      // Each cast assumes the layout declares that view type; a view of another type fails with
      // ClassCastException, not the missing-view error.
      id = R.id.closeAppCompatTextView;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      PlayerControlView playerControl = (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView player = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rightAppCompatTextView;
      AppCompatTextView rightText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.zoomableImageView;
      ZoomableImageView zoomableImage = (ZoomableImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomableImage == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; this cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentBtmMediaBinding((ConstraintLayout) rootView, background, baseline, brace,
          closeButton, playerControl, player, rightText, title, titleText, zoomableImage);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
