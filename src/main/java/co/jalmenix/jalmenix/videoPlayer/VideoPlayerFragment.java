/*
 * Plays a video from a URL in an ExoPlayer view with a separate control view, and can start a
 * download of the same URL. The presenter hands itself in through accept and supplies the URL
 * through setVideoUrl. The player is built in onResume when none exists and released in onStop, so
 * playback only runs while the fragment is started. A ToolbarPresenter hides the download button,
 * is paused in onDestroyView and detaches its toolbar in onDestroy; any other non-null presenter
 * is paused in onDestroy.
 */
package co.jalmenix.jalmenix.videoPlayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerContract.VideoPlayerPresenter;
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerContract.VideoPlayerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import downloader.VideoDownloader;

import util.CacheUtils;

public class VideoPlayerFragment extends Fragment implements VideoPlayerView {
    public VideoPlayerPresenter presenter;
    public PlayerView playerView;
    public PlayerControlView controlView;
    public ImageView downloadButton;
    /**
     * Written only by setVideoUrl and read by initializePlayer and the download click, so it must
     * be set before the first onResume.
     */
    public String videoUrl;
    /**
     * Null whenever no player exists: releasePlayer resets it and onResume rebuilds it, which is
     * how the two calls stay paired.
     */
    public SimpleExoPlayer player;

    /**
     * Reads videoUrl at click time, so a URL changed after the listener was set is still the one
     * downloaded.
     */
    private void onDownloadClicked(View view) {
        downloadVideo(videoUrl);
    }

    /**
     * Returns a bare fragment; the presenter and URL arrive afterward through accept and
     * setVideoUrl.
     */
    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    //==============================================================================================
    // Utilities

    public final void downloadVideo(String url) {
        // A new downloader is made per click; requireContext throws IllegalStateException if the
        // fragment is not attached.
        VideoDownloader downloader = new VideoDownloader(requireContext());
        downloader.download(url);
        // Show Message
        Toast.makeText(requireContext(), requireContext().getString(R.string.video_download_start), Toast.LENGTH_SHORT).show();
    }

    //==============================================================================================
    // Video Player setup
    public final void initializePlayer() {
        // Reuses an existing player and only builds one when the field is null.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(requireContext()).build();
        }
        playerView.setPlayer(player);
        // The control view is bound to the same player instance, so its buttons drive what
        // playerView shows.
        controlView.setPlayer(playerView.getPlayer());
        // The data source uses the application context and a user agent that CacheUtils builds
        // from the given app string.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(
                        JalmenixApplication.getAppContext(),
                        CacheUtils.getUserAgent(JalmenixApplication.getAppContext(), "easychatapp"));
        // The URL string is parsed into a Uri and loaded as a single progressive media item.
        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));
        player.prepare(mediaSource);
        // Playback starts on its own as soon as enough is buffered.
        player.setPlayWhenReady(true);
    }

    /**
     * Setting player to null lets onResume build a fresh player through initializePlayer the next time.
     */
    public final void releasePlayer() {
        // The null check makes a second call, or a call before any player exists, do nothing.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
    }

    //==============================================================================================
    // VideoPlayerView implementation

    @Override
    public void accept(VideoPlayerPresenter presenter) {
        // Gson's checkNotNull throws NullPointerException for a null presenter instead of storing
        // it.
        this.presenter = com.google.gson.internal.GsonPreconditions.checkNotNull(presenter);
    }

    @Override
    public void setVideoUrl(String url) {
        // Only stores the URL; a player that is already prepared keeps playing the old source
        // until the next initializePlayer.
        this.videoUrl = url;
    }

    //==============================================================================================
    // Fragment Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is set only if accept ran before onCreate; otherwise prepare is skipped.
        if (presenter != null)
            presenter.prepare();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three views are looked up here; onViewCreated and initializePlayer rely on them
        // being set.
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        playerView = view.findViewById(R.id.video_player_view);
        controlView = view.findViewById(R.id.video_control_player_view);
        downloadButton = view.findViewById(R.id.image_download_player_view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Toolbar presenters detach their toolbar here instead of pausing; they are paused in onDestroyView.
        if (presenter instanceof ToolbarPresenter){
            ((ToolbarPresenter) presenter).detachToolbar();
        } else if (presenter != null){
            presenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here means a resume after the fragment was stopped always builds a fresh
        // player.
        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only toolbar presenters are paused here; the others are paused in onDestroy.
        if (presenter instanceof ToolbarPresenter) {
            presenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume that follows only a pause finds the player still present and keeps it.
        if (player == null){
            initializePlayer();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's type decides whether downloading is offered at all.
        if (presenter instanceof ToolbarPresenter){
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(v -> onDownloadClicked(v));
        }
    }
}
