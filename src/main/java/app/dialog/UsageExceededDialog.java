/*
 * Tells the user that a usage limit has been reached, with a banner and two buttons. More-details
 * opens a fixed pricing page through an ACTION_VIEW intent started from the stored context, then
 * dismisses the dialog. The other button only dismisses it. As in the upgrade dialog, the banner
 * is replaced when the locale's country code is TW or HK.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import java.util.Locale;

public class UsageExceededDialog extends Dialog {

    public Context context;

    public Button moreDetailsButton, dismissButton;

    public ImageView bannerView;

    public UsageExceededDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public final void updateBannerForRegion(){
        // The country is read from the default Locale when onCreate runs; any other country keeps
        // the layout's banner.
        String currentRegion = Locale.getDefault().getCountry();
        if(currentRegion.equals("TW") || currentRegion.equals("HK")){
            bannerView.setImageDrawable(getContext().getDrawable(R.drawable.reaches_current_plan_limit_cn));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_free_usage_exceeded);
        moreDetailsButton = findViewById(R.id.button_more_details_usage_exceeded_dialog);
        dismissButton = findViewById(R.id.button_shopping_fb_message_tags_dialog);
        bannerView = findViewById(R.id.image_view_banner_usage_exceeded_dialog);
        moreDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.chat-vendor.example/tw/pricing";
                // The system resolves an ACTION_VIEW intent with an https URI to an app that can
                // show the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Starts the intent from the context given to the constructor, read through the
                // static helper.
                getOwnerContext(UsageExceededDialog.this).startActivity(i);
                UsageExceededDialog.this.dismiss();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageExceededDialog.this.dismiss();
            }
        });
        updateBannerForRegion();
    }

    /**
     * Returns the constructor's context, which more-details uses to start the pricing intent.
     */
    public static Context getOwnerContext(UsageExceededDialog dialog) {
        return dialog.context;
    }

    public interface UsageExceededListener {
        void onPrimaryAction();
        void onSecondaryAction();
    }
}
