/*
 * Runnable that AudioFocusListener posts on permanent audio focus loss; it keeps that listener.
 */
package com.rennolin.dsatmobile.widget;

class FocusLossRunnable implements Runnable {
    final AudioFocusListener listener;

    FocusLossRunnable(AudioFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
