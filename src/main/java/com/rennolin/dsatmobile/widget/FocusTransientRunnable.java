/*
 * Runnable that AudioFocusListener posts on transient audio focus loss; it keeps a reference to
 * that listener.
 */
package com.rennolin.dsatmobile.widget;

class FocusTransientRunnable implements Runnable {
    final AudioFocusListener listener;

    FocusTransientRunnable(AudioFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
