package co.jalmenix.jalmenix.chatting;

import android.widget.ImageView;

/**
 * <b>ImageLoader</b><br>
 * Interface for loading images to the view.
 */
public interface ImageLoader {

    /**
     * The callback is a ConfirmCallback, so completion is reported through onConfirm and onDismiss
     * rather than with a bitmap.
     */
    void loadImage(String url, ImageView button, ChattingContracts.ConfirmCallback callback);

    /**
     * Takes the same url that was passed to loadImage, so loads are identified by url alone.
     */
    void cancelLoad(String url);

    /**
     * Reports through ResultCallback, delivering a String in onResult or signalling onCancel, not
     * an image.
     */
    void loadAvatar(String url, ChattingContracts.ResultCallback callback);
}
