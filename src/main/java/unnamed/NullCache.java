/*
 * A Cache that keeps nothing: get always returns null and put discards its arguments.
 */
package unnamed;

public class NullCache implements Cache{
    @Override
    public com.danikula.videocache.SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, com.danikula.videocache.SourceInfo source) {

    }
}
