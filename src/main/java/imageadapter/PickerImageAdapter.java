package imageadapter;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

/**
 * The name ImagePickerFactory gives FishBun's Glide image adapter: grid cells are cropped to fill
 * their square, the detail view shows the whole image. All loading is GlideAdapter's.
 */
public class PickerImageAdapter extends GlideAdapter {
}
