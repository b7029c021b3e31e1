// Stand-in for the video library's manager interface, as a player uses it.
package com.shuyu.gsyvideoplayer.video.base;

public interface q {
    /** Opens the URL on this manager's engine; false when it cannot be played. */
    boolean b(String url);

    /** Releases the engine. */
    void g();
}
