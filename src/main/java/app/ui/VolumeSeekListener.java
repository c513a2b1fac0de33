/*
 * Sets the music stream volume straight from a seek bar's position.
 */
package app.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;

    public VolumeSeekListener(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * The progress is used unchanged as the volume index, so the bar's range should match the
     * stream's; flag 0 shows no system volume panel, and changes made in code apply too, since the
     * fromUser flag is not checked.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Stream 3 is the music stream
        this.audioManager.setStreamVolume(3, i, 0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
