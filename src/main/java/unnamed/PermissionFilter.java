/*
 * Predicate telling whether a FilterItem passes, for callers that filter permission entries.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface PermissionFilter {
    boolean test(@NonNull FilterItem permission);
}
