package app.bootstrap;

/**
 * DataBinding支持
 */
@androidx.databinding.e_2
public class DataBoundHolder {
}
