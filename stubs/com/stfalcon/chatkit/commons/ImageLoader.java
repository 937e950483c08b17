// Replaces com.stfalcon.chatkit.commons.ImageLoader from the ChatKit library (not served here).
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Loads avatars and message images into the list's image views; the app supplies it. */
public interface ImageLoader {

    void loadImage(ImageView imageView, String url, Object payload);
}
