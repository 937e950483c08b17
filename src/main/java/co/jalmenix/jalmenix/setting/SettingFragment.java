/*
 * Runs the settings screen. It shows the current team and user, a notification switch, an
 * availability switch and rows whose visibility follows the user's role, features and channels,
 * and it starts team switching, team-logo upload, calls, feedback mail and logout. The presenter
 * is handed in through accept and must be set before the view is created, because initView, run
 * from onViewCreated, calls it at once. Work goes out through the presenter, and results come back
 * through the SettingView callbacks such as showTeams, showSwitchedTeam and showAuthError. The
 * loaded channel list, the cached online flag and the loading flag are shared across these paths.
 */
package co.jalmenix.jalmenix.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import loginstate.LoginStateResolver;

import call.CallDialog;

import app.chat.ChatApi;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.ChatContract;
import co.jalmenix.jalmenix.ImageEditor.BitmapCallback;
import co.jalmenix.jalmenix.MainActivity;
import co.jalmenix.jalmenix.MainPresenter;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItemType;
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent;
import co.jalmenix.jalmenix.api.struct.response.SwitchTeamElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.default_reply_management.DefaultReplyManagementFragment;
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState;
import co.jalmenix.jalmenix.new_feature_notification.NewFeature;
import co.jalmenix.jalmenix.pick_up.management.OrderManagementFragment;
import co.jalmenix.jalmenix.util.AccessTokenParser;
import co.jalmenix.jalmenix.util.BitmapStore;
import co.jalmenix.jalmenix.util.ToolbarListener;
import co.jalmenix.jalmenix.util.UrlOpener;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.permission.UserRolePermissions;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;
import co.jalmenix.jalmenix.video_call.video_call_floating_window.VideoCallFloatingWindowService;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.MimeType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import androidx.core.content.ContextCompat;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

public class SettingFragment extends Fragment implements SettingContract.SettingView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ToolbarListener {
    public static final String ISSUE_REPORT_KEY = "ISSUE_REPORT";
    public static final String FEEDBACK_MAIL_URI = "mailto:feedback@support.example";

    public ImageView teamLogoImage;
    public ImageView avatarImage;
    public ImageView editTeamLogoImage;
    public ImageView switchTeamImage;
    public TextView teamNameText;
    public TextView userNameText;
    public TextView versionCodeText;
    public TextView availabilityStatusText;
    public TextView notificationStatusText;
    public SwitchMaterial notificationSwitch;
    public SwitchMaterial availabilitySwitch;
    public ConstraintLayout qrCodeReferralLayout;
    public ConstraintLayout myQrCodeLayout;
    public ConstraintLayout myReferralLayout;
    public ConstraintLayout staffSalesReportLayout;
    public ConstraintLayout quaroVikHistoryLayout;
    public ConstraintLayout myInfoLayout;
    public ConstraintLayout savedReplyLayout;
    public ConstraintLayout teammateLayout;
    public Button logoutButton;
    public TextView feedbackText;
    public TextView notificationText;

    public ProgressBar loadingProgressBar;

    public SettingContract.SettingPresenter presenter;
    public ConstraintLayout orderListLayout;

    /**
     * Mirrors the progress bar's visibility. The team-pick and logo-upload paths set it before
     * handing off to the presenter, and showSwitchedTeam, showAuthError and showUploadError clear
     * it again.
     */
    public boolean isLoading =  false;

    /**
     * Holds the last non-empty channel list from showFilter. It is null until one arrives, and
     * while it is null or empty a tap on the QR code row does nothing.
     */
    public ArrayList<Channel> channels;
    public FloatingActionButton floatingActionButton;

    public String appVersion;

    /**
     * Holds the pending WebView file-chooser callback; at most one is kept at a time.
     * onActivityResult answers it and clears it.
     */
    public ValueCallback fileChooserCallback;
    public WebView webView;
    /**
     * notificationEnabled gates the notification server call and the label tap, and
     * availabilityEnabled gates setAvailability. The switches' clickability is set from these
     * flags whenever a result comes back.
     */
    public Boolean notificationEnabled = true;
    public Boolean availabilityEnabled = true;
    public ArrayList<String> enabledChannelTypes;
    /**
     * These request codes let onActivityResult tell its three results apart: the WebView file
     * chooser (1), the image picker (11) and the overlay permission screen (2084).
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 1;
    public static final int REQUEST_CODE_PICK_IMAGE = 11;
    public final int OVERLAY_PERMISSION_REQUEST_CODE = 2084;
    public ArrayList<UserTeamElement> userTeams;
    /**
     * Cached availability that the availability switch is held to. revertAvailabilityCheck snaps
     * the switch back to it, so the switch moves only when a confirmation or a failed change
     * updates this flag.
     */
    public boolean isOnline = false;

