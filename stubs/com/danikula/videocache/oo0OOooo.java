/* Stand-in for AndroidVideoCache (not served): its source info, under the name the code calls. */
package com.danikula.videocache;

public class oo0OOooo {
    public final String url;
    public final long length;
    public final String mime;

    public oo0OOooo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
