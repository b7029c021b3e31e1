/*
 * A video player view that sends its manager calls either to the library default or to a
 * PlayerManager keyed by getKey(), depending on multiMode. init installs a PlayerEventLogger as
 * the callback and an AudioFocusListener in P. In multi mode, getGSYVideoManager and D() both
 * resolve the per-key manager, so playback and release reach the same instance. Clicks go to an
 * optional listener, which receives the player itself rather than the child view that was clicked.
 */
package com.rennolin.dsatmobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rennolin.dsatmobile.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.q;

public class StandardPlayer extends StandardGSYVideoPlayer {

    private OnClickListener clickListener;
    private com.shuyu.gsyvideoplayer.b.e videoAllCallBack = new PlayerEventLogger(this);
    private boolean multiMode;

    public StandardPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StandardPlayer(Context context) {
        super(context);
        init();
    }

    private void init() {
        multiMode = false;
        setIsTouchWiget(false);
        setVideoAllCallBack(videoAllCallBack);
        P = new AudioFocusListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_standard_player;
    }

    /**
     * The key is "StandardPlayer" + k_3 + F; for example, k_3 = 3 and F = "list" give
     * "StandardPlayer3list". When k_3 is -22 or F is empty, a message is logged but the key is
     * still built, so such players can share one key.
     */
    public String getKey() {
        if (k_3 == -22) {
            com.shuyu.gsyvideoplayer.f.b.a(StandardPlayer.class.getSimpleName()
                    + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(F)) {
            com.shuyu.gsyvideoplayer.f.b.a(StandardPlayer.class.getSimpleName()
                    + " used getKey() ******* PlayTag never set. ********");
        }
        return "StandardPlayer" + k_3 + F;
    }

    @Override
    protected void D() {
        // In multi mode, releases the PlayerManager registered under this player's key; otherwise
        // releases the default manager.
        if (multiMode) {
            PlayerManager.releaseInstance(getKey());
        } else {
            super.D();
        }
    }

    @Override
    protected void ga() {

    }

    public void setOnClickUiListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click has no effect here; the listener receives this player, not
        // v.
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public q getGSYVideoManager() {
        // in multi mode every key gets its own manager instance
        if (multiMode) {
            // The application context is passed to a() on every call; both getInstance calls
            // resolve to the same map entry, which is created on first use.
            PlayerManager.getInstance(getKey()).a(getContext().getApplicationContext());
            return PlayerManager.getInstance(getKey());
        } else {
            return super.getGSYVideoManager();
        }
    }

    /**
     * Only the flag is stored; getGSYVideoManager and D read it on each call, so changing it
     * redirects later calls to a different manager.
     */
    public void setMulti(boolean multiMode) {
        this.multiMode = multiMode;
    }

}
