// Replaces com.sangcomz.fishbun.FishBun from the FishBun library (not served here).
package com.sangcomz.fishbun;

import androidx.fragment.app.Fragment;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

/**
 * Entry of the image picker: FishBun.with(fragment).setImageAdapter(...) then the FishBunCreator
 * settings and startAlbum(). The picked images come back to the fragment's onActivityResult as an
 * ArrayList of Uri under INTENT_PATH.
 */
public final class FishBun {

    public static final int FISHBUN_REQUEST_CODE = 27;
    public static final String INTENT_PATH = "intent_path";

    final Fragment fragment;

    private FishBun(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FishBun with(Fragment fragment) {
        return new FishBun(fragment);
    }

    public FishBunCreator setImageAdapter(ImageAdapter imageAdapter) {
        return new FishBunCreator(this, imageAdapter);
    }
}
