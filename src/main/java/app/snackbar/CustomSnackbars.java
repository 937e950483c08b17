/*
 * Builds Material Snackbars whose visible content is an inflated custom layout. Each factory makes
 * a Snackbar with empty text on parentView, inflates its layout and fills the icon, text and
 * background drawable. It wires the close icon to a helper that dismisses the Snackbar, then makes
 * the Snackbar's own view transparent and inserts the custom layout at the front of its
 * SnackbarLayout. The returned Snackbar is not yet shown, so the caller must call show(). The
 * three factories differ in layout, in how title and content are handled, and in top padding and
 * sizing.
 */
package app.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.material.snackbar.Snackbar;

public class CustomSnackbars {
    public static Snackbar makeTitleSnackbar(Context context,
                                             View parentView,
                                             CharSequence title,
                                             CharSequence content,
                                             Drawable icon,
                                             Drawable backgroundColor,
                                             int duration) {
        // The text is empty because the message comes from the custom layout added below.
        Snackbar callbackSnack = Snackbar.make(parentView, "", duration);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent, so the root's layout attributes are resolved only when
        // addView attaches it.
        View customViewLayout =
                inflater.inflate(R.layout.snack_bar_image_w_title_content, null);

        // Each id looked up must exist in the inflated layout. A missing one yields null, and the
        // setter that follows throws NullPointerException.
        ImageView imageIcon =
                customViewLayout.findViewById(R.id.image_icon_custom_snack_bar);

        ImageView imageClose =
                customViewLayout.findViewById(R.id.image_close_custom_snack_bar);
        // The lambda captures the Snackbar built above, so the close icon dismisses exactly this
        // instance.
        imageClose.setOnClickListener(v -> {
            closeTitleSnackbar(callbackSnack, v);
        });
        TextView textViewTitle =
                customViewLayout.findViewById(R.id.text_title_custom_snack_bar);

        TextView textViewContent =
                customViewLayout.findViewById(R.id.text_content_custom_snack_bar);

        ConstraintLayout constraintLayout = customViewLayout.findViewById(R.id.cons_layout_background);
        // backgroundColor is a Drawable applied to the inner layout, and a null removes its
        // background. The outer view is made transparent below, so only this background shows.
        constraintLayout.setBackground(backgroundColor);

        imageIcon.setImageDrawable(icon);
        textViewTitle.setText(title);

        // Null or empty content, for example "", hides the content view with GONE, so the layout
        // collapses to icon and title. Otherwise the text is set and VISIBLE is forced.
        if(content == null || content.toString().isEmpty()){
            textViewContent.setVisibility(View.GONE);
        }else{
            textViewContent.setText(content);
            textViewContent.setVisibility(View.VISIBLE);
        }


        Snackbar snackbarSucess = callbackSnack;

        View snackbarView = snackbarSucess.getView();
        // Clearing the default Snackbar background lets only the custom layout's drawable show.
        snackbarView.setBackgroundColor(Color.TRANSPARENT);
        // The cast relies on a Snackbar's view being a SnackbarLayout and would throw
        // ClassCastException otherwise.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarSucess.getView();
        // Zero padding removes the default insets, so the custom layout fills the Snackbar view.
        snackbarLayout.setPadding(0, 0, 0, 0);
        // Index 0 places the custom layout before the default message content already in the
        // SnackbarLayout.
        snackbarLayout.addView(customViewLayout, 0);
        return callbackSnack;
    }

    public static void closeTitleSnackbar(Snackbar snackbar, View view){
        snackbar.dismiss();
    }

    /**
     * Same as makeTitleSnackbar except for full-width sizing and a top padding that offsets the
     * custom layout.
     */
    public static Snackbar makeTitleSnackbarWithPadding(Context context,
                                                        View parentView,
                                                        int paddingTop,
                                                        CharSequence title,
                                                        CharSequence content,
                                                        Drawable icon,
                                                        Drawable backgroundColor,
                                                        int duration) {
        Snackbar callbackSnack = Snackbar.make(parentView, "", duration);
        LayoutInflater inflater = LayoutInflater.from(context);

        View customViewLayout =
                inflater.inflate(R.layout.snack_bar_image_w_title_content, null);

        ImageView imageIcon =
                customViewLayout.findViewById(R.id.image_icon_custom_snack_bar);

        ImageView imageClose =
                customViewLayout.findViewById(R.id.image_close_custom_snack_bar);
        imageClose.setOnClickListener(v -> {
            closeTitleSnackbarWithPadding(callbackSnack, v);
        });
        TextView textViewTitle =
                customViewLayout.findViewById(R.id.text_title_custom_snack_bar);

        TextView textViewContent =
                customViewLayout.findViewById(R.id.text_content_custom_snack_bar);

        ConstraintLayout constraintLayout =
                customViewLayout.findViewById(R.id.cons_layout_background);
        constraintLayout.setBackground(backgroundColor);

        imageIcon.setImageDrawable(icon);
        textViewTitle.setText(title);

        if(content == null || content.toString().isEmpty()){
            textViewContent.setVisibility(View.GONE);
        }else{
            textViewContent.setText(content);
            textViewContent.setVisibility(View.VISIBLE);
        }


        Snackbar snackbarSucess = callbackSnack;

        View snackbarView = snackbarSucess.getView();
        snackbarView.setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarSucess.getView();

        // New params make the Snackbar view full width and as tall as its content.
        snackbarLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // paddingTop is in pixels. Passing 48 leaves a transparent 48-pixel band above the custom
        // layout, since the view background was cleared.
        snackbarLayout.setPadding(0, paddingTop, 0, 0);
        snackbarLayout.addView(customViewLayout, 0);

        return callbackSnack;
    }

    public static void closeTitleSnackbarWithPadding(Snackbar snackbar, View view){
        snackbar.dismiss();
    }

    /**
     * Uses the layout without a title. Content is set as given, with no null or empty check and no
     * visibility change.
     */
    public static Snackbar makeImageSnackbar(Context context,
                                             View parentView,
                                             CharSequence content,
                                             Drawable icon,
                                             Drawable backgroundColor,
                                             int duration) {
        Snackbar callbackSnack = Snackbar.make(parentView, "", duration);
        LayoutInflater inflater = LayoutInflater.from(context);

        View customViewLayout =
                inflater.inflate(R.layout.snack_bar_image_w_title, null);

        ImageView imageIcon =
                customViewLayout.findViewById(R.id.image_icon_custom_snack_bar);

        ImageView imageClose =
                customViewLayout.findViewById(R.id.image_close_custom_snack_bar);
        imageClose.setOnClickListener(v -> {
            closeImageSnackbar(callbackSnack, v);
        });

        TextView textViewContent =
                customViewLayout.findViewById(R.id.text_content_custom_snack_bar);

        ConstraintLayout constraintLayout =
                customViewLayout.findViewById(R.id.cons_layout_background);
        constraintLayout.setBackground(backgroundColor);

        imageIcon.setImageDrawable(icon);
        textViewContent.setText(content);

        Snackbar snackbarSucess = callbackSnack;
        View snackbarView = snackbarSucess.getView();
        snackbarView.setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarSucess.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(customViewLayout, 0);
        return callbackSnack;
    }

    public static void closeImageSnackbar(Snackbar snackbar, View view){
        snackbar.dismiss();
    }

}
