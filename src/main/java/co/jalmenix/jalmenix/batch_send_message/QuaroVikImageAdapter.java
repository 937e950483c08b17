/*
 * Backs the image strip of the mass message screen: a RecyclerView list of image strings followed
 * by one add slot, with the total row count capped at maxCount. setImages must run before any
 * image can show, since it stores the list, the cap and the limitReached flag that getItemViewType
 * reads. Image rows load through Glide and report a tap on their cancel view to
 * presenter.showToast with that image string. A tap on the add slot goes to
 * presenter.onSendFinished.
 */
package co.jalmenix.jalmenix.batch_send_message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;

import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class QuaroVikImageAdapter extends RecyclerView.Adapter{

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_ADD = 2;
    public ArrayList<String> images;
    public int maxCount;
    /**
     * Becomes true once the images fill every slot, which removes the add slot. Only setImages
     * updates it.
     */
    public boolean limitReached =false;
    public SendQuaroVikContract.View2 presenter;

    public QuaroVikImageAdapter(SendQuaroVikContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ImageViewHolder){
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            bindImage(imageViewHolder, images.get(position));
        }
    }

    private void onItemClicked(String image,View view){
        presenter.showToast(image);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_mass_message_image, parent, false);
            holder = new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_mass_message_add_image, parent, false);
            holder = new AddImageViewHolder(view);
        }

        return holder;
    }

    public final void bindImage(ImageViewHolder holder, String image) {
        // Glide is given the application context, so the request follows the application's
        // lifecycle rather than that of the screen hosting the list.
        Glide.with(JalmenixApplication.getAppContext()).load(image)
                .centerCrop().into(holder.imageView);
        holder.cancelView.setOnClickListener(v -> onItemClicked(image,v));


    }

    /**
     * The caller's list is kept rather than copied, so call this again after the list changes to
     * refresh limitReached. Example: maxCount 9 with 8 images gives 9 rows, the add slot last; 9
     * images sets limitReached and shows only the 9 images. backgroundImages must not be null.
     */
    public void setImages(ArrayList<String> backgroundImages, int maxCount) {
        this.maxCount = maxCount;

        this.images = backgroundImages;
        limitReached = this.images.size()+1 > this.maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setImages runs there is no list, so only the add slot shows.
        if(images==null){
            return 1;
        }
        // images plus one "add" slot, capped at maxCount
        return images.size()+1 > maxCount?maxCount:images.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(images==null){
            return TYPE_ADD;
        }
        if(!limitReached && position ==images.size()) {
            return TYPE_ADD;
        }
        else {
            return TYPE_IMAGE;
        }
    }

    /**
     * Declared as an inner class rather than static because its click handler needs the adapter's
     * presenter.
     */
    public class AddImageViewHolder extends RecyclerView.ViewHolder{
        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> onAddClick(view));
        }

        private void onAddClick(View view) {
            presenter.onSendFinished();
        }
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public ImageView cancelView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image_view_send_mass_message_image);
            cancelView = itemView.findViewById(R.id.item_image_cancel_image_send_mass_message_image);
        }
    }
}
