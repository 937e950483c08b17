// Replaces com.sangcomz.fishbun.adapter.image.impl.GlideAdapter from the FishBun library (not served here).
package com.sangcomz.fishbun.adapter.image.impl;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sangcomz.fishbun.adapter.image.ImageAdapter;

/** Loads the picker's images with Glide. */
public class GlideAdapter implements ImageAdapter {

    @Override
    public void loadImage(ImageView target, Uri loadUrl) {
        Glide.with(target.getContext()).load(loadUrl).centerCrop().into(target);
    }

    @Override
    public void loadDetailImage(ImageView target, Uri loadUrl) {
        Glide.with(target.getContext()).load(loadUrl).fitCenter().into(target);
    }
}
