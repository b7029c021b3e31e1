// Stand-in for the video library's engine factory: remembers which engine class new players get.
package com.shuyu.gsyvideoplayer.d;

public final class d {
    private static Class<? extends e> engine = e.class;

    private d() {
    }

    public static void a(Class<? extends e> engineClass) {
        engine = engineClass;
    }

    public static e b() {
        try {
            return engine.newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
