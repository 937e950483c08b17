/*
 * Shows chatbot carousel cards in a RecyclerView and gives every card's title and body the same
 * height. setItems resets the measured heights and rebinds. Each bindItem then adds one-shot
 * layout listeners that raise titleHeight and textHeight to the tallest view seen and stretch
 * shorter views to match. Once the last position has been laid out, markLayoutFinished sets
 * finished and rebinds everything. Later binds apply the stored heights directly, with two lines
 * and an ellipsis. An empty list still shows one blank card, and shapeType sets the image aspect
 * ratio of every card.
 */
package co.jalmenix.jalmenix.chatting.chatbot_carousel;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import buttons.ChatbotButtonAdapter;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons.CustomListView;
import co.jalmenix.jalmenix.data.bean.ChatbotCarouselElement;
import co.jalmenix.jalmenix.util.DisplayText;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;


public class ChatbotCarouselAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is called; getItemCount reports 0 while it is null.
     */
    public ArrayList<ChatbotCarouselElement.ChatbotCarousel> items;
    public Type shapeType;
    /**
     * Tallest title height in pixels seen in the current pass; -1 means none has been measured.
     * textHeight follows the same rule for the body.
     */
    public float titleHeight = -1;
    public float textHeight = -1;

    /**
     * When true, bindItem skips measuring and applies the stored heights. Only markLayoutFinished
     * sets it, and setItems clears it.
     */
    public boolean finished = false;
    /**
     * Set once the last position's title has had a layout change, so any later global layout
     * callback can end the pass.
     */
    public boolean lastItemLaidOut = false;

    /**
     * Passed unchanged to each ChatbotButtonAdapter; setItems replaces it.
     */
    public int buttonLayout = 0;

    public ChatbotCarouselAdapter(Type shapeType) {

        this.shapeType = shapeType;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselViewHolder.getProductImage().getLayoutParams();
        // Square cards get ratio 1 and rectangle cards 1.5, as width to height.
        params.dimensionRatio = shapeType == Type.Square ? "1" : "1.5";

        // An empty list still has one position (see getItemCount), which is bound as a blank card.
        if(items.size() != 0){
            bindItem(carouselViewHolder, position);
        }else {
            bindEmpty(carouselViewHolder);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carousel_chatbot,
                        parent,
                        false);
        return new CarouselViewHolder(view);

    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        // An empty list reports one item so a blank card is shown; a null list reports none.
        return items.size() == 0 ? 1 : items.size();
    }

    public final void bindItem(CarouselViewHolder holder, int position) {
        // position indexes items directly, so this runs only when the list is not empty.
        ChatbotCarouselElement.ChatbotCarousel chatbotCarousel = items.get(position);


        loadImage(holder.getProductImage(), chatbotCarousel.getImageUrl());

        holder.getTitleText().setText(chatbotCarousel.getTitle());
        holder.getBodyText().setText(chatbotCarousel.getText());

        if (chatbotCarousel.getButtons() != null
                && !chatbotCarousel.getButtons().isEmpty()) {
            bindButtons(holder.buttonList, chatbotCarousel.getButtons());
        } else {
            // Clearing the adapter stops a recycled card from showing the previous card's buttons.
            holder.buttonList.setAdapter(null);
        }

        if (!finished) {
            // [WARNING] calculate carousel item height

            holder.getTitleText().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Each listener removes itself on its first call, so one bind measures a view
                    // at most once.
                    holder.getTitleText().removeOnLayoutChangeListener(this);
                    if (!finished) {
                        // Example: titles laid out at 40, 60 and 50 px move titleHeight from -1 to
                        // 40 and then to 60; the 50 px title leaves it at 60.
                        if (holder.getTitleText().getHeight() > titleHeight) {
                            titleHeight = holder.getTitleText().getHeight();
                            Log.d("carouselChatbot", "onLayoutChange: mTitleHeight: " + titleHeight + "position: " + position);
                        }
                        // position is the value captured when this card was bound.
                        if(position == items.size() - 1) {
                            lastItemLaidOut = true;
                        }
                    }
                }
            });

            holder.getBodyText().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    holder.getBodyText().removeOnLayoutChangeListener(this);
                    if (!finished) {
                        if (holder.getBodyText().getHeight() > textHeight) {
                            textHeight = holder.getBodyText().getHeight();
                            Log.d("carouselChatbot", "onLayoutChange: mTextHeight: " + textHeight + "position: " + position);
                        }
                    }
                }
            });

            holder.getTitleText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.getTitleText().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (!finished) {

                        // set all [title] layout the max height
                        if (titleHeight != -1 && holder.getTitleText().getHeight() < titleHeight) {
                            // Only shorter views are raised, and only after some height is known.
                            // In the example, the 40 and 50 px titles become 60 px if 60 was
                            // recorded before their callback ran.
                            holder.getTitleText().setHeight((int) titleHeight);
                            holder.getTitleText().setMaxLines(2);
                            holder.getTitleText().setEllipsize(TextUtils.TruncateAt.END);
                        }

                        // The pass ends when the last position lays out, or when any card lays out
                        // after that. markLayoutFinished still waits for a recorded title height.
                        if(position == items.size() - 1 || lastItemLaidOut) {
                            markLayoutFinished();
                        }
                    }
                }
            });


            holder.getBodyText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.getBodyText().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (!finished) {
                        // set all [text] layout the max height
                        if (textHeight != -1 && holder.getBodyText().getHeight() < textHeight) {
                            // The body follows the same rule as the title, using textHeight.
                            holder.getBodyText().setHeight((int) textHeight);
                            holder.getBodyText().setMaxLines(2);
                            holder.getBodyText().setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            });
        } else {
            // 設定成定值
            holder.getTitleText().setHeight((int) titleHeight);
            // Every card now takes the heights recorded in the measuring pass, each limited to two
            // lines with an ellipsis.
            holder.getTitleText().setMaxLines(2);
            holder.getTitleText().setEllipsize(TextUtils.TruncateAt.END);

            holder.getBodyText().setHeight((int) textHeight);
            holder.getBodyText().setMaxLines(2);
            holder.getBodyText().setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public final void bindButtons(CustomListView list, List<ChatbotCarouselElement.Button> buttonList) {
        // The adapter gets its own ArrayList copy of the buttons, together with the current
        // buttonLayout.
        list.setAdapter(new ChatbotButtonAdapter(
                list.getContext(),
                R.layout.item_chatbot_carousel_message_button,
                new ArrayList<>(buttonList),
                buttonLayout
        ));
    }

    /**
     * Bound only when items is empty: both texts are cleared and the image is routed through
     * loadImage.
     */
    public final void bindEmpty(CarouselViewHolder holder) {
        // load product image
        loadImage(holder.getProductImage(), "null");
        // update title text
        holder.getTitleText().setText("");
        //update body text
        holder.getBodyText().setText("");
    }

    /**
     * Does nothing until at least one title height is recorded. It sets finished once and rebinds
     * every card, so they all take the fixed-height path.
     */
    public void markLayoutFinished() {
        if (titleHeight != -1 && !finished) {
            finished = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the card's views, looked up once when the holder is created.
     */
    public class CarouselViewHolder extends RecyclerView.ViewHolder {

        public CustomListView buttonList;
        public ConstraintLayout actionLayout;

        public ImageView productImage;
        public TextView titleText;
        public TextView bodyText;

        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.item_image_view_product_image_carousel_chatbot);
            titleText = itemView.findViewById(R.id.item_text_view_title_carousel_chatbot);
            bodyText = itemView.findViewById(R.id.item_text_view_text_carousel_chatbot);
            actionLayout = itemView.findViewById(R.id.item_cons_layout_action_carousel_chatbot);

            buttonList = itemView.findViewById(R.id.item_list_view_buttons);
        }

        public ConstraintLayout getActionLayout() {
            return actionLayout;
        }

        public ImageView getProductImage() {
            return productImage;
        }

        public TextView getBodyText() {
            return bodyText;
        }

        public TextView getTitleText() {
            return titleText;
        }
    }

    public final String normalizeUrl(String url) {
        if (!url.contains("https")) {
            String[] split = url.split("//");
            if (split.length == 1) {
                url = "https://" + split[0];
            } else if (split.length == 2) {
                url = "https://" + split[1];
            }
        }
        return url;
    }

    public final void loadImage(ImageView targetImage, String url) {
        // A url accepted by DisplayText.isMeaningful is normalized and loaded by Glide, with the
        // placeholder shown until loading ends. Any other url gets the placeholder drawable
        // directly.
        if (DisplayText.INSTANCE.isMeaningful(url)) {
            String resolvedUrl = normalizeUrl(url);
            Glide.with(JalmenixApplication.getAppContext())
                    .load(resolvedUrl)
                    .placeholder(R.drawable.img_image_placeholder_246px)
                    .into(targetImage);
        } else {
            targetImage.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.img_image_placeholder_246px));
        }
    }


    /**
     * Read in onBindViewHolder to pick each card image's dimension ratio.
     */
    public enum Type {
        Rectangle,
        Square
    }

    /**
     * Resets the measured heights and the finished state so the new cards are measured again.
     */
    public void setItems(ArrayList<ChatbotCarouselElement.ChatbotCarousel> items, int buttonLayout) {
        titleHeight = -1;
        textHeight = -1;
        finished = false;
        lastItemLaidOut = false;
        this.items = items;
        this.buttonLayout = buttonLayout;
        // Rebinding every card starts a new measuring pass, because finished is false again.
        notifyDataSetChanged();
    }
}
