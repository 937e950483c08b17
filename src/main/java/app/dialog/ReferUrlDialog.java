/*
 * Previews a URL in a read-only WebView and lets the user close the dialog or proceed. onCreate
 * gets the URL from the ReferUrlListener, normalizes it to https, binds the views and loads the
 * page. Close notifies the listener and dismisses the dialog. Proceed passes the normalized URL to
 * the listener and leaves the dialog open.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

public class ReferUrlDialog extends Dialog implements View.OnClickListener {

    public ReferUrlListener listener;

    public ReferUrlDialog(@NonNull Context context, ReferUrlListener referUrlListener) {
        super(context);
        listener = referUrlListener;
    }

    public TextView titleView, urlView;

    public TextView closeButton, proceedButton;

    public WebView webView;

    public String url;

    public final String normalizeUrl(String url){
        String newUrl = url;
        if(!url.startsWith("https://")){
            if(url.startsWith("http://")){
                newUrl = "https://" + url.substring("http://".length());
            } else {
                newUrl = "https://" + url;
            }
        }
        return newUrl;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void loadReferredUrl(){
        // Shows the normalized URL, the same string that is loaded here and later passed to
        // onProceed.
        urlView.setText(url);
        // Consume every touch so the page preview stays read-only.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_button_close_message_refer_url_dialog:
                listener.onClose();
                this.dismiss();
                break;
            // Proceed does not dismiss the dialog; closing it is left to the listener.
            case R.id.dialog_button_proceed_message_refer_url_dialog:
                listener.onProceed(url);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_refer_url_web);

        // The url is set before the views are bound, and loadReferredUrl below depends on it.
        url = normalizeUrl(listener.getUrl());

        titleView = findViewById(R.id.dialog_text_view_title_message_refer_url_dialog);
        urlView = findViewById(R.id.dialog_text_view_url_message_refer_url_dialog);
        webView = findViewById(R.id.dialog_web_view_message_refer_url_dialog);
        closeButton = findViewById(R.id.dialog_button_close_message_refer_url_dialog);
        closeButton.setOnClickListener(this);
        proceedButton = findViewById(R.id.dialog_button_proceed_message_refer_url_dialog);
        proceedButton.setOnClickListener(this);

        loadReferredUrl();
    }

    public interface ReferUrlListener {
        String getUrl();
        void onProceed(String url);
        void onClose();
    }
}
