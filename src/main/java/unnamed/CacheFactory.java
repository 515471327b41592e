/*
 * Builds Cache instances: create gives a NullCache, createWithContext a DiskCache tied to a
 * Context.
 */
package unnamed;

import android.content.Context;

public class CacheFactory {
    public static Cache create() {
        return new NullCache();
    }
    
    public static Cache createWithContext(Context ctx) {
        return new DiskCache(ctx);
        
    }
}
