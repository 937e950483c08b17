package co.jalmenix.jalmenix.util;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.R;

import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.MimeType;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.util.ArrayList;

public class ImagePickerFactory {

    /**
     * Builds an image picker that allows 1 to stackSizeLimit choices in 3 columns. The caller must
     * start it, and results come back under requestCode.
     */
    public static FishBunCreator buildImagePicker(Context context, Fragment fragment, ArrayList<Uri> selectedUris, int stackSizeLimit, int requestCode) {

        ArrayList<MimeType> mimeTypes = new ArrayList<>();
        // This list is handed to exceptMimeType, which the chained comment marks as the image type filter.
        mimeTypes.add(MimeType.GIF);

        return FishBun.with(fragment)
                .setImageAdapter(new GlideAdapter())
                .setCamera(false)       // Set whether to Capture the picture.
                .setMaxCount(stackSizeLimit) // Set Maximum allowed to be selected.
                .setMinCount(1)       // Set the minimum number of selections allowed.
                .setPickerSpanCount(3)  // Set the number of columns in the list.
                .setSelectedImages(selectedUris) // Select the images
                .setActionBarColor(context.getResources().getColor(R.color.jalmenix_blue), context.getResources().getColor(R.color.jalmenix_blue)) // Set color of status bar and title bar.
                .setActionBarTitleColor(context.getResources().getColor(R.color.white)) // Set the background color.
                .setAlbumSpanCount(1, 1)
                .setButtonInAlbumActivity(false)
                .setReachLimitAutomaticClose(false)
                .setIsUseDetailView(false)
                .setHomeAsUpIndicatorDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_left_arrow_24px))
                .setDoneButtonDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_done_white_24dp))
                .setIsShowCount(false) // Set circle indicator for selected images.
                .setActionBarTitle("Select Images")
                .setAllViewTitle("Album") // Set the album name.
                .textOnImagesSelectionLimitReached("Limit Reached!")
                .textOnNothingSelected("You have to select at least one picture")
                .setSelectCircleStrokeColor(context.getResources().getColor(R.color.white)) // Set the badge color.
                .isStartInAllView(false)
                .setRequestCode(requestCode) // Set request code.
                .exceptMimeType(mimeTypes); // Add image types to be filtered.

    }
}
