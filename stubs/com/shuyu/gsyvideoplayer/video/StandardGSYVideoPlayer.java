// Stand-in for the video library's standard player view: keeps the URL and a play state (0 idle,
// 2 playing, 5 paused, 7 error) and reports them to its callback; decodes and draws no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.b.e;
import com.shuyu.gsyvideoplayer.j;
import com.shuyu.gsyvideoplayer.video.base.q;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener {
    private static final int IDLE = 0, PLAYING = 2, PAUSED = 5, ERROR = 7;
    private static final j DEFAULT_MANAGER = new j();

    /** Audio focus listener; by default a loss of focus pauses through ga(). */
    protected AudioManager.OnAudioFocusChangeListener P;
    /** Play position in a list, -22 until set. */
    protected int k_3 = -22;
    /** Play tag. */
    protected String F = "";
    private String url;
    private int state = IDLE;
    private e callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        setOnClickListener(this);
        P = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                if (focusChange < 0) {
                    ga();
                }
            }
        };
    }

    public int getLayoutId() {
        return 0;
    }

    /** No gestures here, so touch control has nothing to switch. */
    public void setIsTouchWiget(boolean touchWidget) {
    }

    public void setVideoAllCallBack(e callBack) {
        this.callBack = callBack;
    }

    /** Sets the URL to play; a player that was running stops. */
    public boolean b(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        c();
        this.url = url;
        return true;
    }

    /** Starts (or resumes) playing the URL: preparing, then prepared, or one play error. */
    public void G() {
        if (callBack != null) {
            callBack.e(url);
        }
        audioManager().requestAudioFocus(P, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (getGSYVideoManager().b(url)) {
            state = PLAYING;
            if (callBack != null) {
                callBack.k(url);
            }
        } else if (state != ERROR) {
            state = ERROR;
            if (callBack != null) {
                callBack.f(url);
            }
        }
    }

    /** Stops: back to idle. */
    public void c() {
        state = IDLE;
        audioManager().abandonAudioFocus(P);
    }

    /** Stops and releases the manager. */
    public void B() {
        c();
        D();
    }

    protected void D() {
        getGSYVideoManager().g();
    }

    protected void ga() {
        if (state == PLAYING) {
            state = PAUSED;
        }
    }

    /** Whether it is in a playing state (playing or paused). */
    public boolean s() {
        return state == PLAYING || state == PAUSED;
    }

    public q getGSYVideoManager() {
        return DEFAULT_MANAGER;
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isStarted() {
        return state != IDLE;
    }

    public void startPlayback() {
        G();
    }

    public void stopPlayback() {
        c();
    }

    public void releasePlayer() {
        B();
    }

    public void setPlayTag(String tag) {
        F = tag;
    }

    public void setPlayPosition(int position) {
        k_3 = position;
    }

    @Override
    public void onClick(View v) {
        if (!isPlaying()) {
            G();
        }
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
