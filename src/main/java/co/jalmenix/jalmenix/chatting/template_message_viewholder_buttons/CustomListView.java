/*
 * ListView that grows to the height of all its rows rather than scrolling them.
 */
package co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST limit makes ListView sum its child heights, and shifting MAX_VALUE right by
        // two keeps the size within the 30 bits a MeasureSpec leaves beside its mode bits.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
