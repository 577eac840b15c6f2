package restrict;

import androidx.annotation.RestrictTo;

/**
 * Marker interface restricted to the library group.
 *
 * @see RestrictTo
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryGroupScoped {
}
