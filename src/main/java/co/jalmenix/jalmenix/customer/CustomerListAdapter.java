/*
 * Binds Contact records to RecyclerView rows, one item_customer layout per customer, and reports
 * row clicks. setCustomers supplies the list and a search keyword. Each bind then loads avatars
 * through Glide, fills the name, phone and store lines, and colors every occurrence of the keyword
 * in the name and phone. The listType string is fixed at construction. It is passed back with each
 * click and decides whether the assigned teammate block is shown. Clicks go to the presenter when
 * one was given, otherwise to the CustomerSelectionListener.
 */
package co.jalmenix.jalmenix.customer;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import outline.RoundedOutlineProvider;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.UserProfile;
import co.jalmenix.jalmenix.util.DisplayText;
import co.jalmenix.jalmenix.util.ImageLoader;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.permission.RoleStringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.annotation.NonNull;

import collections.ListCopier;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.stream.Collectors;

public class CustomerListAdapter extends RecyclerView.Adapter {

    /**
     * Set only by the presenter constructor; when non-null it receives every click and
     * secondaryListener is ignored.
     */
    private CustomerContract.Presenter listener;
    /**
     * Set only by the second constructor, so each adapter holds one of the two listeners.
     */
    private CustomerSelectionListener secondaryListener;
    /**
     * Null until setCustomers runs; getItemCount reports 0 meanwhile, so no bind reads it before
     * then.
     */
    private ArrayList<Contact> customers;
    private Channel channel;
    /**
     * Matched against "MINE" and "TEAMMATE" in bindCustomer and echoed to the click listeners.
     */
    private final String listType;
    /**
     * Non-null once setCustomers has run, which must happen before any row can be bound, so
     * buildHighlightedText can call isEmpty on it.
     */
    private String searchKeyword;

    public CustomerListAdapter(CustomerContract.Presenter presenter, String listType) {
        listener = presenter;
        this.listType = listType;
    }

