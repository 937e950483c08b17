// Replaces com.sangcomz.fishbun.adapter.image.ImageAdapter from the FishBun library (not served here).
package com.sangcomz.fishbun.adapter.image;

import android.net.Uri;
import android.widget.ImageView;

/** Loads the picker's thumbnails; the app chooses the image library. */
public interface ImageAdapter {

    void loadImage(ImageView target, Uri loadUrl);

    void loadDetailImage(ImageView target, Uri loadUrl);
}
