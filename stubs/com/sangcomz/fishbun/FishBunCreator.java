// Replaces com.sangcomz.fishbun.FishBunCreator from the FishBun library (not served here).
package com.sangcomz.fishbun;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;
import com.sangcomz.fishbun.ui.picker.PickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one picker run. The plain picker uses the counts, preselection, excluded types, texts,
 * colours and icons; the flags for camera, album page, detail view, count badge and closing at the
 * limit are kept but it has none of those parts.
 */
public class FishBunCreator {

    private final FishBun fishBun;
    public final ImageAdapter imageAdapter;
    public int maxCount = 1;
    public int minCount = 1;
    public int spanCount = 3;
    public final ArrayList<Uri> selectedImages = new ArrayList<>();
    public final List<MimeType> exceptMimeTypes = new ArrayList<>();
    public Integer actionBarColor;
    public Integer statusBarColor;
    public Integer actionBarTitleColor;
    public Integer selectCircleStrokeColor;
    public Drawable homeAsUpIndicator;
    public Drawable doneButton;
    public String actionBarTitle;
    public String allViewTitle;
    public String messageLimitReached = "Limit Reached!";
    public String messageNothingSelected = "Nothing Selected";
    private int requestCode = FishBun.FISHBUN_REQUEST_CODE;
    private boolean camera;
    private boolean buttonInAlbumActivity;
    private boolean reachLimitAutomaticClose;
    private boolean useDetailView;
    private boolean showCount;
    private boolean startInAllView;

    FishBunCreator(FishBun fishBun, ImageAdapter imageAdapter) {
        this.fishBun = fishBun;
        this.imageAdapter = imageAdapter;
    }

    public FishBunCreator setCamera(boolean isCamera) {
        this.camera = isCamera;
        return this;
    }

    /** Values of 0 or less mean 1. */
    public FishBunCreator setMaxCount(int count) {
        this.maxCount = count <= 0 ? 1 : count;
        return this;
    }

    public FishBunCreator setMinCount(int count) {
        this.minCount = count <= 0 ? 1 : count;
        return this;
    }

    /** Columns of the image grid; 0 or less means 3. */
    public FishBunCreator setPickerSpanCount(int spanCount) {
        this.spanCount = spanCount <= 0 ? 3 : spanCount;
        return this;
    }

    /** Images shown as already picked. */
    public FishBunCreator setSelectedImages(ArrayList<Uri> selectedImages) {
        this.selectedImages.addAll(selectedImages);
        return this;
    }

    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor) {
        this.actionBarColor = actionBarColor;
        this.statusBarColor = statusBarColor;
        return this;
    }

    public FishBunCreator setActionBarTitleColor(int actionBarTitleColor) {
        this.actionBarTitleColor = actionBarTitleColor;
        return this;
    }

    /**
     * Both span counts are ignored in this stub, which has no album screen, whereas FishBun keeps
     * them to lay out its album list.
     */
    public FishBunCreator setAlbumSpanCount(int portraitSpanCount, int landscapeSpanCount) {
        return this;
    }

    public FishBunCreator setButtonInAlbumActivity(boolean isButton) {
        this.buttonInAlbumActivity = isButton;
        return this;
    }

    public FishBunCreator setReachLimitAutomaticClose(boolean isAutomaticClose) {
        this.reachLimitAutomaticClose = isAutomaticClose;
        return this;
    }

    public FishBunCreator setIsUseDetailView(boolean isUse) {
        this.useDetailView = isUse;
        return this;
    }

    public FishBunCreator setHomeAsUpIndicatorDrawable(Drawable icon) {
        this.homeAsUpIndicator = icon;
        return this;
    }

    public FishBunCreator setDoneButtonDrawable(Drawable icon) {
        this.doneButton = icon;
        return this;
    }

    public FishBunCreator setIsShowCount(boolean isShow) {
        this.showCount = isShow;
        return this;
    }

    public FishBunCreator setActionBarTitle(String actionBarTitle) {
        this.actionBarTitle = actionBarTitle;
        return this;
    }

    public FishBunCreator setAllViewTitle(String allViewTitle) {
        this.allViewTitle = allViewTitle;
        return this;
    }

    public FishBunCreator textOnImagesSelectionLimitReached(String message) {
        this.messageLimitReached = message;
        return this;
    }

    public FishBunCreator textOnNothingSelected(String message) {
        this.messageNothingSelected = message;
        return this;
    }

    public FishBunCreator setSelectCircleStrokeColor(int strokeColor) {
        this.selectCircleStrokeColor = strokeColor;
        return this;
    }

    public FishBunCreator isStartInAllView(boolean isStartInAllView) {
        this.startInAllView = isStartInAllView;
        return this;
    }

    public FishBunCreator setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Image types left out of the grid. */
    public FishBunCreator exceptMimeType(List<MimeType> exceptMimeTypeList) {
        this.exceptMimeTypes.clear();
        this.exceptMimeTypes.addAll(exceptMimeTypeList);
        return this;
    }

    /** Opens the picker from the fragment, for a result under the request code. */
    public void startAlbum() {
        if (imageAdapter == null) {
            throw new NullPointerException("ImageAdapter is Null");
        }
        // This always opens the single plain picker, unlike FishBun, which first shows its album
        // list unless isStartInAllView(true) was set. The settings reach the picker through the
        // static field.
        PickerActivity.request = this;
        fishBun.fragment.startActivityForResult(new Intent(fishBun.fragment.requireContext(), PickerActivity.class), requestCode);
    }
}
