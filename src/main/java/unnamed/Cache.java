package unnamed;

import com.danikula.videocache.oo0OOooo;

/** Keeps what is known about each video source, by its url. */
public interface Cache {
    oo0OOooo get(String url);

    void put(String url, oo0OOooo source);
}
