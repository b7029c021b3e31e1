// Stand-in for the video library's player manager: owns one engine from the configured factory.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.d.d;
import com.shuyu.gsyvideoplayer.d.e;
import com.shuyu.gsyvideoplayer.video.base.q;

public class j implements q {
    private e engine;

    /** Starts over with a fresh engine. */
    public void m() {
        engine = d.b();
    }

    /** The engine decodes nothing, so it needs no context. */
    public void a(Context context) {
    }

    public e f() {
        return engine;
    }

    @Override
    public void g() {
        if (engine != null) {
            engine.c();
        }
        engine = null;
    }

    @Override
    public boolean b(String url) {
        if (engine == null) {
            m();
        }
        return engine.a(url);
    }
}
