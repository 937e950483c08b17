package app.bootstrap;

/**
 * DataBinding支持
 */
@androidx.databinding.BindingBuildInfo
public class DataBoundHolder {
}
