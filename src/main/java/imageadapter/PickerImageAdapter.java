package imageadapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sangcomz.fishbun.adapter.image.ImageAdapter;

/**
 * Loads the images of the app's image picker (ImagePickerFactory) with Glide: grid cells are
 * cropped to fill their square, the detail view shows the whole image.
 */
public class PickerImageAdapter implements ImageAdapter {

    @Override
    public void loadImage(ImageView target, Uri loadUrl) {
        Glide.with(target.getContext()).load(loadUrl).centerCrop().into(target);
    }

    @Override
    public void loadDetailImage(ImageView target, Uri loadUrl) {
        Glide.with(target.getContext()).load(loadUrl).fitCenter().into(target);
    }
}
