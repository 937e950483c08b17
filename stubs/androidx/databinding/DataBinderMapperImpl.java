// Replaces androidx.databinding.DataBinderMapperImpl, which the Android Gradle data binding compiler generates per app
// (there is no data binding compiler in this Maven build). DataBindingUtil creates it to find the binding class of a layout.
package androidx.databinding;

import android.view.View;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.databinding.CustomInputListToolsBindingImpl;

/** Maps the app's data binding layouts to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(component, new View[] {view}, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (layoutId == R.layout.custom_input_list_tools) {
            // The root carries the layout tag the data binding layout declares.
            if ("layout/custom_input_list_tools_0".equals(views[0].getTag())) {
                return new CustomInputListToolsBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for custom_input_list_tools is invalid. Received: " + views[0].getTag());
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/custom_input_list_tools_0".equals(tag) ? R.layout.custom_input_list_tools : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
