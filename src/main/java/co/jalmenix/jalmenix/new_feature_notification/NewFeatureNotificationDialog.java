/*
 * Presents a list of feature announcements in a full-screen dialog, one page at a time, with next
 * and previous buttons, a progress label and an optional close icon. The factory methods store the
 * feature list, and optionally a UI setting, in the fragment arguments. onAttach reads them back
 * before onCreateDialog binds the views and renders the first page. currentIndex is the shared
 * cursor: the click handlers move it and showFeatureAt reads it. On the last page, the right
 * button closes the dialog and shows the text from the UI setting.
 */
package co.jalmenix.jalmenix.new_feature_notification;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import co.jalmenix.jalmenix.R;

import java.util.ArrayList;

public class NewFeatureNotificationDialog extends DialogFragment {


    // region - Members -

    public final static String UI_SETTING_TAG    = "newUiSettingTag";

    /**
     * Argument keys shared by the factory methods, which write them, and onAttach, which reads
     * them.
     */
    public final static String FEATURE_LIST_TAG = "newFeatureListTag";


    public TextView titleText;

    public TextView contentText;

    public AppCompatImageView featureImage;

    /**
     * Not final, because dismiss clears it.
     */
    public View.OnClickListener closeClickListener = this::onCloseClicked;


    public TextView nextButton;

    public TextView prevButton;


    public ImageView closeButton;


    public TextView progressText;

    public Dialog dialog;

    public View dialogView;



    /**
     * Replaced in onAttach by the list from the arguments. This empty default stays only when the
     * fragment has no arguments.
     */
    public ArrayList<NewFeature> features = new ArrayList<>();

    /**
     * Used when the arguments carry no UI setting, as with newInstance. It is built with the OK
     * button string.
     */
    public NewFeatureNotificationUiSettingBundle uiSetting
            = new NewFeatureNotificationUiSettingBundle(R.string.new_feature_button_ok, false);

    /**
     * Index of the page currently on screen. showFeatures resets it to 0 and the click handlers
     * move it by one.
     */
    public int currentIndex = 0;


    public final View.OnClickListener nextClickListener = this::onNextClicked;

    public final View.OnClickListener prevClickListener = this::onPrevClicked;

    // endregion


    // region -  Callback Methods -

    private void onNextClicked(View view) {

        // The pre-increment moves the cursor before the bounds check. For example, with 3
        // features, tapping on index 0 moves it to 1 and shows page 2 of 3.
        if (++currentIndex < features.size())
            showFeatureAt(features, currentIndex);
    }

    private void onPrevClicked(View view) {

        // Decrements first, then redraws only if the new index is within 0 to size minus 1. The
        // first page hides the previous button and removes its listener, so this is reached from
        // index 1 or higher.
        if (--currentIndex < features.size() && currentIndex > -1)
            showFeatureAt(features, currentIndex);
    }

    private void onCloseClicked(View view) {

        dismiss();
    }

    // endregion


    // region - Constructor & FactoryMethods -

    public static NewFeatureNotificationDialog newInstance(ArrayList<NewFeature> featureList) {

        Bundle                            args = new Bundle();
        NewFeatureNotificationDialog fragment  = new NewFeatureNotificationDialog();

        // putParcelableArrayList requires Parcelable elements. Arguments are restored by the
        // fragment manager, so the list survives fragment recreation.
        args.putParcelableArrayList(FEATURE_LIST_TAG, featureList);

        fragment.setArguments(args);
        return fragment;
    }

    public static NewFeatureNotificationDialog newInstanceWithUiSetting(ArrayList<NewFeature> featureList,
                                                                        NewFeatureNotificationUiSettingBundle uiSettingBundle) {

        Bundle                       args     = new Bundle();
        NewFeatureNotificationDialog fragment = new NewFeatureNotificationDialog();

        args.putParcelableArrayList(FEATURE_LIST_TAG, featureList);
        // The UI setting has its own key. When it is absent, onAttach keeps the default.
        args.putParcelable(UI_SETTING_TAG, uiSettingBundle);

        fragment.setArguments(args);
        return fragment;
    }

    // endregion


    // region - Fragment lifecycle methods -

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated with a null parent because the dialog window provides none yet.
        dialogView = inflater.inflate(R.layout.dialog_new_feature_notification, null);


        titleText      = dialogView.findViewById(R.id.dialog_text_title_new_feature_notification);
        contentText    = dialogView.findViewById(R.id.dialog_text_content_new_feature_notification);
        featureImage   = dialogView.findViewById(R.id.dialog_image_new_content_feature_notification);
        progressText   = dialogView.findViewById(R.id.dialog_text_progress_new_feature_notification);
        closeButton    = dialogView.findViewById(R.id.dialog_image_close_new_feature_notification);

