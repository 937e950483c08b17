/*
 * Holds typed references to the views of the fragment_video_player layout: a ConstraintLayout
 * root, an ImageView, and ExoPlayer's PlayerControlView and PlayerView. Callers get an instance in
 * one of two ways: inflate builds the layout and hands its root to bind, or bind is called
 * directly on a view tree that already exists. bind looks up each child by id in a fixed order. It
 * either returns a binding with every field filled or throws naming the first id it could not
 * find, so a returned binding never holds a null view.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDownloadPlayer;

  @NonNull
  public final PlayerControlView videoControlPlayer;

  @NonNull
  public final PlayerView videoPlayer;

  public FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDownloadPlayer, @NonNull PlayerControlView videoControlPlayer,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.imageDownloadPlayer = imageDownloadPlayer;
    this.videoControlPlayer = videoControlPlayer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachToRoot
    // stays false. The root is added below only when attachToParent is true, and that case needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, while id still
    // holds the id just tried; the throw below then reports exactly that one.
    missingId: {
      id = R.id.image_download_player_view;
      ImageView imageDownloadPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadPlayer == null) {
        break missingId;
      }

      id = R.id.video_control_player_view;
      PlayerControlView videoControlPlayer =
          (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (videoControlPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      PlayerView videoPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, imageDownloadPlayer,
          videoControlPlayer, videoPlayer);
    }
    // The root view's Resources turn the int id into its resource name, so the message says which
    // view is missing rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
