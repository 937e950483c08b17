package app.restricted;

import androidx.annotation.RestrictTo;

/**
 * Marker interface restricted to library-internal use.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker {}
