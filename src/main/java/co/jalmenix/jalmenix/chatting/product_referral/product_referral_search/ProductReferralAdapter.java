/*
 * Binds a list of ContactDetails records into product cards for a RecyclerView and lets the user
 * pick or drop products, reporting each change to the presenter. The adapter works from two lists
 * handed in from outside. products are the rows to show, and selectedProducts are matched to rows
 * by name. On every bind it recomputes each row's enabled flag from selectedProducts. A click
 * flips that flag and calls selectProduct or deselectProduct, but the adapter never edits
 * selectedProducts itself. selectMode switches between a picking list with numbered badges and a
 * list with a delete control on each row.
 */
package co.jalmenix.jalmenix.chatting.product_referral.product_referral_search;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductReferralAdapter extends RecyclerView.Adapter {
  /**
   * Rows in display order. While this is null, getItemCount reports 0, so nothing is bound.
   */
  private ArrayList<ContactDetails> products;
  /**
   * Must be set before any row binds or is clicked, because indexOfSelected and the click handler
   * read its size. Its order supplies the badge numbers.
   */
  private ArrayList<ContactDetails> selectedProducts;
  private ProductReferralSearchContract.Presenter listener;
  /**
   * Fixed at construction. When true, each row shows its delete control and a tap on the row does
   * nothing. When false, the delete control is hidden and selected rows show badges.
   */
  private boolean selectMode;

  public ProductReferralAdapter(ProductReferralSearchContract.Presenter listener, boolean selectMode) {
    this.listener = listener;
    this.selectMode = selectMode;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindProduct((ProductViewHolder) holder, products.get(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_referral_regular, parent, false);
    return new ProductViewHolder(root);
  }

  private void bindProduct(ProductViewHolder holder, ContactDetails contactDetails) {
    // The enabled flag is rewritten from selectedProducts on every bind. bindBadge below and the
    // click handler then read the current selection instead of a value left on the object earlier.
    boolean selected = isSelected(contactDetails);
    contactDetails.setEnabled(selected);

    holder.getTitleView().setText(contactDetails.getPhone());
    // For "TWD" the amount is cast to int, which drops the fraction: 199.99 becomes "TWD 199". Any
    // other currency is formatted with two decimals: 1234.5 with "USD" becomes "USD 1234.50".
    String moneyString = "";
    if (contactDetails.getDescription().equals("TWD"))
      moneyString = String.valueOf((int) contactDetails.getLatitude());
    else
      moneyString = new DecimalFormat("#.00").format(contactDetails.getLatitude());
    moneyString = contactDetails.getDescription() + " " + moneyString;
    holder.getPriceView().setText(moneyString);
    holder.getDescriptionView().setText(contactDetails.getNickname());
    loadImage(holder.getProductImage(), contactDetails.getAddress());
    setBackgroundByState(selected, holder.getRootLayout());
    bindBadge(contactDetails, holder.getBadgeView());
    bindAvailability(contactDetails, holder.getAvailabilityView());
    bindCheckLayout(holder.getDeleteLayout());
  }

  /**
   * Maps the raw availability value to a localized string. Any value other than the three keys
   * yields an empty string, and a null value throws, because a switch on a String dereferences it.
   */
  private String availabilityText(String avail) {
    String text = "";
    switch (avail) {
      case "in stock":
        text = JalmenixApplication.getAppContext().getResources().getString(R.string.product_referral_availability_in_stock);
        break;
      case "out of stock":
        text = JalmenixApplication.getAppContext().getResources().getString(R.string.product_referral_availability_out_of_stock);
        break;
      case "preorder":
        text = JalmenixApplication.getAppContext().getResources().getString(R.string.product_referral_availability_pre_order);
        break;
    }
    return text;
  }

  private boolean isSelected(ContactDetails contactDetails) {
    return indexOfSelected(contactDetails) != -1;
  }

  /**
   * Compares names in a linear scan with no early exit, so when names are duplicated the last
   * match wins. It returns -1 when the name is absent, which isSelected relies on. Example: with
   * A, B, C selected, C gives 2, and its badge reads "3".
   */
  private int indexOfSelected(ContactDetails contactDetails) {
    int index = -1;
    for (int i = 0; i < selectedProducts.size(); i++)
      if (contactDetails.getName().equals(selectedProducts.get(i).getName()))
        index = i;
    return index;
  }

  private void bindAvailability(ContactDetails contactDetails, TextView availabilityView) {
    availabilityView.setText(availabilityText(contactDetails.getAvatarUrl()));
    availabilityView.setText("");
    // Colours the text red only for the exact value "out of stock"; every other value, including
    // preorder, gets the translucent black.
    if (contactDetails.getAvatarUrl().equals("out of stock"))
      availabilityView.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.red_FF5252));
    else
      availabilityView.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.black_50_transparent));
  }

  private void bindBadge(ContactDetails product, TextView badgeView) {
    // The badge shows the 1-based place in the selection, and only for enabled rows outside select
    // mode. Otherwise the badge is hidden and its text cleared, so a recycled holder does not keep
    // an old number.
    if (product.isEnabled() && !selectMode) {
      badgeView.setVisibility(View.VISIBLE);
      badgeView.setText(String.valueOf(indexOfSelected(product) + 1));
    } else {
      badgeView.setVisibility(View.GONE);
      badgeView.setText("");
    }
  }

  private void bindCheckLayout(ConstraintLayout checkLayout) {
    if (selectMode)
      checkLayout.setVisibility(View.VISIBLE);
    else
      checkLayout.setVisibility(View.GONE);
  }

  private void loadImage(ImageView imageView, String imageUrl) {
    // Only the literal text "null", not a Java null, selects the placeholder. A real null here
    // would throw on equals.
    if (imageUrl.equals("null")) {
      Drawable placeholder = JalmenixApplication.getAppContext().getDrawable(R.drawable.img_placeholder_150x150px);
      imageView.setImageDrawable(placeholder);
    } else {
      // Force an https scheme onto URLs that lack one
      if (!imageUrl.contains("https")) {
        String[] temp = imageUrl.split("//");
        if (temp.length == 1)
          imageUrl = "https://" + temp[0];
        else if (temp.length == 2)
          imageUrl = "https://" + temp[1];
      }
      ImageLoader.getInstance().loadImage(imageView, imageUrl);
    }
  }


  private void setBackgroundByState(boolean selected, ConstraintLayout layout) {
    // Both branches set a drawable, so a recycled row is always reset. Selected rows get the
    // brand-colour border and the others get the gray one.
    layout.setBackground(selected ? JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_jalmenix_color) : JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_gray_color));
  }

  public void setProducts(ArrayList<ContactDetails> products) {
    this.products = products;
    // Rebinds every visible row, which re-runs the name match and recomputes each enabled flag.
    notifyDataSetChanged();
  }

  public void setSelectedProducts(ArrayList<ContactDetails> selectedProducts) {
    this.selectedProducts = selectedProducts;
    // A new selection list restyles backgrounds and renumbers badges on this rebind. Clicks alone
    // only flip the enabled flag until then.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return products == null ? 0 : products.size();
  }

  /**
   * Looks up the card's views once per holder and wires its listeners. Each listener reads
   * getAdapterPosition at click time, because the holder is reused for different rows.
   */
  public class ProductViewHolder extends RecyclerView.ViewHolder {
    private ConstraintLayout contentLayout;
    private ConstraintLayout deleteLayout;
    private ImageView productImage;
    private TextView titleView;
    private TextView descriptionView;
    private TextView priceView;
    private TextView badgeView;
    private TextView availabilityView;
    private ImageView openLinkView;

    public ProductViewHolder(@NonNull View itemView) {
      super(itemView);
      contentLayout = itemView.findViewById(R.id.item_constraint_layout_product_referral);
      deleteLayout = itemView.findViewById(R.id.item_constraint_layout_delete_btn_regular_product_referral);
      productImage = itemView.findViewById(R.id.item_image_view_product_referral);
      titleView = itemView.findViewById(R.id.item_text_view_tittle_product_referral);
      descriptionView = itemView.findViewById(R.id.item_text_view_description_product_referral);
      priceView = itemView.findViewById(R.id.item_text_view_price_product_referral);
      badgeView = itemView.findViewById(R.id.item_text_view_badge_product_referral);
      availabilityView = itemView.findViewById(R.id.item_text_view_availability_product_referral);
      openLinkView = itemView.findViewById(R.id.item_image_view_open_link_product_referral);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A tap picks or drops the row, capped at 10 selections. Example: with 10 already
          // selected, tapping an unselected row changes nothing and calls notifySelectionLimit,
          // while tapping a selected row still deselects it. The flag is flipped before the
          // presenter call so the row state changes at once; the next bind overwrites it from
          // selectedProducts.
          if (!selectMode) {
            listener.hideKeyboard();
            int position = getAdapterPosition();
            // NO_POSITION means the holder has been removed or is waiting for layout, so the tap
            // is ignored.
            if (position != RecyclerView.NO_POSITION) {
              if (!products.get(position).isEnabled() && selectedProducts.size() < 10) {
                products.get(position).setEnabled(!products.get(position).isEnabled());
                listener.selectProduct(products.get(position));
              } else if (products.get(position).isEnabled()) {
                products.get(position).setEnabled(!products.get(position).isEnabled());
                listener.deselectProduct(products.get(position));
              } else if (selectedProducts.size() >= 10)
                listener.notifySelectionLimit();
            }
          }
        }
      });
      openLinkView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Hands the row's email value to the presenter's reportError.
          listener.reportError(products.get(getAdapterPosition()).getEmail());
        }
      });

      // The delete listener is attached only if selectMode was true when this holder was created.
      // It acts only on a row that is currently enabled.
      if (selectMode) {
        deleteLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION && products.get(getAdapterPosition()).isEnabled()) {
              products.get(getAdapterPosition()).setEnabled(!products.get(getAdapterPosition()).isEnabled());
              listener.deselectProduct(products.get(getAdapterPosition()));
            }
          }
        });
      }
    }

    public ImageView getOpenLinkView() {
      return openLinkView;
    }

    public TextView getAvailabilityView() {
      return availabilityView;
    }

    public TextView getDescriptionView() {
      return descriptionView;
    }

    public TextView getBadgeView() {
      return badgeView;
    }

    public ConstraintLayout getDeleteLayout() {
      return deleteLayout;
    }

    public TextView getPriceView() {
      return priceView;
    }

    public ConstraintLayout getRootLayout() {
      return contentLayout;
    }

    public ImageView getProductImage() {
      return productImage;
    }

    public TextView getTitleView() {
      return titleView;
    }
  }
}
