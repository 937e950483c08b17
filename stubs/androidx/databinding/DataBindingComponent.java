// Replaces androidx.databinding.DataBindingComponent, which the Android Gradle data binding compiler generates per app
// (there is no data binding compiler in this Maven build). The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

/** Holder of the app's instance binding adapters; this app has none. */
public interface DataBindingComponent {
}
