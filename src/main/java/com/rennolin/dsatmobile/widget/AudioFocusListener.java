/*
 * Reacts to audio focus changes for a StandardPlayer: permanent loss posts a FocusLossRunnable and
 * transient loss posts a FocusTransientRunnable through player.post. Every other focus change,
 * including gains and duckable loss, falls through and is ignored.
 */
package com.rennolin.dsatmobile.widget;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final StandardPlayer player;

    AudioFocusListener(StandardPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                player.post(new FocusLossRunnable(this));
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                player.post(new FocusTransientRunnable(this));
                break;
        }
    }
}