    public CustomerListAdapter(CustomerSelectionListener secondaryListener, String listType) {
        this.secondaryListener = secondaryListener;
        this.listType = listType;
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;
        private TextView nameText;
        private TextView cellphoneText;
        private ImageView cellphoneIcon;
        private TextView storeText;
        private ImageView storeIcon;

        private ConstraintLayout assignedSalesLayout;
        private ImageView assignedSalesAvatar;
        private TextView assignedSalesName;

        /**
         * Looks up every child view once per holder so binds do not repeat findViewById; the
         * avatar gets a RoundedOutlineProvider sized by the image_size_64dp dimension.
         */
        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.item_image_avatar_customer);
            avatarImage.setOutlineProvider(new RoundedOutlineProvider(JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.image_size_64dp)));
            nameText = itemView.findViewById(R.id.item_text_view_name_customer);
            cellphoneIcon = itemView.findViewById(R.id.item_imageView_cellphone_customer);
            cellphoneText = itemView.findViewById(R.id.item_text_view_cellphone_customer);
            storeIcon = itemView.findViewById(R.id.item_imageView_store_customer);
            storeText = itemView.findViewById(R.id.item_text_view_store_customer);

            assignedSalesLayout = itemView.findViewById(R.id.cons_layout_assigned_sales);
            assignedSalesAvatar = itemView.findViewById(R.id.image_avator_assigned_sales);
            assignedSalesName = itemView.findViewById(R.id.text_avator_assigned_sales);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the
                    // holder has no adapter position, for example during removal, so the click is
                    // dropped instead of indexing customers with -1.
                    if (-1 == getBindingAdapterPosition()) {
                        return;
                    }
                    // The presenter takes precedence when it is set, and the construction-time
                    // list type goes along with the clicked customer.
                    if (listener != null) {
                        listener.onCustomerClicked(customers.get(getBindingAdapterPosition()), listType);
                    } else if (secondaryListener != null) {
                        secondaryListener.onSelect(customers.get(getBindingAdapterPosition()), listType);
                    }
                }
            });
        }

        public ImageView getAssignedAvatar() {
            return assignedSalesAvatar;
        }

        public TextView getAssignedNameText() {
            return assignedSalesName;
        }

        public ImageView getAvatarView() {
            return avatarImage;
        }

        public ConstraintLayout getAssignedSalesLayout() {
            return assignedSalesLayout;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getCellphoneText() {
            return cellphoneText;
        }

        public ImageView getCellphoneIcon() {
            return cellphoneIcon;
        }

        public TextView getStoreText() {
            return storeText;
        }

        public ImageView getStoreIcon() {
            return storeIcon;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CustomerViewHolder instances.
        bindCustomer((CustomerViewHolder) holder, customers.get(position));
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutRes = R.layout.item_customer;
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent,
                false);
        return new CustomerViewHolder(v);
    }

    /**
     * Returns plain text when no keyword is set; otherwise matches are colored with the
     * jalmenix_blue color resource.
     */
    private Spannable buildHighlightedText(final String fullText) {
        if (searchKeyword.isEmpty()) {
            return new SpannableString(fullText);
        }

        final SpannableString result = new SpannableString(fullText);
        final int highlightTextColor = JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue);
        return applyHighlight(highlightTextColor, result, searchKeyword);
    }

    /**
     * Matching runs on a copy with the diacritics removed, so "e" matches "é"; spans are then set
     * on the original text. The indexes can drift from the original when decomposition changes the
     * length, so both ends are clamped to the original length. The keyword is normalized the
     * same way.
     */
    private Spannable applyHighlight(final int textColor, final Spannable spannable, String targetText) {
        String matchableText = Normalizer.normalize(spannable, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        targetText = Normalizer.normalize(targetText, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        if (targetText.isEmpty()) {
            return spannable;
        }
        int matchIndex = matchableText.indexOf(targetText);
        if (matchIndex < 0) {
            return spannable;
        }
        // Spans go on a new copy, so the early returns above hand back the input unchanged.
        final Spannable result = new SpannableString(spannable);
        // Example: for text "banana" and keyword "an", the first match at 1 colors [1,3). The
        // search resumes at 3 and colors [3,5), then resuming at 5 finds nothing, so matches never
        // overlap. Matching is case-sensitive.
        do {
            final int startSpan = Math.min(matchIndex, spannable.length());
            final int endSpan = Math.min(matchIndex + targetText.length(), spannable.length());
            result.setSpan(new ForegroundColorSpan(textColor), startSpan, endSpan,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            matchIndex = matchableText.indexOf(targetText, matchIndex + targetText.length());
        } while (0 <= matchIndex);
        return result;
    }


    /**
     * Every field is set on each bind, including the teammate avatar reset and the assigned
     * block's visibility, because RecyclerView reuses holders and any field left unset would keep
     * a previous customer's data.
     */
    private void bindCustomer(CustomerViewHolder holder, Contact customer) {

        // Both image requests are tied to the row's view; a later into() on the same ImageView
        // replaces the earlier request for a recycled row.
        RequestManager requestManager = Glide.with(holder.itemView);

        //avator_customer
        RequestBuilder<Drawable> requestBuilder = requestManager.load(customer.getProfilePic()).circleCrop().placeholder(R.drawable.ic_avator_64px);
        requestBuilder.into(holder.getAvatarView());
        //name_customer
        holder.getNameText().setText(buildHighlightedText(customer.getName()));
        //cell_customer
        if (UserManager.getInstance().getCurrentUser().getHideContactPhone()) {
            holder.getCellphoneText().setText("-");
        } else {
            holder.getCellphoneText().setText(buildHighlightedText(DisplayText.INSTANCE.orDash(customer.getPhone())));
        }

        //store_customer

        boolean storeTextNonEmpty = !customer.assignedAgentShopLocationName.isEmpty() && !customer.assignedAgentShopLocationName.equals("null");
        String channelTitle = customer.assignedAgentShopLocationName;
        String tags = customer.getTags().stream().map(it -> it.toString()).collect(Collectors.joining(" | "));

        //如果 channelTitle 是空的 显示 -
        holder.getStoreText().setText(storeTextNonEmpty ? !tags.isEmpty() ?
                channelTitle + " (" + tags + ")" : channelTitle : "-");

        //assigned_sales_customer
        switch (listType) {
            // Own-customer lists never show the assigned teammate block.
            case "MINE":
                //隐藏assigned_sales_custome
                holder.getAssignedSalesLayout().setVisibility(View.GONE);

                break;
            case "TEAMMATE":
                UserProfile uservalue = customer.getTemplate();
                // Reset first so a recycled row shows the placeholder rather than an earlier
                // teammate's picture, including when the template is null.
                holder.assignedSalesAvatar.setImageResource(R.drawable.ic_avator_64px);

                if (uservalue != null) {

                    //展示assigned_sales_custome
                    holder.getAssignedSalesLayout().setVisibility(View.VISIBLE);
                    // Joins the role name from RoleStringUtil, the em_dash string resource and the
                    // teammate's name, separated by spaces.
                    String displayName = RoleStringUtil.INSTANCE.getRoleName(uservalue.getRole()) + " " + holder.itemView.getContext().getString(R.string.em_dash) + " " + uservalue.getName();
                    holder.getAssignedNameText().setText(displayName);
                    //有头像
                    RequestBuilder<Drawable> teammateRequestBuilder = requestManager.load(uservalue.getProfilePicture()).circleCrop().placeholder(R.drawable.ic_avator_64px);
                    teammateRequestBuilder.into(holder.getAssignedAvatar());

                } else {
                    //隐藏assigned_sales_customer
                    holder.getAssignedSalesLayout().setVisibility(View.GONE);
                }

                //判断customer.getTemplate()有没有值，有的话展示assignedSale，并且获取对应的字符串；没有的话隐藏

                break;
            // Any listType other than the two cases above hides the block, as MINE does.
            default:
                //隐藏assigned_sales_custome
                holder.getAssignedSalesLayout().setVisibility(View.GONE);

                break;
        }
    }

    /**
     * The literal text "null" selects the default avatar drawable; any other uri is handed to
     * ImageLoader, and a null uri would throw here.
     */
    private void loadAvatar(ImageView imageView, String uri) {
        if (uri.equals("null")) {
            imageView.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_avator_64px));
            return;
        }
        ImageLoader.getInstance().loadImage(imageView, uri);
    }

    /**
     * A null keyword is stored as empty so highlighting is skipped. notifyDataSetChanged rebinds
     * the visible rows, so the new keyword's highlights apply to them as well.
     */
    public void setCustomers(ArrayList<Contact> customers, String searchKeyword) {
        this.customers = ListCopier.copyOf(customers);
        this.searchKeyword = searchKeyword == null ? "" : searchKeyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return customers == null ? 0 : customers.size();
    }


}
