/*
 * Shows a form for adding a customer by phone number and an optional name, in one of two modes
 * picked by a string argument: a shop-location mode with a shop picker, and a channel mode that
 * requires a chosen channel. Text watchers on the phone and name fields keep phoneNumber and
 * customerName in step with the input. They re-check the number against the country picker's
 * region with PhoneNumberUtil and restyle the warning views and the done button. On done, the
 * number is reduced to country code plus digits and sent to the presenter, whose result callbacks
 * clear the submitting flag and hide the loading bar. The presenter must be supplied through
 * accept before the view is created, because onViewCreated calls it directly.
 */
package co.jalmenix.jalmenix.add_customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import app.chat.ChatApi;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterSelectDialog;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog;
import co.jalmenix.jalmenix.custom_view.dialog.SelectTickDialog;
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.CountryCodePickerDialog;
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.OnCountrySelectedListener;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.FollowupUser;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.permission.RoleStringUtil;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddCustomerFragment extends Fragment
		implements AddCustomerContract.View2, View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Bundle key under which newInstance stores the mode string; onAttach reads it back into
	 * customerType.
	 */
	public static final String ARG_CUSTOMER_TYPE = "add_customer_type";

	public AddCustomerContract.Presenter presenter;
	public EditText phoneField;
	public EditText nameField;
	public CountryCodePicker countryCodePicker;
	public ConstraintLayout phoneWarningLayout;
	public ConstraintLayout nameWarningLayout;
	public Button doneButton;
	public TextView labelView;
	public ConstraintLayout storeLayout;
	public TextView nameLengthCountView;
	public ProgressBar loadingBar;
	/**
	 * Either "SHOP_LOCATION" or "WHATSAPP_CHANNEL" as compared below; it must be non-null by
	 * onViewCreated, since switching on a null string throws NullPointerException.
	 */
	public String customerType;
	public ArrayList<ShopInformation> shops;
	public ShopInformation selectedShop;
	/**
	 * Phone text with spaces removed; null until the phone field is first edited, which
	 * refreshPhoneWarning and onClick treat as nothing to act on.
	 */
	public String phoneNumber;
	public String customerName;
	public String countryCode;
	public TextView shopListView;
	public TextView channelTitleView;
	/**
	 * Null until the first successful channel load, then reused as a cache of the filtered list.
	 */
	public ArrayList<Channel> channels;
	public Channel selectedChannel;
	public PhoneNumberUtil phoneNumberUtil;
	/**
	 * Set while adding a customer or loading channels; onClick ignores done taps while it is true,
	 * and the load and add-result callbacks clear it.
	 */
	public boolean submitting = false;

	/**
	 * Keeps the mode in the arguments bundle so it survives fragment recreation; customerType is
	 * filled from it only when onAttach runs.
	 */
	public static AddCustomerFragment newInstance(String customerType) {
		AddCustomerFragment fragment = new AddCustomerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_CUSTOMER_TYPE, customerType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		phoneNumberUtil = PhoneNumberUtil.getInstance();
		applyCustomerType();
		setupToolbar();
		bindListeners();
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_add_customer, parent, false);

		phoneField = v.findViewById(R.id.edit_text_phone_add_customer);
		countryCodePicker = v.findViewById(R.id.ccp_add_customer);
		// Locale.getDefault().getCountry() gives a two-letter region such as "US", which becomes
		// the default region for parsing the typed number.
		countryCodePicker.setCountryForNameCode(Locale.getDefault().getCountry());
		// Replaces the picker's own click handling so the custom country dialog opens instead.
		countryCodePicker.overrideClickListener(this::onCountryPickerClick);
		nameField = v.findViewById(R.id.edit_text_name_add_customer);
		phoneWarningLayout = v.findViewById(R.id.cons_layout_phone_warning_add_customer);
		nameWarningLayout = v.findViewById(R.id.cons_layout_name_warning_add_customer);
		doneButton = v.findViewById(R.id.button_done_add_customer);
		nameLengthCountView = v.findViewById(R.id.text_view_name_length_count_add_customer);
		loadingBar = v.findViewById(R.id.progress_bar_loading_add_customer);
		// The list from UserManager must be non-null, since size() is called on it here and in
		// updateShopView.
		shops = UserManager.getInstance().getShopInformation();
		if (shops.size() == 0) {
			// The default list is built but not assigned to the shops
			createDefaultShops();
		}
		storeLayout = v.findViewById(R.id.cons_layout_store_add_customer);
		shopListView = v.findViewById(R.id.spinner_shop_list_add_customer);
		channelTitleView = v.findViewById(R.id.text_shop_channel_title_add_customer);
		doneButton.setOnClickListener(this);

		return v;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		// onAttach runs before onCreateView and onViewCreated, so customerType is set by the time
		// applyCustomerType switches on it.
		super.onAttach(context);
		if (getArguments() != null) {
			customerType = getArguments().getString(ARG_CUSTOMER_TYPE);
		}
	}

	public final void applyCustomerType() {
		// Any other non-null value sets up neither the shop row nor the channel row.
		switch (customerType) {
			case "SHOP_LOCATION":
				initShopLocation();
				break;
			case "WHATSAPP_CHANNEL":
				initWhatsappChannel();
				break;
		}
	}

	/**
	 * Restores the shop last saved by selectShopAt or onItemSelected; if that is null,
	 * updateShopView falls back to the first shop.
	 */
	public final void initShopLocation() {
		channelTitleView.setText(getText(R.string.add_customer_branch));
		selectedShop = AppPreferences.getDefaultQrcodeShop(JalmenixApplication.getAppContext());
		updateShopView(selectedShop);
	}

	public final void setupToolbar() {
		presenter.refreshHeader();
		presenter.finishView();
		presenter.scrollToBottom();
		// Any mode other than shop location gets the conversation title.
		String title = "SHOP_LOCATION".equals(customerType) ?
			getString(R.string.add_customer_toolbar_title) :
			getString(R.string.add_customer_create_conversation_toolbar_title);
		presenter.setToolbarTitle(title);
		presenter.dismissSheet();
		presenter.hideBookingPanel();
	}

	public final void initWhatsappChannel() {
		channelTitleView.setText(getText(R.string.qr_code_platform_whatsapp_tittle));
		// Keeps a channel already chosen, for example through selectChannel or showChannelAdded,
		// and only falls back to the stored default when none is set.
		if (selectedChannel == null) {
			selectedChannel = AppPreferences.getCustomerChannel(JalmenixApplication.getAppContext());
		}
		updateChannelView(selectedChannel);
	}

	/**
	 * Takes a two-letter region code, not the dialling code; a number written with a leading plus
	 * is parsed by its own country code instead. Unparseable input is reported as invalid rather
	 * than thrown.
	 */
	public boolean isValidPhone(String phoneNumber, String regionCode) {
		try {
			Phonenumber.PhoneNumber swissNumberProto = phoneNumberUtil.parse(phoneNumber, regionCode);
			return phoneNumberUtil.isValidNumber(swissNumberProto);
		} catch (NumberParseException e) {
			System.err.println("NumberParseException was thrown: " + e.toString());
		}
		return false;
	}

	private void onCountryPickerClick(View v) {
		showCountryPicker();
	}

	public final void showCountryPicker() {
		// Lists countries in the picker's display language so names match; the chosen country
		// comes back through countrySelectListener.
		List<CCPCountry> countries = CCPCountry.getLibraryMasterCountryList(getContext(), countryCodePicker.getLanguageToApply());
		CountryCodePickerDialog.Companion.newInstance(countries, countrySelectListener).showDialog(getChildFragmentManager());
	}

	public final void updateChannelView(Channel channel) {
		// Null shows a placeholder label instead of a channel name.
		if (channel == null) {
			shopListView.setText(getText(R.string.platform_channels_selector_platform_whatsapp_tittle));
		} else {
			shopListView.setText(channel.getChannelName());
		}
		shopListView.setOnClickListener(v -> {
		});
		shopListView.setOnClickListener(channelClickListener);
	}

	/**
	 * The channel must be non-null since its name is read; the button is refreshed because channel
	 * mode requires a channel.
	 */
	public final void selectChannel(Channel channel) {
		selectedChannel = channel;
		shopListView.setText(channel.getChannelName());
		updateSubmitButton();
	}

	/**
	 * Re-checks the stored digits against the new region, so the warning can switch on or off
	 * without the number being retyped.
	 */
	public final OnCountrySelectedListener countrySelectListener = country -> {
		countryCodePicker.setCountryForNameCode(country.getNameCode());
		refreshPhoneWarning(phoneNumber);
		updateSubmitButton();
	};

	/**
	 * First tap fetches channels through the presenter and caches only those whose platform equals
	 * "whatsapp"; later taps reuse the cache without a request. On error nothing is cached, so the
	 * next tap tries again.
	 */
	public View.OnClickListener channelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (channels == null) {
				submitting = true;
				setLoadingVisible(submitting);
				presenter.loadChannelList(new ChatApi.ChannelListCallback() {
					@Override
					public void onSuccess(ArrayList<Channel> loadedChannels) {
						submitting = false;
						setLoadingVisible(submitting);
						channels = filterChannels((loadedChannels), ("whatsapp"));
						openChannelPicker(channels);
					}

					@Override
					public void onError(String error) {
						submitting = false;
						setLoadingVisible(submitting);
						// The callback can arrive after the fragment is detached, when
						// getContext() returns null.
						if (getContext() != null) {
							Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				openChannelPicker(channels);
			}
		}
	};

	/**
	 * Shows shop names in a single-choice dialog with the current shop ticked; the chosen index
	 * comes back through the dialog's LiveData, observed for the view's lifecycle.
	 */
	public View.OnClickListener shopClickListener = new View.OnClickListener() {
		private void selectShop(Integer integer) {
			selectShopAt(integer);
		}

		@Override
		public void onClick(View v) {
			final String title = requireContext().getString(R.string.case_search_please_select_shop);
			ArrayList<String> itemList = getShopNames(shops);
			// selectedShop must be non-null here because indexOfShop reads its code; -1 means no
			// entry is ticked.
			SelectTickDialog stDialog = SelectTickDialog.create(title, itemList, indexOfShop (selectedShop));
			stDialog.showIn(getChildFragmentManager());
			stDialog.getResult().observe(getViewLifecycleOwner(), this::selectShop);
		}
	};

	/**
	 * An empty list or a negative index leaves selectedShop unchanged, yet the current shop is
	 * still saved as the default. Example: index 2 in a list of three selects the third shop and
	 * stores its name and code.
	 */
	public final void selectShopAt(int selectedIndex) {
		if (shops.size() != 0 && selectedIndex >= 0) {
			selectedShop = shops.get(selectedIndex);
			shopListView.setText(selectedShop.getName());
		}

		if (selectedShop != null) {
			AppPreferences.setDefaultQrcodeShop(selectedShop.getName(), selectedShop.getCode(), JalmenixApplication.getAppContext());
		}
	}

	/**
	 * Matches by code rather than identity, so a shop restored from preferences finds its entry in
	 * the UserManager list; returns the first match's position or -1.
	 */
	public final int indexOfShop(ShopInformation shop) {
		int index = -1;
		for (ShopInformation s: shops) {
			if (s.getCode().equals(shop.getCode())) {
				index = shops.indexOf(s);
				break;
			}
		}
		return index;
	}

	/**
	 * Keeps the order of shopList, so an index from the dialog maps straight back through
	 * shops.get.
	 */
	public final ArrayList<String> getShopNames(ArrayList<ShopInformation> shopList) {
		ArrayList<String> itemList = new ArrayList<>();
		for (ShopInformation shop: shopList) {
			itemList.add(shop.getName());
		}
		return itemList;
	}

	/**
	 * Empty text gets the faded colour, anything else black.
	 */
	public final void updateTextColor(EditText editText, CharSequence text) {
		if (text.length() == 0) {
			editText.setTextColor(getResources().getColor(R.color.black_10_transparent));
		} else {
			editText.setTextColor(getResources().getColor(R.color.black));
		}
	}

	/**
	 * The phone field has two watchers: the platform formatter inserts separators as the user
	 * types, and the second strips spaces before storing the number.
	 */
	public final void bindListeners() {

		countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
			@Override
			public void onCountrySelected() {
				// Keeps the countryCode field in step with the picker; submitting reads the picker
				// directly instead.
				countryCode = countryCodePicker.getSelectedCountryCode();
				Toast.makeText(getContext(), countryCodePicker.getSelectedCountryCode(), Toast.LENGTH_SHORT).show();
			}
		});

		phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		phoneField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				updateTextColor(phoneField, charSequence);
				// Only rewrites the stored value when the trimmed text differs from it; typing
				// "0912 345" stores "0912345".
				if (!charSequence.toString().trim().equals(phoneNumber)) {
					String str = charSequence.toString().trim();
					String newStr = str.replace(" ", "");
					phoneNumber = newStr;
				}
				refreshPhoneWarning(phoneNumber);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// afterTextChanged fires after onTextChanged, so the button reflects the number
				// just stored.
				updateSubmitButton();
			}
		});

		nameField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				updateTextColor(nameField, charSequence);
				// The name is trimmed and counted but is not part of isFormValid, so it may stay
				// empty.
				customerName = charSequence.toString().trim();
				updateNameLengthCount(customerName);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				updateSubmitButton();
			}
		});
	}

	/**
	 * Null means the field has not been edited yet, so nothing changes. An empty number clears the
	 * warning; a non-empty one that fails isValidPhone for the picker's region gets a red border
	 * and the warning layout.
	 */
	public final void refreshPhoneWarning(String number) {
		if (number == null) {
			return;
		}
		if (countryCode == null) {
			// Fills countryCode from the picker's dialling code when the change listener has not
			// run yet.
			countryCode = countryCodePicker.getSelectedCountryCode();
		}
		boolean showWarning = (!number.isEmpty()
			&& !isValidPhone(number, countryCodePicker.getSelectedCountryNameCode()));
		if (showWarning) {
			phoneField.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border, null));
		} else {
			phoneField.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gray_e9ebf1_corner_8dp, null));
		}
		phoneWarningLayout.setVisibility(
			(number.isEmpty() || isValidPhone(number, countryCodePicker.getSelectedCountryNameCode())) ? View.GONE : View.VISIBLE);
	}

	public final void updateNameWarning(boolean show) {
		if (show) {
			nameField.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border, null));
		} else {
			nameField.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gray_e9ebf1_corner_8dp, null));
		}
		nameWarningLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * With no shops the whole store row is hidden. With shops but no shop given, the first shop
	 * becomes selectedShop, so shop mode sends a code whenever shops exist.
	 */
	public final void updateShopView(ShopInformation shop) {
		if (shops.size() != 0) {
			storeLayout.setVisibility(View.VISIBLE);
			shopListView.setOnClickListener(shopClickListener);

			if (shop == null) {
				selectedShop = shops.get(0);
				shopListView.setText(shops.get(0).getName());
			} else {
				shopListView.setText(shop.getName());
			}

		}
		else {
			storeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns early when detached, since the dialog needs a fragment manager; the current channel
	 * is passed so it shows as selected, and each pick updates the row and button and closes the
	 * dialog.
	 */
	public final void openChannelPicker(ArrayList<Channel> channels) {
		if (getContext() == null) {
			return;
		}
		BatchFilterSelectDialog dialog = BatchFilterSelectDialog.Companion.newInstance(channels,
			selectedChannel,
			getText(R.string.platform_channels_selector_platform_whatsapp_tittle).toString());
		dialog.showDialog(getChildFragmentManager());
		dialog.getSelection().observe(getViewLifecycleOwner(), channel -> {
			onChannelChosen(dialog, channel);
		});
	}

	private void onChannelChosen(BatchFilterSelectDialog dialog, Channel channel) {
		selectChannel(channel);
		dialog.dismiss();
	}

	public final void updateBorder(EditText editText, Boolean isFocused) {
		if (isFocused) {
			editText.setBackground(getResources().getDrawable(R.drawable.edt_login_radius45_boarder_blue));
		} else {
			editText.setBackground(getResources().getDrawable(R.drawable.edt_login_radius45_boarder_gray));
		}
	}

	@SuppressLint("StringFormatMatches")
	public final void updateNameLengthCount(String name) {
		// The format string takes the name length as its single argument; "Alice" fills in 5.
		nameLengthCountView.setText(String.format(getString(R.string.add_customer_text_limit), name.length()));
	}

	/**
	 * Only changes the background; onClick runs its own checks whatever the colour.
	 */
	public final void updateSubmitButton() {
		if (isFormValid()) {
			doneButton.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue_corner_8dp));
		} else {
			doneButton.setBackground(getResources().getDrawable(R.drawable.bg_gray_bbbfd3_corner_8dp));
		}
	}

	/**
	 * Valid when the number is non-empty and valid for the picker's region, and, in channel mode,
	 * a channel is chosen; shop mode does not require a shop.
	 */
	public final boolean isFormValid() {
		if (phoneNumber == null || phoneNumber.isEmpty() || !isValidPhone(phoneNumber,
			countryCodePicker.getSelectedCountryNameCode())) {
			return false;
		}

		if (customerType.equals("WHATSAPP_CHANNEL")) {
			if (selectedChannel == null) {
				return false;
			}
		}

		return true;
	}

	@SuppressLint("RestrictedApi")
	@Override
	public void accept(AddCustomerContract.Presenter presenter) {
		// checkNotNull throws NullPointerException on null, so presenter is non-null once accept
		// returns.
		this.presenter = Preconditions.checkNotNull(presenter);
	}

	@Override
	public void showEmptyState() {
		submitting = false;
		setLoadingVisible(submitting);
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(requireContext());
		builder.setMessageRes(R.string.add_customer_already_exist);
		builder.setPositiveButton(R.string.booking_got_it, null);
		builder.create().show();
	}

	@Override
	public void showChannelAdded(Channel channel) {
		// Stores the channel without refreshing the row text or the done button.
		selectedChannel = channel;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		int selectedIndex = i;
		if (shops.size() != 0 && selectedIndex >= 0) {
			selectedShop = shops.get(selectedIndex);
		}

		if (selectedShop != null) {
			AppPreferences.setDefaultQrcodeShop(selectedShop.getName(), selectedShop.getCode(), JalmenixApplication.getAppContext());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_done_add_customer) {
			if (customerType.equals("WHATSAPP_CHANNEL")) {
				if (selectedChannel == null) {
					Toast.makeText(requireContext(), getText(R.string.add_customer_channel_cannot_be_blank), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (phoneNumber == null || submitting) {
				return;
			}
			if (!phoneNumber.isEmpty()) {
				if (isValidPhone(phoneNumber, countryCodePicker.getSelectedCountryNameCode())) {
					submitting = true;
					setLoadingVisible(submitting);
					String countryName = countryCodePicker.getSelectedCountryNameCode();
					String countryCode = countryCodePicker.getSelectedCountryCode();
					String phone = formatInternationalPhone(phoneNumber, countryName, countryCode);
					switch (customerType) {
						case "WHATSAPP_CHANNEL":
							presenter.addCustomerByPhone(selectedChannel.getChannelId(), phone, customerName, null, false);
							break;
						case "SHOP_LOCATION":
							// Channel mode passes false as the last argument here; the follow-up
							// dialog's confirm button resends with true.
							boolean isSender = UserManager.getInstance().isOmoFreeTransferEnabled();
							presenter.addCustomerByEmail(selectedChannel == null ? null : selectedChannel.getChannelId(), phone, customerName,
								selectedShop == null ? null : selectedShop.getCode(),
								isSender
							);
							break;
					}
				} else {
					Toast.makeText(getContext(), getString(R.string.add_customer_phone_format_error), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getContext(), getString(R.string.add_customer_cannot_be_blank), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void showFollowupUser(FollowupUser followupUser) {
		// component2 and component3 are positional accessors; the second is shown as the assigned
		// user's name and the third is passed to the role lookup.
		String assignedUserName = followupUser.component2();

		submitting = false;
		setLoadingVisible(submitting);

		// Holds the picker's dialling code, shown before the number with one leading zero removed.
		String countryName = countryCodePicker.getSelectedCountryCode();
		String phone = this.phoneNumber.startsWith("0") ? this.phoneNumber.substring(1) : this.phoneNumber;
		String role = RoleStringUtil.INSTANCE.getRoleName(followupUser.component3());
		String message = String.format(getString(R.string.add_customer_has_agent_message), countryName, phone, role, assignedUserName);
		int titleResId = "SHOP_LOCATION".equals(customerType) ?
			R.string.add_customer_ask_whether_take_over_title :
			R.string.add_customer_has_agent_title;
		String title = getString(titleResId);
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(requireContext());
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNegativeButton(R.string.cancel_button, null);
		// Confirming resends the same request with the final flag true, reformatting the number
		// from the picker's current state.
		builder.setPositiveButton(R.string.batch_processing_confirm_dialog_message_follow_up,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String phone = formatInternationalPhone(
						phoneNumber,
						countryCodePicker.getSelectedCountryNameCode(),
						countryCodePicker.getSelectedCountryCode());
					switch (customerType) {
						case "WHATSAPP_CHANNEL":
							presenter.addCustomerByPhone(selectedChannel.getChannelId(), phone, customerName, null, true);
							break;
						case "SHOP_LOCATION":
							presenter.addCustomerByEmail(selectedChannel == null ? null : selectedChannel.getChannelId(), phone, customerName,
								selectedShop == null ? null : selectedShop.getCode(),
								true);
							break;
					}

				}
			});
		builder.create().show();
	}

	@Override
	public void showConfirmDialog(String errorMessage, ConfirmDialog.ConfirmDialogListener listener) {
		submitting = false;
		setLoadingVisible(submitting);
		presenter.showConfirmDialog(errorMessage, listener);
	}

	@Override
	public void showEasychatDialog(EasychatDialog easychatDialog) {
		submitting = false;
		setLoadingVisible(submitting);
		presenter.closePage();
		presenter.showDialogDetail(easychatDialog, false, "");
	}

	@Override
	public void onAddCustomerSuccess() {
		submitting = false;
		setLoadingVisible(submitting);
		// Refreshes through the presenter before closing this page.
		presenter.refresh();
		presenter.closePage();
	}

	/**
	 * Also driven by the channel load in channelClickListener.
	 */
	public final void setLoadingVisible(boolean switchLoading) {
		this.loadingBar.setVisibility(switchLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (presenter != null) {
			presenter.clearState();
			presenter.dismiss();
		}
	}

	/**
	 * Builds a one-entry list whose only shop has a placeholder name and no code set.
	 */
	public final ArrayList<ShopInformation> createDefaultShops() {
		ArrayList<ShopInformation> shops = new ArrayList<>();
		ShopInformation shopInformation = new ShopInformation();
		shopInformation.setName(getString(R.string.qr_channel_no_branch_information));
		shops.add(shopInformation);
		return shops;
	}

	/**
	 * Returns digits only, country code first, with no plus or spaces. A parsed number in
	 * INTERNATIONAL form such as "+44 20 7946 0018" becomes "442079460018".
	 */
	public final String formatInternationalPhone(String phoneNumber, String regionCode, String countryCode) {
		String phone = "";
		try {
			Phonenumber.PhoneNumber nationalPhoneNumber = phoneNumberUtil.parse(phoneNumber, regionCode);
			phone = phoneNumberUtil.format(nationalPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
		} catch (NumberParseException e) {
			e.printStackTrace();
		}

		// Without a parsed number, join the country code and the number without its leading zero
		if (phone.isEmpty()) {
			String countryCodeNumber = countryCode;
			if (phoneNumber.startsWith("0")) {
				phoneNumber = phoneNumber.substring(1);
			}
			if (countryCode.startsWith("+")) {
				countryCodeNumber = countryCode.substring(1);
			}
			phone = String.valueOf(countryCodeNumber + phoneNumber);
		}

		if (phone.startsWith("+")) {
			phone = phone.substring(1);
		}
		phone = phone.replace(" ", "");
		return phone;
	}

	/**
	 * Keeps channels whose platform string equals platform exactly, case included; each channel's
	 * platform must be non-null.
	 */
	public final ArrayList<Channel> filterChannels(ArrayList<Channel> channels, String platform) {
		ArrayList<Channel> filteredChannels = new ArrayList<>();
		for (Channel channel : channels) {
			if (channel.getChannelPlatform().equals(platform)) {
				filteredChannels.add(channel);
			}
		}
		return filteredChannels;
	}
}