    /**
     * The call and floating-window rows get their own listeners, so onClick's switch on view id
     * does not have to cover them.
     */
    public View.OnClickListener videoCallClickListener = view -> onVideoCallClick(view);
    public View.OnClickListener audioCallClickListener = view -> onAudioCallClick(view);
    public View.OnClickListener floatingWindowClickListener = view -> onFloatingWindowClick(view);

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_setting, viewGroup, false);

        // create references to views
        teamLogoImage = view.findViewById(R.id.image_view_team_logo_setting);
        avatarImage = view.findViewById(R.id.image_avator_my_info_setting);
        editTeamLogoImage = view.findViewById(R.id.image_edit_team_logo_setting);
        switchTeamImage = view.findViewById(R.id.image_switch_team_setting);
        teamNameText = view.findViewById(R.id.text_view_team_name_setting);
        userNameText = view.findViewById(R.id.text_name_my_info_setting);
        versionCodeText = view.findViewById(R.id.text_view_version_code_setting);
        availabilityStatusText = view.findViewById(R.id.text_view_availability_status_setting);
        notificationStatusText = view.findViewById(R.id.text_status_notification_setting);
        notificationSwitch = view.findViewById(R.id.switch_btn_notifications_setting);
        availabilitySwitch = view.findViewById(R.id.switch_btn_availability_setting);
        logoutButton = view.findViewById(R.id.button_logout_setting);
        // Views that get this fragment as their click listener are routed through onClick, which
        // picks the action by the view's id.
        logoutButton.setOnClickListener(this);
        qrCodeReferralLayout = view.findViewById(R.id.constraint_layout_qr_code_referral_tracking_setting);
        myQrCodeLayout = view.findViewById(R.id.constraint_layout_my_qr_code_setting);
        myQrCodeLayout.setOnClickListener(this);

        orderListLayout = view.findViewById(R.id.constraint_layout_order_list);
        orderListLayout.setOnClickListener(this);

        myReferralLayout = view.findViewById(R.id.constraint_layout_my_referral_setting);
        myReferralLayout.setOnClickListener(this);

        staffSalesReportLayout = view.findViewById(R.id.constraint_layout_staff_sales_report);
        staffSalesReportLayout.setOnClickListener(this);

        quaroVikHistoryLayout = view.findViewById(R.id.constraint_layout_mass_message_history_report);
        quaroVikHistoryLayout.setOnClickListener(this);

        myInfoLayout = view.findViewById(R.id.cons_layout_my_info_setting);
        myInfoLayout.setOnClickListener(this);

        savedReplyLayout = view.findViewById(R.id.cons_layout_saved_reply_management_setting);
        savedReplyLayout.setOnClickListener(this);

        teammateLayout = view.findViewById(R.id.cons_layout_teammate_setting);
        teammateLayout.setOnClickListener(this);

        feedbackText = view.findViewById(R.id.text_view_feedback_setting);
        feedbackText.setOnClickListener(this);

        notificationText = view.findViewById(R.id.text_view_notification_setting);
        notificationText.setOnClickListener(this);

        loadingProgressBar = view.findViewById(R.id.progress_bar_loading_setting);

        view.findViewById(R.id.text_view_audio_call_setting).setOnClickListener(audioCallClickListener);
        view.findViewById(R.id.text_view_video_call_setting).setOnClickListener(videoCallClickListener);
        view.findViewById(R.id.text_view_floating_window_setting).setOnClickListener(floatingWindowClickListener);

        versionCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView writes to the inflated views and calls the presenter, so it runs here, once the
        // view exists.
        initView();
    }

    public final boolean isAdminRole() {
        // Roles 1 and 5 count as admin. They get the switch-team icon until showTeams decides its
        // visibility, and only they can open the logo picker.
        return UserManager.getInstance().getRole() == 1 || UserManager.getInstance().getRole() == 5;
    }

    public final boolean hasCrmInterface() {
        // Either of the two feature strings shows the staff sales report row and the mass-message
        // row's decoration line, and also makes the QR code referral row visible.
        return UserManager.getInstance().getFeatures().contains("crm_interface") || UserManager.getInstance().getFeatures().contains("crm_interface_kidsland");
    }

    public final boolean hasReferralPermission() {
        // Builds the permissions from the current user on every call. True shows the mass-message
        // history row, and it also counts towards both QR code rows.
        UserRolePermissions userRolePermissions = new UserRolePermissions(UserManager.getInstance().getCurrentUser());
        return userRolePermissions.isSalesRole();
    }

    public final boolean hasOrderPermission() {
        // canInviteUsers decides whether the referral row is shown. It also counts towards the QR
        // code rows and the QR code row's decoration line.
        UserRolePermissions userRolePermissions = new UserRolePermissions(UserManager.getInstance().getCurrentUser());
        return userRolePermissions.canInviteUsers();
    }

    // initialize content of views with data
    public final void initView() {
        // Only MainPresenter offers refreshSettings, so with any other presenter this step is
        // skipped.
        if(presenter instanceof MainPresenter) {
            ((MainPresenter)presenter).refreshSettings();
        }
        updateProfile();
        // Despite its name, hideProgress here decides the order-list row's visibility from the
        // user's role and features.
        hideProgress();
        // Admin roles see the switch icon at first. Once showTeams runs, it shows the icon only
        // when there is more than one team.
        switchTeamImage.setVisibility(isAdminRole() ?  View.VISIBLE : View.GONE);
        teamLogoImage.setOnClickListener(this::onTeamLogoClick);
        availabilityStatusText.setText(getAvailabilityLabel(UserManager.getInstance().isAvailable()));
        // On NameNotFoundException appVersion stays null. The version text then keeps its layout
        // value, and buildFeedbackBody sends an empty version.
        try {
            appVersion = JalmenixApplication.getAppContext().getPackageManager().getPackageInfo(JalmenixApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appVersion != null) {
            versionCodeText.setText(String.format(getString(R.string.app_version_code), appVersion));
        }

        // Each decoration line set below follows another row's condition. The QR code line follows
        // the referral or mass-message rows, the referral line follows the mass-message row, and
        // the mass-message line follows the staff sales row.
        setQrCodeReferralVisible(shouldShowQrCode());
        setReferralVisible(hasOrderPermission());
        setStaffSalesVisible(hasCrmInterface());
        setQuaroVikVisible(hasReferralPermission());
        presenter.showFilter(new ChatApi.ChannelListCallback(){
            @Override
            public void onSuccess(ArrayList<Channel> list) {
                // An empty list is ignored, so channels keeps its earlier value (null on first
                // load) and the QR code row keeps its visibility.
                if(list.size() != 0){
                    channels = list;
                    loadChannels(list);
                }
            }
            @Override
            public void onError(String error) {

            }

        });

        presenter.loadTeams();
    }

    public final String getAvailabilityLabel(boolean isAvailable) {
        return isAvailable ? getString(R.string.availability_online) : getString(R.string.availability_offline);
    }
    /**
     * Appends the token exactly as given, with no URL encoding.
     */
    public final String buildSalesReportUrl(String token) {
        return "https://reports.example/sales-report-mobile.html?&token=" + token;
    }

    public final void updateProfile() {
        // An empty user name skips the whole update, leaving the team and user views as they were.
        if (!UserManager.getInstance().getUserName().equals("")) {
            teamNameText.setText(UserManager.getInstance().getTeamName());

            // Glide gets the application context, so these loads are tied to the application
            // rather than to this fragment's lifecycle.
            Glide.with(JalmenixApplication.getAppContext())
                    .load(UserManager.getInstance().getTeamProfilePath())
                    .circleCrop()
                    .into(teamLogoImage);

            userNameText.setText(UserManager.getInstance().getCurrentUser().getName());

            Glide.with(JalmenixApplication.getAppContext())
                    .load(UserManager.getInstance().getCurrentUser().getProfilePath())
                    .circleCrop()
                    .placeholder(R.drawable.ic_avator_64px)
                    .into(avatarImage);
        }

    }

    public final void loadWebPage(final String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Each chooser request first answers any earlier pending callback with null, because
        // WebView waits for every callback to receive a value. The new callback is then held until
        // onActivityResult answers it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;

                // Only images are offered, and EXTRA_LOCAL_ONLY asks for ones already on the
                // device.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);

                // Returning true tells WebView that the request is handled here and the callback
                // will be answered.
                return true;
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Every branch below answers the callback and then clears it, so the next chooser starts
        // with nothing pending.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (fileChooserCallback == null) {
                return;
            }

            Uri result = null;
            // A cancelled pick or missing data leaves result null, and the callback is answered
            // with null.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }

            if (result == null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
                return;
            }

            // The content URI is turned into a file path. An empty path is also answered with
            // null; a found path goes back as a one-element array holding a file URI.
            String fileName = BitmapStore.getFilePath(getContext(), result);

            if (TextUtils.isEmpty(fileName)) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
                return;
            }

            Uri imageUri = Uri.fromFile(new File(fileName));
            fileChooserCallback.onReceiveValue(new Uri[]{ imageUri });
            fileChooserCallback = null;
        }
        // The overlay settings screen returns no OK result, so the permission itself decides
        // whether the floating window service starts.
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
            if(Settings.canDrawOverlays(JalmenixApplication.getAppContext())){
                requireActivity().startService(new Intent(requireActivity(), VideoCallFloatingWindowService.class));
            }else{
                Toast.makeText(getContext(), "Draw over other app permission not available.",Toast.LENGTH_SHORT).show();
            }

        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker returns its picks under this extra. Only the first is used, since
                // openImagePicker sets both the minimum and the maximum to one.
                ArrayList<Uri> extra = data.getParcelableArrayListExtra("intent_path");
                this.presenter.openImageEditor(extra.get(0), new BitmapCallback() {
                    // The edited bitmap is saved to the media store and the resulting file is
                    // uploaded, with the spinner shown while the upload runs.
                    @Override
                    public void onBitmapReady(@NonNull Bitmap bitmap) {
                        File file =saveBitmap(bitmap);
                        presenter.uploadTeamImage(file);
                        isLoading = true;
                        setLoadingVisible(isLoading);

                    }
                });
            }
        }
    }

    private void onTeamLogoClick(View view) {
        // Only admin roles (1 or 5) can open the picker; for anyone else a tap on the logo does
        // nothing.
        if (this.isAdminRole()) {
            openImagePicker();
        }
    }

    /**
     * Goes from bitmap to file in two steps. The bitmap is inserted into the media store, which
     * returns a content URI, and that row's DATA column is then read for the file path.
     */
    public final File saveBitmap(@NonNull Bitmap bitmap) {
        Context applicationContext = JalmenixApplication.getAppContext();
        Uri uri = insertImageToMediaStore(applicationContext, bitmap);
        String realPath = getRealPathFromUri(uri);

        return new File(realPath);
    }

    public final Uri insertImageToMediaStore(Context applicationContext, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // The title is IMG_ followed by the current Date's toString text, which has one-second
        // resolution, so two saves within the same second get the same title.
        String time = Calendar.getInstance().getTime() + "";
        // insertImage returns the new row's URI as a string, which is parsed back into a Uri.
        String path = MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), bitmap, "IMG_" + time, null);
        return Uri.parse(path);
    }

    public final String getRealPathFromUri(Uri uri) {
        Context context = JalmenixApplication.getAppContext();
        // The query returns the inserted row, and its DATA column holds the image's file path.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
    }

    public final void openImagePicker() {
        // GIF is passed to exceptMimeType, so GIFs are left out of the picker.
        final ArrayList<MimeType> mimeTypes = new ArrayList<>();
        mimeTypes.add(MimeType.GIF);

        // Configures a single-image pick: minimum and maximum one, no camera. The result comes
        // back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        FishBun.with(this)
                .setImageAdapter(new GlideAdapter())
                .setCamera(false)
                .setMaxCount(1)
                .setMinCount(1)
                .setPickerSpanCount(3)
                .setSelectedImages(new ArrayList<>())
                .setActionBarColor(getResources().getColor(R.color.jalmenix_blue), getResources().getColor(R.color.jalmenix_blue))
                .setActionBarTitleColor(getResources().getColor(R.color.white))
                .setAlbumSpanCount(1, 1)
                .setButtonInAlbumActivity(false)
                .setReachLimitAutomaticClose(false)
                .setIsUseDetailView(false)
                .setHomeAsUpIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_left_arrow_24px))
                .setDoneButtonDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_done_white_24dp))
                .setIsShowCount(false)
                .setActionBarTitle("Select Images")
                .setAllViewTitle("Album")
                .textOnImagesSelectionLimitReached("Limit Reached!")
                .textOnNothingSelected("You have to select at least one picture")
                .setSelectCircleStrokeColor(getResources().getColor(R.color.white))
                .isStartInAllView(false)
                .setRequestCode(REQUEST_CODE_PICK_IMAGE)
                .exceptMimeType(mimeTypes)
                .startAlbum();
    }

    public final void openUrl(String url) {
        UrlOpener urlOpener = new UrlOpener(requireContext());
        urlOpener.openUrl(url);
    }

    /**
     * Edits the given list in place and returns that same list. remove takes out only the first
     * "webchat" and the first "facebook". "line" stays only if some line channel has an OA id
     * other than the text "null". Example: for ["line","webchat","whatsapp"] with getDemoChannels,
     * the line channel counts once, giving ["line","whatsapp"]. With only the whatsapp channel,
     * whose OA id is "null", the count is 0 and the result is ["whatsapp"].
     */
    public final ArrayList<String> filterChannelTypes(ArrayList<String> channelTypes, ArrayList<Channel> channels) {
        channelTypes.remove("webchat");
        channelTypes.remove("facebook");
        if(channelTypes.contains("line")){
            int pickChannelCount = 0;
            for(Channel channel : channels){
                if(channel.getChannelPlatform().equals("line") && !channel.getOaId().equals("null") ){
                    pickChannelCount ++;
                }
            }
            if(pickChannelCount == 0) {
                channelTypes.remove("line");
            }
        }
        return channelTypes;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void accept(SettingContract.SettingPresenter presenter) {
        // checkNotNull throws on a null presenter, so the failure surfaces here rather than at the
        // first presenter call.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void hideProgress() {
        // Decides the order-list row's visibility. The outer test needs order info enabled, the
        // "chat_to_order" feature, a role of 1, 2 or 4 to 8 (3 is left out) and an inflated row.
        User user = UserManager.getInstance().getCurrentUser();
        int roleId = user.getRole();

        if (user.isEnableOrderInfo() && user.getFeatures().contains("chat_to_order")
                && (1 == roleId || 2 == roleId || 4 == roleId || 5 == roleId || 6 == roleId || 7 == roleId || 8 == roleId)
                && orderListLayout != null) {
            // When attached the row is shown, otherwise it is hidden. If the outer test fails, the
            // visibility is left unchanged; with role 3, for example, this method never touches
            // it.
            if (getContext() != null) {
                this.orderListLayout.setVisibility(View.VISIBLE);
            } else {
                this.orderListLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void setLoadingVisible(boolean loading) {
        loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSwitchedTeam(SwitchTeamElement element) {
        // The spinner is hidden before either early return, so it goes away even when the team did
        // not change.
        isLoading = false;
        setLoadingVisible(isLoading);
        String token = element.getToken();
        User user = element.getUser();
        // The team switch can finish after the fragment is detached. The application context keeps
        // preferences, the toast and its text usable then; the fragment's own views, whose strings
        // need its host, are set up again only while it is attached.
        Context context = this.getContext();
        if (context == null) {
            context = JalmenixApplication.getAppContext();
        }

        // A matching token means this team is already active, so nothing is reset.
        if (AppPreferences.getAccessToken(context).equals(token)) {
            return;
        }

        // If storing the token fails, the user, the cached data and the views all stay as they
        // were.
        if (AppPreferences.setAccessToken(token, context)) {
            UserManager.getInstance().setUser(user, context);
            Toast.makeText(context, androidx.core.text.HtmlCompat.fromHtml(context.getString(R.string.switch_team_to) + "<b>" + user.getTeamName() + "</b>", 0), Toast.LENGTH_SHORT).show();

            // The empty state is shown only if clearing the device token reports success. The tab
            // then reads the new team, and the device registers its token again under the new
            // session (the cleared token counts as changed). The stored cases were the old team's
            // (the lists follow them), so they go, as at a sign-out, and the lists load the new
            // team's (onPaused reloads them, as when the network comes back); the bottom bar is
            // built again for the new team's role and features, and its members (whom the transfer
            // notices name) are stored. The old team's chosen channels go, as at a sign-out, and the
            // channel filter offers the new team's channels (no filter for role 3, as at start); the
            // filter is cleared as the strip clears it, so both progressing pages drop the old channel
            // and load the new team's cases from the server.
            boolean reset = AppPreferences.setDeviceToken(null, context);
            if (reset) {
                RealmDbManager.getInstance().deleteAll();
                presenter.showEmptyState();
                if (getContext() != null) {
                    initView();
                }
                AppPreferences.setDefaultChannel(null, null, null, context);
                AppPreferences.setFilterChannel(null, null, null, context);
                AppPreferences.setCustomerChannel(null, null, null, context);
                if (getActivity() instanceof MainActivity) {
                    if (UserManager.getInstance().getRole() != 3) {
                        ((MainActivity) getActivity()).setupChannelSelector();
                        ((MainActivity) getActivity()).isChannelEnabled(null);
                        // More shows no filter button, as when its tab is chosen
                        ((MainActivity) getActivity()).presenter.dismissSheet();
                    }
                    ((MainActivity) getActivity()).initDeviceRegistration();
                    ((MainActivity) getActivity()).onPaused();
                    ((MainActivity) getActivity()).setupBottomNavigation();
                    ((MainActivity) getActivity()).presenter.loadTeamMembers();
                }
            }
        }
    }

    @Override
    public void showTeams(ArrayList<UserTeamElement> userTeams) {
        // The list is stored even when it is null or holds a single team. With more than one team,
        // the icon is shown and opens the picker over this list, replacing the admin-role
        // visibility that initView set.
        this.userTeams = userTeams;
        if (userTeams != null && userTeams.size() > 1) {
            switchTeamImage.setVisibility(View.VISIBLE);
            switchTeamImage.setOnClickListener(view -> showTeamPicker(userTeams, view));
        } else {
            switchTeamImage.setVisibility(View.GONE);
            switchTeamImage.setOnClickListener(null);
        }
    }

    @Override
    public void showAuthError(LoginAuthenticateState state, String message) {
        isLoading = false;
        setLoadingVisible(isLoading);
        String resolved = LoginStateResolver.INSTANCE.getErrorMessage(state, requireContext());
        // The resolver's text wins, then the given message, then a fixed fallback. For example, ""
        // from the resolver with message "Timeout" shows "Timeout", and "" with "" shows "Unknown
        // Error".
        message = resolved.isEmpty() ? (message.isEmpty() ? "Unknown Error" : message) : resolved;
        new CustomAlertDialog.Builder(requireContext())
                .setTitleRes(R.string.switch_team_failed)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, SettingFragment::onDialogDismissed)
                .create().show();
    }
    /**
     * Positive-button handler that does nothing, so pressing OK only closes the dialog.
     */
    public static void onDialogDismissed(DialogInterface dialog, int which) {
    }
    @Override
    public void refresh() {
        //NO-OP
    }
    @Override
    public void showEmptyTeams() {
        // With no teams, the toolbar gets a logout icon wired to logoutListener. That listener
        // runs the same confirm-then-log-out flow as the logout button.
        presenter.showIcon(JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.ic_logout_25px), logoutListener);
    }

    @Override
    public void showUploadError(String image) {
        isLoading = false;
        setLoadingVisible(isLoading);
        // Sets the current user's team profile path to the given image and redraws the logo from
        // it, after hiding the spinner.
        UserManager.getInstance().getCurrentUser().setTeamProfilePath(image);

        Glide.with(JalmenixApplication.getAppContext())
                .load(image)
                .circleCrop()
                .into(teamLogoImage);
    }

    @Override
    public void showConfirm(String key, ConfirmDialog.ConfirmDialogListener listener) {
        presenter.confirmAction( key,  listener);
    }

    @Override
    public void runWithCallback(ChatContract.ChatCallback chatCallback) {
        // The spinner is turned on before the callback is registered with the presenter.
        isLoading = true;
        setLoadingVisible(isLoading);
        presenter.registerCallback(chatCallback);
    }

    public final void setQrCodeVisible(boolean visible) {
        // When the QR code row is shown, its decoration line appears only if the referral row
        // (hasOrderPermission) or the mass-message row (hasReferralPermission) is also in use.
        if (visible) {
            myQrCodeLayout.setVisibility(View.VISIBLE);
            View decoLine = myQrCodeLayout.findViewById(R.id.view_qr_code_deco_line_setting);
            if (decoLine != null) {
                decoLine.setVisibility(hasOrderPermission() || hasReferralPermission() ? View.VISIBLE : View.GONE);
            }
        } else {
            myQrCodeLayout.setVisibility(View.GONE);
        }
    }

    public final void setReferralVisible(boolean visible) {
        if (visible) {
            myReferralLayout.setVisibility(View.VISIBLE);
            // The referral row's decoration line follows hasReferralPermission, the same condition
            // that shows the mass-message row.
            View decoLine = myReferralLayout.findViewById(R.id.view_my_referral_deco_line_setting);
            if (decoLine != null) {
                decoLine.setVisibility(hasReferralPermission() ? View.VISIBLE : View.GONE);
            }
        } else {
            myReferralLayout.setVisibility(View.GONE);
        }
    }
    public final void setQrCodeReferralVisible(boolean visible) {
        int visibleConst = visible ? View.VISIBLE : View.GONE;
        qrCodeReferralLayout.setVisibility(visibleConst);
    }

    public final void setStaffSalesVisible(boolean visible) {
        staffSalesReportLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setQuaroVikVisible(boolean visible) {
        quaroVikHistoryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // This line follows hasCrmInterface, the same condition that shows the staff sales row,
        // and it is set even while the row itself is hidden.
        View decoLine = quaroVikHistoryLayout.findViewById(R.id.view_mass_message_deco_line_setting);
        if (decoLine != null) {
            decoLine.setVisibility(hasCrmInterface() ? View.VISIBLE: View.GONE);
        }
    }

    public final boolean shouldShowQrCode() {
        // The last test groups as (available and isOmoEnabled) or hasOrderPermission. For example,
        // a user with neither CRM nor sales, who is available but has isOmoEnabled false, still
        // gets true if they can invite users.
        if (hasCrmInterface()) return true;
        if (hasReferralPermission()) return true;
        if (UserManager.getInstance().isAvailable() && UserManager.getInstance().isOmoEnabled() || hasOrderPermission()) {
            return true;
        }
        return false;
    }

    public final void loadChannels(ArrayList<Channel> channels) {
        // The presenter supplies the channel type names, which are then filtered. The QR code row
        // needs at least one type left, plus isOmoEnabled and availability. For example,
        // ["webchat"] filters down to an empty list and hides the row.
        enabledChannelTypes = filterChannelTypes(presenter.getChannelNames(channels), channels);


        setQrCodeVisible((enabledChannelTypes.size() != 0) && UserManager.getInstance().isOmoEnabled() && UserManager.getInstance().isAvailable());
    }

    private void onAudioCallClick(View view) {
        // Each tap builds a new dialog. The window's default background is made transparent so
        // that only the dialog's own layout is drawn.
        final CallDialog settingDialog = new CallDialog(this.getContext(), new SettingFragment$AudioCallListener(this));
        Window window = settingDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingDialog.show();
    }

    private void onVideoCallClick(View view) {
        final CallDialog settingDialog = new CallDialog(this.getContext(), new SettingFragment$VideoCallListener(this));
        Window window = settingDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingDialog.show();
    }

    private void onFloatingWindowClick(View view) {
        // From API 23 (M) on, drawing overlays needs a permission the user grants in system
        // settings. Without it, that screen opens for this package and the result returns under
        // OVERLAY_PERMISSION_REQUEST_CODE. Below 23 the service starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(JalmenixApplication.getAppContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + JalmenixApplication.getAppContext().getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
            }else {
                requireActivity().startService(new Intent(requireActivity(), VideoCallFloatingWindowService.class));
            }
        } else {
            requireActivity().startService(new Intent(requireActivity(), VideoCallFloatingWindowService.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.constraint_layout_my_qr_code_setting:
                // Until showFilter has delivered a non-empty list, the QR code row does nothing.
                if(this.channels == null || this.channels.size() == 0 ) {
                    return;
                }
                this.presenter.showChannels(this.channels);
                break;

            case R.id.constraint_layout_my_referral_setting:

                this.presenter.hideBanner();
                break;

            case R.id.cons_layout_saved_reply_management_setting:

                // Only MainPresenter can add fragments or show teammates, so with any other
                // presenter these rows do nothing.
                if(this.presenter instanceof MainPresenter){
                    ((MainPresenter)this.presenter)
                            .addFragment(
                                    DefaultReplyManagementFragment.newInstance(UserManager.getInstance().getCurrentUser()),
                                    "DEFAULT_REPLY_MANAGEMENT_FRAGMENT"
                            );
                }

                break;

            case R.id.constraint_layout_order_list:

                if(this.presenter instanceof MainPresenter){
                    ((MainPresenter)this.presenter).addFragment(
                            OrderManagementFragment.newInstance(),
                            "OrderManagementFragment"
                    );
                }

                break;

            case R.id.cons_layout_my_info_setting:

                // The editor's completion callback reloads the profile views through
                // refreshProfile.
                presenter.openProfileEditor(UserManager.getInstance().getCurrentUser(), () -> this.refreshProfile());
                break;

            case R.id.cons_layout_teammate_setting:
                if (this.presenter instanceof MainPresenter) {
                    ((MainPresenter) this.presenter).showTeammates();
                }
                break;

            case R.id.text_view_feedback_setting:
                // Opens a chooser of apps that can send mail. The plain-text body holds the device
                // and account details built by buildFeedbackBody.
                ShareCompat.IntentBuilder.from(this.requireActivity())
                        .setType("text/plain")
                        .addEmailTo("feedback@support.example")
                        .setSubject(getString(R.string.feedback_subject))
                        .setText(buildFeedbackBody())
                        .setChooserTitle("Send Email")
                        .startChooser();
                break;

            case R.id.constraint_layout_staff_sales_report:
                final String accessToken = AppPreferences.getAccessToken(JalmenixApplication.getAppContext());
                // The report page gets the token extracted from the stored access token, not the
                // stored value itself.
                String token = AccessTokenParser.extractToken(accessToken);
                openUrl(buildSalesReportUrl(token));
                break;

            case R.id.constraint_layout_mass_message_history_report:
                this.presenter.resetView();
                break;

            case R.id.text_view_notification_setting:
                // The label toggles the switch as a tap on it does, while the switch takes taps
                if (notificationEnabled) {
                    notificationSwitch.setChecked(!notificationSwitch.isChecked());
                }
                break;

            case R.id.button_logout_setting:

                // Logout starts only after the LOGOUT confirmation. The spinner then stays on
                // until removeCallback reports either outcome, and both outcomes hide it.
                this.presenter.confirmAction( "LOGOUT",  new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {

                        setLoadingVisible(true);
                        Toast.makeText(getContext(), JalmenixApplication.getAppContext().getString(R.string.logging_out), Toast.LENGTH_SHORT).show();

                        presenter.removeCallback(new ChatContract.ChatCallback() {
                            @Override
                            public void onConfirm() {
                                setLoadingVisible(false);
                            }

                            @Override
                            public void onCancel() {
                                setLoadingVisible(false);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        //NO-OP
                    }
                });


                break;
        }


    }

    private void refreshProfile() {

        this.updateProfile();
    }

    /**
     * Same confirm-then-log-out flow as the logout button, used for the toolbar icon that
     * showEmptyTeams sets.
     */
    public View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SettingFragment.this.presenter.confirmAction( "LOGOUT",  new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {

                    setLoadingVisible(true);
                    Toast.makeText(getContext(), JalmenixApplication.getAppContext().getString(R.string.logging_out), Toast.LENGTH_SHORT).show();

                    presenter.removeCallback(new ChatContract.ChatCallback() {
                        @Override
                        public void onConfirm() {
                            setLoadingVisible(false);
                        }

                        @Override
                        public void onCancel() {
                            setLoadingVisible(false);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    //NO-OP
                }
            });
        }
    };

    @Override
    public boolean isRefreshing() {
        // Only re-applies the order-list row rule; it never reports that a refresh is running.
        this.hideProgress();
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {

        switch(compoundButton.getId()){
            case R.id.switch_btn_availability_setting:
                // Shows the dialog that matches the switch's new state. Its OK button passes that
                // same state to setAvailability (offline dialog with true, online dialog with
                // false), and cancel changes nothing.
                if (isChecked) {
                    new CustomAlertDialog.Builder(requireContext())
                            .setTitleRes(R.string.dialog_confirm_to_change_the_status_to_offline)
                            .setMessageRes(R.string.dialog_after_going_offline_you_will_not_receive_auto_assigned_cases)
                            .setNegativeButton(R.string.cancel_button, null)
                            .setPositiveButton(R.string.ok_button, this::onGoOfflineConfirmed)
                            .create()
                            .show();
                } else {
                    new CustomAlertDialog.Builder(requireContext())
                            .setTitleRes(R.string.dialog_confirm_to_change_the_status_to_online)
                            .setMessageRes(R.string.dialog_after_going_online_you_will_receive_auto_assigned_cases)
                            .setNegativeButton(R.string.cancel_button, null)
                            .setPositiveButton(R.string.ok_button, this::onGoOnlineConfirmed)
                            .create()
                            .show();
                }

                break;

            case R.id.switch_btn_notifications_setting:

                notificationSwitch.setClickable(notificationEnabled);

                // When the presenter reports no pending changes, the user is offered the app's
                // system settings page and nothing is changed here. Cancelling that prompt puts
                // the switch back.
                if(!presenter.hasPendingChanges()){
                    presenter.confirmAction( "ASK_PUSH_NOTIFICATION_PERMISSION",  new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", JalmenixApplication.getAppContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                        }

                        @Override
                        public void onCancel() {
                            notificationEnabled = true;
                            notificationSwitch.setClickable(notificationEnabled);
                            if (isChecked) {
                                Toast.makeText(getContext(),"Notification is failed to turn on.",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(),"Notification is failed to turn off.",Toast.LENGTH_SHORT).show();
                            }
                            // The listener is detached while the switch is set back, so the revert
                            // does not re-enter onCheckedChanged, and is then reattached.
                            notificationSwitch.setOnCheckedChangeListener(null);
                            notificationSwitch.setChecked(!isChecked);
                            setNotificationSwitchListener(notificationSwitch);
                        }
                    });
                } else if(notificationEnabled){
                    // The device id and the new state go to the server. The local preference and
                    // the label change only after the server reports success.
                    presenter.setNotificationEnabled(AppPreferences.getDeviceId(getContext()), isChecked, new ChatApi.SimpleCallback() {
                        @Override
                        public void onSuccess() {
                            notificationEnabled = true;
                            notificationSwitch.setClickable(notificationEnabled);
                            AppPreferences.setNotificationEnabled(isChecked, JalmenixApplication.getAppContext());
                            // The label is set before the attach check; when detached,
                            // getNotificationLabel returns an empty string and the toast is
                            // skipped.
                            notificationStatusText.setText(getNotificationLabel(isChecked));

                            if (getContext() == null) {
                                return;
                            }

                            if (isChecked) {
                                Toast.makeText(getContext(),"Notification has been turned on.",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(),"Notification has been turned off.",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError() {
                            notificationEnabled = true;
                            notificationSwitch.setClickable(notificationEnabled);
                            if (isChecked) {
                                Toast.makeText(getContext(),"Notification is failed to turn on.",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(),"Notification is failed to turn off.",Toast.LENGTH_SHORT).show();
                            }

                            // Revert toggle
                            notificationSwitch.setOnCheckedChangeListener(null);
                            notificationSwitch.setChecked(!isChecked);
                            setNotificationSwitchListener(notificationSwitch);
                        }
                    });
                }
                break;

        }


    }

    public final String buildFeedbackBody() {
        // Combines the API level with the release name, for example "33 (13)".
        String androidSDK = String.valueOf(Build.VERSION.SDK_INT) + " (" + Build.VERSION.RELEASE  + ")";
        String softwareVersion = this.appVersion != null ? this.appVersion : "";
        String deviceBrand = Build.MODEL + " (" + Build.BRAND + ")";
        String teamName = UserManager.getInstance().getTeamName();
        String userName = UserManager.getInstance().getUserName();

        // The body starts with the issue-description prompt and blank lines for the user to write
        // in. After the keep-below notice come label, tab and value lines for SDK, version,
        // device, team and user.
        return getString(R.string.issue_description) +
                "\t\n" +
                "\n" +
                "\n" +
                "\n" +
                getString(R.string.keep_below_info) +
                "\n" +
                getString(R.string.android_sdk) + "\t" + androidSDK +
                "\n" +
                getString(R.string.software_version) + "\t" + softwareVersion +
                "\n" +
                getString(R.string.device_brand) + "\t" + deviceBrand +
                "\n" +
                getString(R.string.feedback_team_name) + "\t" + teamName +
                "\n" +
                getString(R.string.feedback_user_name) + "\t" + userName +
                "\n";
    }

    private void revertAvailabilityCheck(CompoundButton compoundButton, boolean isChecked) {
        // Any change to the availability switch's checked state is snapped back to isOnline. The
        // switch therefore moves only after a dialog is confirmed and isOnline has changed.
        compoundButton.setChecked(isOnline);
    }

    /**
     * Flips the cached online flag and sends the new value, so repeated confirmations alternate
     * the state; a refused change sets the flag back.
     */
    private void onNotificationOnConfirmed(DialogInterface dialogInterface, int which) {
        // Reached from the go-offline dialog, which is shown while isOnline is true, so the flip
        // sends false.
        isOnline = !isOnline;
        setAvailability(isOnline);
    }

    private void onNotificationOffConfirmed(DialogInterface dialogInterface, int which) {
        // Reached from the go-online dialog, which is shown while isOnline is false, so the flip
        // sends true.
        isOnline = !isOnline;
        setAvailability(isOnline);
    }

    private void onGoOfflineConfirmed(DialogInterface dialog, int which) {
        // Passes true, the switch's checked state in the branch of onCheckedChanged that shows
        // this dialog.
        setAvailability(true);
    }

    private void onGoOnlineConfirmed(DialogInterface dialog, int which) {
        // Passes false, the switch's checked state in the branch of onCheckedChanged that shows
        // this dialog.
        setAvailability(false);
    }

    private void onAvailabilityToggleClick(View view) {
        // Trace with isOnline false: a tap toggles the switch on, and revertAvailabilityCheck
        // snaps it back off. The go-online dialog then opens, and OK flips isOnline to true and
        // calls setAvailability(true). On success the switch is set on, which matches isOnline.
        // Cancel leaves everything off.
        if(isOnline){
            new CustomAlertDialog.Builder(requireContext())
                    .setTitleRes(R.string.dialog_confirm_to_change_the_status_to_offline)
                    .setMessageRes(R.string.dialog_after_going_offline_you_will_not_receive_auto_assigned_cases)
                    .setNegativeButton(R.string.cancel_button, null)
                    .setPositiveButton(R.string.ok_button, (dialo, which) -> onNotificationOnConfirmed(dialo, which))
                    .create()
                    .show();
        }else {
            new CustomAlertDialog.Builder(requireContext())
                    .setTitleRes(R.string.dialog_confirm_to_change_the_status_to_online)
                    .setMessageRes(R.string.dialog_after_going_online_you_will_receive_auto_assigned_cases)
                    .setNegativeButton(R.string.cancel_button, null)
                    .setPositiveButton(R.string.ok_button, (dialo, which) -> onNotificationOffConfirmed(dialo, which))
                    .create()
                    .show();
        }

    }

    public final void setAvailability(final boolean isChecked) {
        // While availabilityEnabled is false, no change is sent and the switch and isOnline stay
        // as they are.
        if(!availabilityEnabled) {
            return;
        }
        presenter.updateProfile(UserManager.getInstance().getUserName(), isChecked, new ChatApi.LoginCallback() {
            @Override
            public void onProgress(String message, Integer status, Integer errorCode) {
                // This callback is handled as a failed availability change: it shows the error
                // dialog and reverts the switch and the cached online flag to the previous state.
                presenter.confirmAction(   "FAILED_CHANGE_AVAILABILITY_400_14002" , new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onConfirm() {

                    }
                    @Override
                    public void onCancel() {

                    }
                });
                availabilityEnabled = true;
                availabilitySwitch.setClickable(availabilityEnabled);



                Toast.makeText(getContext(), "Availability failed to change", Toast.LENGTH_SHORT).show();
                // The listener is removed before the switch is set back, so
                // revertAvailabilityCheck does not snap it again, and isOnline is then set to
                // match the switch.
                availabilitySwitch.setOnCheckedChangeListener(null);
                availabilitySwitch.setChecked(!isChecked);
                isOnline = !isChecked;

            }

            @Override
            public void onSuccess() {
                // When detached, it returns before any state changes, so the user's stored
                // availability is not updated either.
                if (getContext() == null) return;
                availabilityEnabled = true;
                availabilitySwitch.setClickable(availabilityEnabled);

                // The local user is updated first, so the switch, the label and the QR code row
                // below all read the new value.
                UserManager.getInstance().getCurrentUser().setAvailable(isChecked);
                availabilitySwitch.setChecked(UserManager.getInstance().isAvailable());

                availabilityStatusText.setText(getAvailabilityLabel(UserManager.getInstance().isAvailable()));
                // The QR code row follows the availability it depends on.
                if (channels != null) {
                    loadChannels(channels);
                }

                if (isChecked) {
                    Toast.makeText(getContext(),"Online", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),"Offline", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public final String getNotificationLabel(boolean isEnabled) {
        // getString needs the fragment to be attached, so a detached fragment gets an empty label.
        if (getContext() == null) {
            return "";
        }

        return isEnabled
                ?  getString(R.string.notification_turn_on)
                :  getString(R.string.notification_turn_off);
    }

    public final void setNotificationSwitchListener(SwitchMaterial notificationSwitch) {
        notificationSwitch.setOnCheckedChangeListener(this);
    }

    private void showTeamPicker(ArrayList teams, View v) {
        // Keeps the entries whose team name equals the current team's name and passes them to the
        // dialog along with the full list. Names are compared, so every team with the current name
        // matches.
        List<SelectionElement> teamElements = (List<SelectionElement>) teams.stream()
                .filter(team -> isCurrentTeam((UserTeamElement) team))
                .collect(Collectors.toList());

        // If no entry matches the current team, the picker is not opened.
        if (teamElements.isEmpty()) {
            return;
        }

        final SelectionSearchDialog dialog = SelectionSearchDialog.Companion.newInstanceWithClose(
                getString(R.string.switch_team),
                teams,
                teamElements,
                true,
                null,
                new SettingFragment$TeamPickListener(this)
        );

        dialog.show(getParentFragmentManager(), "PickTeam");
    }

    public static boolean isCurrentTeam(UserTeamElement team) {
        // Matches on team name alone, not on any id.
        String teamName = UserManager.getInstance().getTeamName();
        return team.getTeamName().equals(teamName);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is detached while the switch is set from stored state, so restoring it does
        // not trigger a server call or a settings prompt.
        notificationSwitch.setOnCheckedChangeListener(null);
        Context context = JalmenixApplication.getAppContext();
        // Shown as on only when the preference is on and the presenter reports pending changes.
        // For example, preference on with no pending changes shows off.
        boolean isChecked = AppPreferences.isNotificationEnabled(context) && presenter.hasPendingChanges();
        notificationSwitch.setChecked(isChecked);
        notificationStatusText.setText(getNotificationLabel(isChecked));
        setNotificationSwitchListener(notificationSwitch);

        // The availability switch is reset on every resume. Its checked state follows the stored
        // availability, any direct change is reverted, and taps go through
        // onAvailabilityToggleClick.
        availabilitySwitch.setOnCheckedChangeListener(this::revertAvailabilityCheck);
        isOnline = UserManager.getInstance().isAvailable();
        availabilitySwitch.setChecked(isOnline);
        availabilitySwitch.setOnClickListener(this::onAvailabilityToggleClick);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final ArrayList<ActionIconItem> getDemoActionItems() {
        // Builds five fixed action items of type Item. The first three share key "Demo1" and the
        // last two share "Demo2", so keys do not tell items apart within a group.
        ArrayList<ActionIconItem> actions = new ArrayList<>();
        ActionIconItem action1 = new ActionIconItem();
        action1.setIconRes(R.drawable.ic_add_24px);
        action1.setKey("Demo1");
        action1.setTitle("新增資料");
        action1.setType(ActionIconItemType.Item);

        ActionIconItem action2 = new ActionIconItem();
        action2.setIconRes(R.drawable.ic_coupon_24px);
        action2.setKey("Demo1");
        action2.setTitle("優惠券");
        action2.setType(ActionIconItemType.Item);

        ActionIconItem action3 = new ActionIconItem();
        action3.setIconRes(R.drawable.ic_document_24px);
        action3.setKey("Demo1");
        action3.setTitle("迴紋針");
        action3.setType(ActionIconItemType.Item);

        ActionIconItem action4 = new ActionIconItem();
        action4.setIconRes(R.drawable.ic_image_24px);
        action4.setKey("Demo2");
        action4.setTitle("照片");
        action4.setType(ActionIconItemType.Item);

        ActionIconItem action5 = new ActionIconItem();
        action5.setIconRes(R.drawable.ic_library_24px);
        action5.setKey("Demo2");
        action5.setTitle("一本書");
        action5.setType(ActionIconItemType.Item);

        actions.add(action1);
        actions.add(action2);
        actions.add(action3);
        actions.add(action4);
        actions.add(action5);

        return actions;
    }

    public final ArrayList<Channel> getDemoChannels() {
        // Two fixed channels: a line channel with a real OA id and a whatsapp channel whose OA id
        // is the text "null". Passed to filterChannelTypes, the first keeps "line" in the result.
        ArrayList<Channel> channels = new ArrayList<>();
        Channel c1 = new Channel();
        c1.setChannelId("<LINE_CHANNEL_ID>");
        c1.setChannelName("testapp");
        c1.setOaId("<LINE_ACCOUNT_ID>");
        c1.setChannelPlatform("line");

        channels.add(c1);

        Channel c2 = new Channel();
        c2.setChannelId("<WHATSAPP_CHANNEL_ID>");
        c2.setChannelName("Demo-UAT (+85200000000)");
        c2.setOaId("null");
        c2.setChannelPlatform("whatsapp");

        channels.add(c2);

        return channels;
    }

    public final ArrayList<NewFeature> getNewFeatures() {
        // Builds four fixed NewFeature entries in order, each with a title and a content text.
        ArrayList<NewFeature> newFeatures = new ArrayList<>();
        NewFeature f1 = new NewFeature();
        f1.setTitle("第一個新功能");
        f1.setContent("This happens to my App too and I found the leak using Leakcanary.");
        
        newFeatures.add(f1);

        NewFeature f2 = new NewFeature();
        f2.setTitle("第二個新功能");
        f2.setContent("Keep reference of your object(in this case instance of your DialogFragment) in some static fields.");

        newFeatures.add(f2);

        NewFeature f3 = new NewFeature();
        f3.setTitle("第三個新功能");
        f3.setContent("Pass Context to Thread or AsyncTask because Threads is also GC root!");

        newFeatures.add(f3);

        NewFeature f4 = new NewFeature();
        f4.setTitle("第四個新功能");
        f4.setContent("Your class have non-static inner class, in this case memory leak happen if inner class related to GC root (for example if inner class is instance of AsyncTask).");

        newFeatures.add(f4);

        return newFeatures;
    }

    @NonNull
    public final DefaultReplyContent getDefaultReplyContent() {

        // Builds one fixed reply targeted at specific roles 1, 2 and 5, with an empty channel
        // list, a single tag, custom_message type and the final flag false.
        ArrayList<String> channels = new ArrayList<>();
        ArrayList<Integer> roles = new ArrayList<>();
        roles.add(1);
        roles.add(2);
        roles.add(5);

        ArrayList<String> tags = new ArrayList<>();
        tags.add("只給自己");

        return new DefaultReplyContent(
                "72595ec9-de06-4172-b64d-a4f31aca183f",
                "Test Title 2222",
                "Test Content Here",
                DefaultReplyContent.Target.specific_roles,
                roles,
                channels,
                tags,
                -1L,
                -1L,
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                DefaultReplyContent.Type.custom_message,
                null,
                false
        );
    }

}
