/*
 * Lists the people a conversation can be handed to, one row each, and reports a tapped transfer
 * button to the presenter. onCreateViewHolder picks the plain or the OMO row layout from
 * UserManager's OMO flag, and onBindViewHolder binds by holder class. The OMO binding runs the
 * plain binding first and then fills in the author's shops. setAuthors replaces the list and
 * redraws every row. The conversation is held separately and is read only by isCurrentAgent.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil;
import co.jalmenix.jalmenix.util.DisplayText;
import co.jalmenix.jalmenix.util.ImageLoader;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.permission.RoleStringUtil;

import com.google.android.flexbox.FlexboxLayout;

import app.chat.dialog.EasychatDialog;

import androidx.core.content.res.ResourcesCompat;

import outline.RoundedOutlineProvider;

import java.util.ArrayList;

public class AlneDorAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_OMO = 1;
    public static final int VIEW_TYPE_DEFAULT = 2;

    /**
     * Rows are bound by index into this list, and the click handler indexes it too; a null list
     * shows no rows.
     */
    public ArrayList<Author> authors;
    /**
     * Must be set through setConversation before isCurrentAgent is called, or that call throws a
     * NullPointerException.
     */
    public EasychatDialog conversation;
    /**
     * Receives onUserSelected when a row's transfer button is tapped.
     */
    public AlneDorContract.Presenter listener;

    public AlneDorAdapter(AlneDorContract.Presenter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // OmoViewHolder extends ViewHolder, so the subclass test has to come first; the else cast
        // works for either kind.
        if (holder instanceof OmoViewHolder)
            bindOmoViewHolder((OmoViewHolder) holder, authors.get(position));
        else
            bindViewHolder((ViewHolder) holder, authors.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The layout depends on the OMO flag at creation time and not on viewType, so every holder
        // created while the flag is on is an OMO holder.
        if (UserManager.getInstance().isOmoEnabled()) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_omo_owner_transfer, parent, false);
            return new OmoViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_owner_transfer, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Shared fields are bound before the shop area, so an OMO row shows the same name, avatar,
     * role and indicator as a plain row.
     */
    public final void bindOmoViewHolder(OmoViewHolder viewHolder, Author author) {
        bindViewHolder(viewHolder, author);
        viewHolder.getShopLayout().setVisibility(View.VISIBLE);
        // Joins the shop names with "/", for example "North/South". The branch below then hides
        // this label or overwrites it.
        viewHolder.getShopLocationText().setText(joinShopNames(new ArrayList<>(author.getShopInformations())));

        // Holders are recycled, so the flexbox is cleared before new tags are added; otherwise an
        // earlier author's tags would remain. With no shops the tag row is hidden and "-" is shown
        // instead.
        if (author.getShopInformations().size() != 0) {
            OmoViewHolder.getFlexboxFrom(viewHolder).setVisibility(View.VISIBLE);
            OmoViewHolder.getFlexboxFrom(viewHolder).removeAllViews();
            for (ShopInformation info : author.getShopInformations()) {
                TextView child = this.createShopTag(info);
                OmoViewHolder.getFlexboxFrom(viewHolder).addView(child);
            }
            OmoViewHolder.getLocationTextFrom(viewHolder).setVisibility(View.GONE);
        } else {
            OmoViewHolder.getFlexboxFrom(viewHolder).setVisibility(View.GONE);
            OmoViewHolder.getLocationTextFrom(viewHolder).setVisibility(View.VISIBLE);
            OmoViewHolder.getLocationTextFrom(viewHolder).setText("-");
        }
    }

    /**
     * Falls back to the author id when DisplayText judges the name not meaningful.
     */
    public final void bindViewHolder(ViewHolder viewHolder, Author author) {
        String name = DisplayText.INSTANCE.isMeaningful(author.getName()) ? author.getName() : author.getId();

        viewHolder.getNameText().setText(name);
        viewHolder.getTransferButton().setText(JalmenixApplication.getAppContext().getText(R.string.transfer));

        // A literal "null" string means there is no avatar and the bundled placeholder is shown. A
        // real null value here throws a NullPointerException.
        if (!author.getAvatar().equals("null"))
            ImageLoader.getInstance().loadImage(viewHolder.getAvatar(), author.getAvatar());
        else
            viewHolder.getAvatar().setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_avator_64px));

        // The role text comes from RoleStringUtil and not from getRoleLabel below.
        viewHolder.getRoleText().setText(RoleStringUtil.INSTANCE.getRoleName(author.getRole()));

        // The indicator drawable is chosen from both the availability flag and the deactivated
        // flag.
        viewHolder.getOnlineIndicator().setBackground(ResourcesCompat.getDrawable(viewHolder.itemView.getResources(), AvailabilityIndicatorUtil.INSTANCE.getIndicatorDrawableRes(author.isAvailable(), author.isDeactivated()), null));
    }

    /**
     * Builds one shop tag with 8dp horizontal and 2dp vertical padding on a rounded gray
     * background, using the application context.
     */
    public final TextView createShopTag(ShopInformation shopInformation) {
        TextView textView = new TextView(JalmenixApplication.getAppContext());
        textView.setText(shopInformation.getName());
        textView.setPadding(JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8dp),
                JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_2dp),
                JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8dp),
                JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_2dp));
        textView.setBackground(ResourcesCompat.getDrawable(JalmenixApplication.getAppContext().getResources(), R.drawable.bg_gray_e6e6e6_corner_4dp, null));

        // setTextAppearance(int) needs API 23
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(R.style.tagFontRobotoTxSize10ColorBlack1D2A44);
        } else {
            // On older versions the text size and colour are set directly instead of through the
            // style.
            textView.setTextSize(ResourcesCompat.getFloat(JalmenixApplication.getAppContext().getResources(), R.dimen.text_size_10sp));
            textView.setTextColor(ResourcesCompat.getColor(JalmenixApplication.getAppContext().getResources(), R.color.black_1D2A44, null));
        }
        return textView;
    }

    /**
     * Wraps the role name in parentheses, for example 5 gives "(" plus the manager string plus
     * ")". Codes 3 and 8 both map to marketing, and any other code gives "" with no parentheses.
     */
    public final String getRoleLabel(int role) {
        switch (role) {
            case 1: return "(" + JalmenixApplication.getAppContext().getString(R.string.role_admin) + ")";
            case 2: return "(" + JalmenixApplication.getAppContext().getString(R.string.role_customer_service) + ")";
            case 4: return "(" + JalmenixApplication.getAppContext().getString(R.string.role_customer_service_manager)  + ")";
            case 5: return "(" + JalmenixApplication.getAppContext().getString(R.string.role_manager)  + ")";
            case 6: return  "(" + JalmenixApplication.getAppContext().getString(R.string.role_sales) + ")";
            case 7: return  "(" + JalmenixApplication.getAppContext().getString(R.string.role_sales_manager) + ")";
            case 3: case 8: return  "(" + JalmenixApplication.getAppContext().getString(R.string.role_marketing) + ")";
            default: return "";
        }
    }

    /**
     * Builds the text by adding "/" before every name after the first, so A, B, C gives "A/B/C".
     * An empty list, or a single shop with an empty name, gives "-".
     */
    public final String joinShopNames(ArrayList<ShopInformation> shopInformations) {

        String name = "";
        for (int i = 0; i < shopInformations.size(); i++)
        {
            ShopInformation information = shopInformations.get(i);
            if (i == 0)
                name = information.getName();
            else
                name = name + "/" + information.getName();

        }
        if (name.equals("")) name = "-";
        return name;

    }

    /**
     * Compares the conversation's agent user name with the logged-in user name and returns a boxed
     * result.
     */
    public Boolean isCurrentAgent() {
        if (conversation.getAgentUserName().equals(UserManager.getInstance().getUserName()))
            return true;
        return false;
    }

    public void setAuthors(ArrayList<Author> authors) {
        this.authors = authors;
        // Stores the caller's list itself and redraws every row, not only the ones that changed.
        this.notifyDataSetChanged();
    }

    public void setConversation(EasychatDialog conversation) {
        this.conversation = conversation;
    }

    @Override
    public int getItemCount() {
        return authors == null ? 0 : authors.size();
    }

    /**
     * Adds the shop area, the location label and the tag flexbox to the plain holder. The static
     * accessors and the instance getters return the same fields.
     */
    public class OmoViewHolder extends ViewHolder {
        public View shopInfoLayout;
        public TextView locationText;
        public FlexboxLayout shopFlexbox;

        public OmoViewHolder(@NonNull View itemView) {
            super(itemView);
            shopInfoLayout = itemView.findViewById(R.id.item_cons_layout_shop_information_owner_transfer);
            locationText = itemView.findViewById(R.id.item_text_view_shop_location_owner_transfer);
            shopFlexbox = itemView.findViewById(R.id.item_flexbox_follower_shop_location_owner_transfer);
        }

        public static FlexboxLayout getFlexboxFrom(OmoViewHolder omoViewHolder) {
            return omoViewHolder.shopFlexbox;
        }

        public static TextView getLocationTextFrom(OmoViewHolder omoViewHolder) {
            return omoViewHolder.locationText;
        }

        public FlexboxLayout getShopFlexbox() {
            return shopFlexbox;
        }

        public TextView getShopLocationText() {
            return locationText;
        }

        public View getShopLayout() {
            return shopInfoLayout;
        }
    }

    /**
     * Looks up the row's views once per holder. It also gives the avatar a rounded outline sized
     * from the 50dp dimension, and attaches one click listener for the holder's lifetime.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView roleText;
        public View onlineIndicator;
        public TextView transferButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_image_avatar_owner_transfer);
            avatar.setOutlineProvider(new RoundedOutlineProvider(JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.image_size_50dp)));
            nameText = itemView.findViewById(R.id.item_text_name_owner_transfer);
            transferButton = itemView.findViewById(R.id.item_text_transfer_btn_owner_transfer);
            roleText = itemView.findViewById(R.id.item_text_view_role_owner_transfer);


            onlineIndicator = itemView.findViewById(R.id.item_view_online_indicator_owner_transfer);
            transferButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time so the right author is used after the list
                    // has shifted; a holder that is no longer bound reports -1, and such a click
                    // is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Indexes the current authors list, so the author passed on is whoever
                    // occupies that row when the button is tapped.
                    Author author = authors.get(position);
                    listener.onUserSelected(author);
                }
            });
        }

        public ImageView getAvatar() {
            return avatar;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getRoleText() {
            return roleText;
        }

        public View getOnlineIndicator() {
            return onlineIndicator;
        }

        public TextView getTransferButton() {
            return transferButton;
        }
    }
}
