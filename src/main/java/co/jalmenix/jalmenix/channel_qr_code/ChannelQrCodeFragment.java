/*
 * Shows a QR code and link for one channel, lets the user copy the link, mark the channel as the
 * stored default, and pick a shop whose code goes with the QR request. onCreateView binds the
 * views and fills the shop spinner from UserManager. onViewCreated then restores the stored
 * default shop and either selects a spinner entry, with the load requested from onItemSelected,
 * or, with no shops, loads at once without a branch code. The presenter must arrive through
 * accept, and the list through showChannels, before onViewCreated, because that path uses both
 * without null checks. Loaded results come back through showChannel.
 */
package co.jalmenix.jalmenix.channel_qr_code;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.MainPresenter;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

public class ChannelQrCodeFragment extends Fragment implements ChannelQrCodeContract.View2, View.OnClickListener, AdapterView.OnItemSelectedListener{

    /**
     * Null until accept is called; onDestroy checks for null, but the click handlers and initData
     * do not.
     */
    public ChannelQrCodeContract.Presenter presenter;

    /**
     * First set by showChannels, then replaced by each channel the presenter returns through
     * showChannel.
     */
    public Channel selectedChannel;
    public ArrayList<Channel> channels;
    public ConstraintLayout contentLayout;
    public ConstraintLayout otherAccountLayout;
    public ConstraintLayout setDefaultLayout;
    public TextView setDefaultText;
    public ImageView defaultIcon;
    public TextView platformText;
    public TextView channelNameText;
    public ImageView qrCodeImage;
    public TextView urlText;
    public Button copyLinkButton;
    public Button closeButton;
    public ConstraintLayout spinnerLayout;
    public Spinner shopSpinner;

    /**
     * The user's real shops, possibly empty; indexOfShop and onItemSelected index into this list,
     * never into the spinner's placeholder list.
     */
    public ArrayList<ShopInformation> shopInformations;
    /**
     * Starts as the stored default shop (may be null) and becomes the spinner pick once a real
     * shop is selected.
     */
    public ShopInformation selectedShopInformation;



    public static ChannelQrCodeFragment newInstance() {
        return new ChannelQrCodeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_channel_qr_code, container, false);

        contentLayout = root.findViewById(R.id.constrain_layout_content_qr_code);

        otherAccountLayout = root.findViewById(R.id.constrain_layout_other_account_qr_code);
        otherAccountLayout.setOnClickListener(this);

        setDefaultLayout = root.findViewById(R.id.constrain_layout_set_as_default_qr_code);
        setDefaultLayout.setOnClickListener(this);

        setDefaultText = root.findViewById(R.id.text_view_set_as_default_qr_code);

        defaultIcon = root.findViewById(R.id.image_view_set_as_default_qr_code);

        platformText = root.findViewById(R.id.text_view_channel_platform_channel_qr_code);

        channelNameText = root.findViewById(R.id.text_view_channel_name_channel_qr_code);

        qrCodeImage = root.findViewById(R.id.image_view_qr_code);

        urlText = root.findViewById(R.id.text_view_url_qr_code);

        copyLinkButton = root.findViewById(R.id.button_copy_link_qr_code);
        copyLinkButton.setOnClickListener(this);

        closeButton = root.findViewById(R.id.button_close_qr_code);
        closeButton.setOnClickListener(this);

        shopInformations = UserManager.getInstance().getShopInformation();

        // the spinner shows a placeholder entry when there is no shop, the shop list itself stays empty
        ArrayList<ShopInformation> spinnerItems = shopInformations;
        if (shopInformations.size() == 0){
            spinnerItems = createNoBranchShopList();
        }

        spinnerLayout = root.findViewById(R.id.cons_layout_spinner_channel_qr_code);

        shopSpinner = root.findViewById(R.id.spinner_shop_list_channel_qr_code);
        shopSpinner.setOnItemSelectedListener(this);
        // With no shops the adapter holds one placeholder row; onItemSelected ignores picks while
        // shopInformations is empty, so the placeholder never triggers a load.
        shopSpinner.setAdapter(new ShopSpinnerAdapter(getContext(), spinnerItems, inflater));

        return root;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectedShopInformation = AppPreferences.getDefaultQrcodeShop(JalmenixApplication.getAppContext());

        // Runs before initData, so with no shops the load request reaches the presenter before
        // reset and refresh are called.
        showShopSelection(selectedShopInformation);

        adjustContentHeight();

