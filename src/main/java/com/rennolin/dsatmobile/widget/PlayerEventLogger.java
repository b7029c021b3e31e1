/*
 * Implements the player library's callback interface for one StandardPlayer. Each callback logs a
 * fixed event label through LogUtils.test and ignores its url and extra arguments. The one
 * exception is f, the play-error callback, which logs and then calls G() on the owning player. The
 * player reference is set once at construction and is used by no other method.
 */
package com.rennolin.dsatmobile.widget;

import com.britetix.util.LogUtils;

class PlayerEventLogger implements com.shuyu.gsyvideoplayer.b.e {

    final StandardPlayer player;

    PlayerEventLogger(StandardPlayer player) {
        this.player = player;
    }

    /**
     * The letter-named methods are identified only by the label each one logs, so a log line's
     * label is the way to match it to a callback.
     */
    @Override
    public void a(String url, Object... objects) {
        LogUtils.test("onClickBlankFullscreen");
    }

    @Override
    public void b(String url, Object... objects) {
        LogUtils.test("onClickSeekbar");
    }

    @Override
    public void c(String url, Object... objects) {
        LogUtils.test("onAutoComplete");
    }

    @Override
    public void d(String url, Object... objects) {
        LogUtils.test("onClickStartThumb");
    }

    @Override
    public void e(String url, Object... objects) {
        LogUtils.test("onStartPrepared");
    }

    @Override
    public void f(String url, Object... objects) {
        LogUtils.test("onPlayError");
        // Runs on the same call as the error callback, right after logging; no other callback here
        // touches the player.
        player.G();
    }

    @Override
    public void g(String url, Object... objects) {
        LogUtils.test("onClickStartError");
    }

    @Override
    public void h(String url, Object... objects) {
        LogUtils.test("onQuitFullscreen");
    }

    @Override
    public void i(String url, Object... objects) {
        LogUtils.test("onTouchScreenSeekLight");
    }

    @Override
    public void j(String url, Object... objects) {
        LogUtils.test("onTouchScreenSeekPosition");
    }

    @Override
    public void k(String url, Object... objects) {
        LogUtils.test("onPrepared");
    }

    @Override
    public void l(String url, Object... objects) {
        LogUtils.test("onEnterFullscreen");
    }

    @Override
    public void m(String url, Object... objects) {
        LogUtils.test("onClickStopFullscreen");
    }

    @Override
    public void n(String url, Object... objects) {
        LogUtils.test("onClickSeekbarFullscreen");
    }

    @Override
    public void o(String url, Object... objects) {
        LogUtils.test("onClickStartIcon");
    }

    @Override
    public void p(String url, Object... objects) {
        LogUtils.test("onQuitSmallWidget");
    }

    @Override
    public void q(String url, Object... objects) {
        LogUtils.test("onClickResumeFullscreen");
    }

    @Override
    public void r(String url, Object... objects) {
        LogUtils.test("onClickResume");
    }

    @Override
    public void s(String url, Object... objects) {
        LogUtils.test("onTouchScreenSeekVolume");
    }

    @Override
    public void t(String url, Object... objects) {
        LogUtils.test("onClickBlank");
    }

    @Override
    public void u(String url, Object... objects) {
        LogUtils.test("onClickStop");
    }
}
