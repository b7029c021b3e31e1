// Stand-in for the video library's player engine: opens a URL and holds it; decodes nothing.
package com.shuyu.gsyvideoplayer.d;

public class e {
    private String url;

    /** Opens the stream; only an empty address cannot be opened. */
    public boolean a(String url) {
        this.url = url;
        return url != null && !url.isEmpty();
    }

    /** Releases the stream. */
    public void c() {
        url = null;
    }
}