        initData();
    }

    /**
     * The presenter is cast to MainPresenter here, so it must implement that type as well as the
     * contract.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onPause();
            presenter.setProgressVisible(false);

            ((MainPresenter)presenter).showProgress();
        }
    }

    /**
     * Height divided by width, for example 2340 by 1080 gives about 2.17; the context must be an
     * Activity for the cast.
     */
    public final float getScreenRatio(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return (float)displayMetrics.heightPixels / (float)displayMetrics.widthPixels;
    }

    public final int getScreenHeight(){

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }


    /**
     * Builds a one-entry list whose entry has only a name set, used just for display in the
     * spinner.
     */
    public final ArrayList<ShopInformation> createNoBranchShopList(){
        ArrayList<ShopInformation> noShopList = new ArrayList<>();
        ShopInformation noShopInformation = new ShopInformation();
        noShopInformation.setName(getString(R.string.qr_channel_no_branch_information));
        noShopList.add(noShopInformation);

        return noShopList;
    }


    /**
     * Compares channel ids, not objects; needs selectedChannel to be non-null, which initData
     * checks before calling.
     */
    public final void updateDefaultState(){

        if (AppPreferences.getDefaultChannel(JalmenixApplication.getAppContext()) != null){
            if (AppPreferences.getDefaultChannel(JalmenixApplication.getAppContext()).getChannelId().equals(selectedChannel.getChannelId())){
                setDefaultIndicator(true);
            } else {
                setDefaultIndicator(false);
            }
        } else {
            setDefaultIndicator(false);
        }
    }

    /**
     * Only tall screens stretch the content to the full screen height: 2340 by 1080 (about 2.17)
     * qualifies, while 1920 by 1080 (about 1.78) keeps its layout height.
     */
    public final void adjustContentHeight(){
        int screenHeight = getScreenHeight();

        if (getScreenRatio() >= 2.0f){
            contentLayout.setMinHeight(screenHeight);
        }

    }

    @Override
    public void accept(ChannelQrCodeContract.Presenter presenter) {
        // A null presenter throws at once instead of failing later in a callback.
        this.presenter = Objects.requireNonNull(presenter);
    }

    /**
     * Only stores the values and does not touch any view; initData reads channels.size(), so this
     * must run before onViewCreated.
     */
    @Override
    public void showChannels(ArrayList<Channel> channels, Channel selectedChannel) {
        this.channels = channels;
        this.selectedChannel = selectedChannel;
    }

    @Override
    public void showChannel(Channel channel) {
        this.selectedChannel = channel;
        urlText.setText(channel.getLink());
        com.bumptech.glide.Glide
                .with(JalmenixApplication.getAppContext())
                .load(channel.getQrCodeImageUrl())
                .into(qrCodeImage);

    }

    /**
     * The other-account row only pops back to the previous page, while the close button also calls
     * finishView after popping.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.constrain_layout_other_account_qr_code:

                presenter.closeView();

                break;
            case R.id.button_copy_link_qr_code:

                copyToClipboard(urlText.getText().toString());

                break;
            case R.id.button_close_qr_code:

                presenter.closeView();
                presenter.finishView();

                break;
            case R.id.constrain_layout_set_as_default_qr_code:

                toggleDefault();

                break;
        }

    }

    /**
     * Always returns true, so the success branches in toggleDefault always run.
     */
    public final boolean saveAsDefault(){

        AppPreferences.setDefaultChannel(selectedChannel.getChannelName(), selectedChannel.getChannelId(), selectedChannel.getChannelPlatform(), JalmenixApplication.getAppContext());
        return true;
    }

    public final boolean cancelDefault(){

        AppPreferences.setDefaultChannel(null, null, null, JalmenixApplication.getAppContext());
        return true;
    }

    /**
     * Matches on shop code, returning the first match's index, or -1 when the stored shop is no
     * longer in the list.
     */
    public final int indexOfShop(ShopInformation shopInformation){

        for (ShopInformation shop : shopInformations){
            if (shop.getCode().equals(shopInformation.getCode())){
                return shopInformations.indexOf(shop);
            }
        }

        return -1;
    }



    public final void setDefaultIndicator(boolean isDefault){

        if (isDefault){
            defaultIcon.setVisibility(View.VISIBLE);
            setDefaultText.setText(getString(R.string.qr_channel_default));
        } else {
            defaultIcon.setVisibility(View.GONE);
            setDefaultText.setText(getString(R.string.qr_channel_set_as_default));
        }
    }

    /**
     * An empty link shows a no-content toast instead of putting an empty clip on the clipboard.
     */
    public final void copyToClipboard(String text){

        if (text.length() != 0){
            ClipboardManager clipboard = (ClipboardManager) JalmenixApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(getContext(), getString(R.string.qr_channel_copy_successful), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getContext(), getString(R.string.qr_channel_copy_no_content), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The other-account and set-default rows are shown and hidden together.
     */
    public final void setOtherAccountVisible(boolean visible){
        if (visible){
            otherAccountLayout.setVisibility(View.VISIBLE);
            setDefaultLayout.setVisibility(View.VISIBLE);
        } else {
            otherAccountLayout.setVisibility(View.GONE);
            setDefaultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unrecognized platform strings fall through to the default branch, which uses the app's own
     * name and blue colour.
     */
    public final void setPlatformStyle(TextView platformText, TextView channelNameText){
        switch (selectedChannel.getChannelPlatform()){
            case "line":
                platformText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.line_color));
                platformText.setText(getString(R.string.qr_channel_platform_line));
                channelNameText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.line_color));
                break;

            case "facebook":
                platformText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.facebook_color_dark));
                platformText.setText(getString(R.string.qr_channel_platform_facebook));
                channelNameText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.facebook_color_dark));
                break;

            case "whatsapp":
                platformText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.whatapp_color_dark));
                platformText.setText(getString(R.string.qr_channel_platform_whatsapp));
                channelNameText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.whatapp_color_dark));
                break;

            default:
                platformText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue));
                platformText.setText(getString(R.string.jalmenix));
                channelNameText.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue));
                break;
        }
    }
    /**
     * Adds the status bar height to the existing margin, so each extra call pushes the row down
     * again; with the shown presenter the height is 0.
     */
    public final void adjustTopMargin(){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) otherAccountLayout.getLayoutParams();
        if (params != null){
            params.topMargin += presenter.getStatusBarHeight();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        }
    }

    /**
     * If no channel was selected, the name, platform style and default indicator stay unset; the
     * other-account row is hidden only when there is exactly one channel.
     */
    public final void initData(){
        presenter.reset();
        presenter.refresh();
        presenter.setProgressVisible(true);
        if (selectedChannel != null){
            channelNameText.setText(selectedChannel.getChannelName());

            setPlatformStyle(platformText, channelNameText);

            updateDefaultState();
        }

        setOtherAccountVisible(channels.size() != 1);

        adjustTopMargin();

    }

    /**
     * If the stored default is this channel, it is cleared; if it is another channel or none, this
     * channel becomes the default.
     */
    public final void toggleDefault(){
        if (AppPreferences.getDefaultChannel(JalmenixApplication.getAppContext()) != null){
            if (AppPreferences.getDefaultChannel(JalmenixApplication.getAppContext()).getChannelId().equals(selectedChannel.getChannelId())){
                //cancel default action
                if (cancelDefault()){
                    setDefaultIndicator(false);
                    Toast.makeText(getContext(), getString(R.string.qr_channel_cancel_default),Toast.LENGTH_SHORT).show();
                }
            } else {
                //save default action
                if (saveAsDefault()){
                    setDefaultIndicator(true);
                    Toast.makeText(getContext(), getString(R.string.qr_channel_set_default_successful), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (saveAsDefault()){
                setDefaultIndicator(true);
                Toast.makeText(getContext(), getString(R.string.qr_channel_set_default_successful), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With shops present, a null default selects the first shop; without shops the spinner is
     * hidden and the channel loads with a null branch code.
     */
    public final void showShopSelection(ShopInformation defaultShop){
        if (!shopInformations.isEmpty()){
            spinnerLayout.setVisibility(View.VISIBLE);
            if (defaultShop == null){
                shopSpinner.setSelection(0, false);
            } else {
                //show shop
                shopSpinner.setSelection(indexOfShop(defaultShop), false);
            }
        } else {
            spinnerLayout.setVisibility(View.GONE);
            presenter.loadChannelInfo(selectedChannel, null);
        }
    }

    /**
     * Each real pick is saved as the default shop first; only when that save returns true is the
     * QR image reset to the placeholder and a reload requested with the shop's code.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        if (shopInformations.size() != 0 && position >= 0){
            selectedShopInformation = shopInformations.get(position);
        }

        if (selectedShopInformation != null && shopInformations.size() != 0){
            if (AppPreferences.setDefaultQrcodeShop(selectedShopInformation.getName(), selectedShopInformation.getCode(), JalmenixApplication.getAppContext())){
                qrCodeImage.setImageDrawable(getResources().getDrawable(R.drawable.img_placeholder_150x150px));
                presenter.loadChannelInfo(selectedChannel, selectedShopInformation.getCode());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
