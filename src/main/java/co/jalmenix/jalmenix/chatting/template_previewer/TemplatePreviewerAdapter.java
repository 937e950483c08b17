/*
 * Shows a template's buttons as RecyclerView rows, one per MessageItem, each with its text, an
 * edit or view label and, for URL and phone-number calls to action, an icon. Tapping a row's edit
 * button stamps the row's position on its entry and hands it to the presenter's
 * openTemplateEditor.
 */
package co.jalmenix.jalmenix.chatting.template_previewer;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.MessageGroup;
import co.jalmenix.jalmenix.data.bean.MessageItem;

import java.util.ArrayList;

public class TemplatePreviewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from setItems and null until then; getItemCount treats null as empty.
     */
    public ArrayList<MessageItem> items;
    public final TemplatePreviewerContract.TemplatePreviewerPresenter listener;

    public TemplatePreviewerAdapter(TemplatePreviewerContract.TemplatePreviewerPresenter listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_component_preview_button, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a ButtonViewHolder for every view type.
        bindItem((ButtonViewHolder) holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final AppCompatButton editButton;
        public final ImageView iconView;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_text_view_button_template_previewer);
            editButton = itemView.findViewById(R.id.item_btn_button_edit_template_previewer);
            iconView = itemView.findViewById(R.id.image_view_cta_icon_template_previewer);

            editButton.setOnClickListener(view -> onEditClicked(view));
        }

        private void onEditClicked(View view) {
            int position = getAdapterPosition();
            // -1 is RecyclerView's no-position value, seen while a row is being removed or before
            // a changed adapter is laid out again; a tap then does nothing.
            if (position == -1) return;
            MessageGroup messageGroup = (MessageGroup) (Object) items.get(getAdapterPosition());
            // openTemplateEditor takes only the entry, so the row index reaches the receiver
            // through this field.
            messageGroup.setPosition(position);
            listener.openTemplateEditor(messageGroup);
        }

        public TextView getTextView() {
            return textView;
        }

        public AppCompatButton getEditButton() {
            return editButton;
        }

        public ImageView getIconView() {
            return iconView;
        }
    }

    /**
     * bindCtaIcon reaches this only for URL or PHONE_NUMBER items. An exact, case-sensitive match
     * on PHONE_NUMBER picks the phone icon, and every other type gets the external-link icon.
     */
    public final Drawable getCtaIcon(MessageItem item) {
        if (item.getType().equals("PHONE_NUMBER"))
            return AppCompatResources.getDrawable(JalmenixApplication.getAppContext(), R.drawable.ic_cta_phone_16px);
        else
            return AppCompatResources.getDrawable(JalmenixApplication.getAppContext(), R.drawable.ic_link_external_blue_408fff_16px);
    }

    public final void bindCtaIcon(ImageView imageView, MessageItem item) {

        //show it based on available image
        boolean isVisible = item.getType().equals("URL") || item.getType().equals("PHONE_NUMBER");

        imageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            imageView.setImageDrawable(getCtaIcon(item));
        }

    }


    public final void bindItem(ButtonViewHolder holder, MessageItem item) {
        holder.getTextView().setText(item.getText());

        // The literal is the receiver, so a null type falls to the else branch instead of
        // throwing; QUICK_REPLY or Quick_Reply match too.
        if ("quick_reply".equalsIgnoreCase(item.getType())) {
            holder.getEditButton().setText(JalmenixApplication.getAppContext().getString(R.string.information_edit_button));
        } else {
            // Other types show the view label when disabled and the edit label when enabled; for
            // example, a disabled URL button reads as view and an enabled one as edit.
            holder.getEditButton().setText(JalmenixApplication.getAppContext().getString(!item.isEnabled() ? R.string.template_previewer_view : R.string.information_edit_button));
        }


        bindCtaIcon(holder.getIconView(), item);
    }

    public void setItems(ArrayList<MessageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
