package co.jalmenix.jalmenix.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    public LinkClickListener linkClickListener;

    public CustomLinkMovementMethod(LinkClickListener listerner) {
        linkClickListener = listerner;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        Log.d("CustomLinkMovement", "onTouchEvent: " + action);

        // Only a lift is tested for a link. Every other event, including a lift on plain text,
        // goes to onOtherTouch before the default handling. linkClickListener must be non-null.
        if (action == MotionEvent.ACTION_UP) {
            // get the coordinates of the touch event
            int x = (int) event.getX();
            int y = (int) event.getY();

            // do not count padding
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            // get the offset after scrolling
            x += widget.getScrollX();
            y += widget.getScrollY();

            // fetch the text layout
            Layout layout = widget.getLayout();

            // get the index of the character where the user touched
            int line = layout.getLineForVertical(y);
            // Coordinates exclude padding and include scroll. getOffsetForHorizontal returns the
            // nearest offset, so a tap past the end of a line resolves to that line's last
            // character.
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range finds spans covering that offset. If links overlap, only the
            // first one returned is used.
            URLSpan[] urlSpans = buffer.getSpans(off, off, URLSpan.class);

            // is a url
            if (urlSpans.length != 0) {
                // get the url
                URLSpan urlSpan = urlSpans[0];
                String url = urlSpan.getURL();
                // Returning true consumes the tap, so LinkMovementMethod does not open the link.
                if (linkClickListener.shouldHandleUrl(url)) {
                    return true;
                }
                // let LinkMovementMethod do the default
                return super.onTouchEvent(widget, buffer, event);
            }
        }
        // let LinkMovementMethod do the default
        linkClickListener.onOtherTouch(event);
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface LinkClickListener {
        boolean shouldHandleUrl(String url);
        void onOtherTouch(MotionEvent event);
    }
}
