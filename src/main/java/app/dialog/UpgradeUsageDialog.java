/*
 * Shows a usage-upgrade prompt with a banner and two buttons, and forwards their clicks to an
 * UpgradeUsageListener. The logout button also dismisses the dialog, while the more-details button
 * leaves it open. The banner image is replaced with a different drawable when the default locale's
 * country code is TW or HK.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import java.util.Locale;

public class UpgradeUsageDialog extends Dialog {

    public Context context;

    public UpgradeUsageListener listener;

    public Button logoutButton;

    public Button moreDetailsButton;

    public ImageView bannerView;

    public UpgradeUsageDialog(@NonNull Context context, @NonNull UpgradeUsageListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The country is read from the default Locale when onCreate runs; any other country keeps the
     * layout's banner.
     */
    public final void updateBannerForRegion(){
        String currentRegion = Locale.getDefault().getCountry();
        if(currentRegion.equals("TW") || currentRegion.equals("HK")){
            bannerView.setImageDrawable(getContext().getDrawable(R.drawable.upgrade_usage_cn));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade_usage);
        moreDetailsButton = findViewById(R.id.button_more_details_upgrade_usage_dialog);
        logoutButton = findViewById(R.id.button_logout_upgrade_usage_dialog);
        bannerView = findViewById(R.id.image_view_banner_upgrade_usage_dialog);
        moreDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets the listener through the static helper; the dialog stays on screen.
                getOwnerListener(UpgradeUsageDialog.this).onMoreDetails();
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOwnerListener(UpgradeUsageDialog.this).onLogout();
                // Logout notifies the listener first and then dismisses the dialog.
                UpgradeUsageDialog.this.dismiss();
            }
        });
        updateBannerForRegion();
    }

    /**
     * Returns the listener passed to the constructor.
     */
    public static UpgradeUsageListener getOwnerListener(UpgradeUsageDialog dialog) {
        return dialog.listener;
    }

    public interface UpgradeUsageListener {
        void onMoreDetails();
        void onLogout();
    }
}