        nextButton     = dialogView.findViewById(R.id.dialog_button_next_new_feature_notification);
        prevButton     = dialogView.findViewById(R.id.dialog_button_prev_new_feature_notification);


        // The base dialog is created first and then given the inflated view as its content, so the
        // views bound above are the ones the dialog shows.
        dialog = super.onCreateDialog(savedInstanceState);

        dialog.setContentView(dialogView);

        // Rendering needs the views bound above and the features set in onAttach, which the
        // lifecycle runs before onCreateDialog.
        showFeatures(features);

        closeButton.setOnClickListener(closeClickListener);


        if(uiSetting.getHideRightCloseButton() && features.size() <= 1) {
            // Hide the close button if there is at most one feature and hide right close button flag is on

            closeButton.setVisibility(View.GONE);
        }

        // MATCH_PARENT on both axes plus a null window background make the dialog fill the screen
        // without the default frame, so the layout draws its own backdrop.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.getWindow().setBackgroundDrawable(null);


        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        if(args != null) {

            // Read in onAttach, which runs before onCreate and onCreateDialog, so features and
            // uiSetting are ready when the views are filled.
            features = args.getParcelableArrayList(FEATURE_LIST_TAG);

            NewFeatureNotificationUiSettingBundle uiSettingBundle
                    = args.getParcelable(UI_SETTING_TAG);

            if(uiSettingBundle != null)
                uiSetting = uiSettingBundle;
        }
    }

    @Override
    public void dismiss() {

        // Clears the fragment's references to the view, the dialog and the close listener before
        // the base dismissal runs.
        dialogView          = null;
        dialog              = null;
        closeClickListener  = null;

        super.dismiss();
    }

    // endregion


    // region - Helper Methods -

    public final void showFeatures(ArrayList<NewFeature> features) {

        // An empty list leaves the views as inflated and does not touch currentIndex.
        if (features.size() != 0) {


            currentIndex = 0;

            // A single feature has no paging: the previous button and progress label are hidden,
            // and the right button closes the dialog at once. Two or more features go through
            // showFeatureAt, starting at page 1.
            if (features.size() == 1) {

                prevButton.setVisibility(View.GONE);

                progressText.setVisibility(View.GONE);

                showSingleFeature(features.get(currentIndex));

            } else {

                showMultipleFeatures(features);
            }
        }
    }


    public final void showMultipleFeatures(ArrayList<NewFeature> features) {

        prevButton.setVisibility(View.VISIBLE);

        progressText.setVisibility(View.VISIBLE);

        showFeatureAt(this.features, currentIndex);
    }

    public final void showSingleFeature(NewFeature newFeature) {

        titleText.setText(newFeature.getTitle());
        contentText.setText(newFeature.getContent());

        // On a single page, the right button shows the setting's text and closes the dialog.
        nextButton.setText(uiSetting.getRightButtonText());
        nextButton.setOnClickListener(closeClickListener);

        showFeatureImage(newFeature);
    }

    public final void showFeatureAt(ArrayList<NewFeature> features, int index) {

        // An index outside 0 to size minus 1 is ignored, leaving the previous page on screen.
        if (-1 < index && index < features.size()) {

            NewFeature newFeature = features.get(index);

            titleText.setText(newFeature.getTitle());
            contentText.setText(newFeature.getContent());


            showFeatureImage(newFeature);


            // Progress is 1-based: index 1 of 3 features renders as "2" and "3" in the progress
            // format string.
            String indexName = String.valueOf(index + 1);
            progressText.setText(String.format(getString(R.string.new_feature_count_progress_), indexName, String.valueOf(this.features.size())));

            // On the last page, the right button closes the dialog with the setting's text. Every
            // earlier page uses the next text and the next handler instead.
            if (index == features.size() - 1) {

                nextButton.setText(uiSetting.getRightButtonText());
                nextButton.setOnClickListener(this.closeClickListener);

            } else {

                nextButton.setText(R.string.new_feature_button_next);
                nextButton.setOnClickListener(nextClickListener);
            }

            // On the first page, the previous button is hidden and its listener removed, so
            // onPrevClicked cannot move the index below 0 from there.
            if (index == 0) {

                prevButton.setVisibility(View.GONE);
                prevButton.setOnClickListener(null);
            } else {

                prevButton.setVisibility(View.VISIBLE);
                prevButton.setOnClickListener(prevClickListener);
            }
        }
    }

    public final void showFeatureImage(NewFeature newFeature) {

        // getRid's value is used as a drawable resource id. A null value hides the image, and GONE
        // also removes the space it took. Otherwise the drawable is loaded through
        // AppCompatResources, which supports vector drawables on older platforms.
        if(newFeature.getRid() != null) {

            featureImage.setVisibility(View.VISIBLE);
            featureImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), newFeature.getRid()));

        } else {

            featureImage.setVisibility(View.GONE);
        }
    }

    // endregion


}
