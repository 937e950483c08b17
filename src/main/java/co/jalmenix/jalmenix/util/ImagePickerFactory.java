package co.jalmenix.jalmenix.util;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.R;

import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.MimeType;

import imageadapter.PickerImageAdapter;

import java.util.ArrayList;

public class ImagePickerFactory {

    /**
     * Builds an image picker that allows 1 to stackSizeLimit choices in 3 columns. The caller must
     * start it, and results come back under requestCode.
     */
    public static FishBunCreator buildImagePicker(Context context, Fragment fragment, ArrayList<Uri> selectedUris, int stackSizeLimit, int requestCode) {

        ArrayList<MimeType> mimeTypes = new ArrayList<>();
        // This list is handed to E, which the chained comment marks as the image type filter.
        mimeTypes.add(MimeType.GIF);

        return FishBun.with(fragment)
                .d(new PickerImageAdapter())
                .B(false)       // Set whether to Capture the picture.
                .H(stackSizeLimit) // Set Maximum allowed to be selected.
                .i(1)       // Set the minimum number of selections allowed.
                .g(3)  // Set the number of columns in the list.
                .t(selectedUris) // Select the images
                .I(context.getResources().getColor(R.color.jalmenix_blue), context.getResources().getColor(R.color.jalmenix_blue)) // Set color of status bar and title bar.
                .p(context.getResources().getColor(R.color.white)) // Set the background color.
                .M(1, 1)
                .J(false)
                .m(false)
                .c(false)
                .n(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_left_arrow_24px))
                .h(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_done_white_24dp))
                .L(false) // Set circle indicator for selected images.
                .l("Select Images")
                .r("Album") // Set the album name.
                .o("Limit Reached!")
                .w("You have to select at least one picture")
                .C(context.getResources().getColor(R.color.white)) // Set the badge color.
                .j(false)
                .z(requestCode) // Set request code.
                .E(mimeTypes); // Add image types to be filtered.

    }
}
