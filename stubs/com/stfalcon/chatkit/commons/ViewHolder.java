// Replaces com.stfalcon.chatkit.commons.ViewHolder from the ChatKit library (not served here).
package com.stfalcon.chatkit.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the messages list that shows one item (a message or a date header). */
public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
