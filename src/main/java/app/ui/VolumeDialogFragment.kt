/*
 * Shows a centered dialog with a slider that reflects and drives the device's music-stream volume.
 * When the view is created, the slider's range and starting point are read from AudioManager, and
 * slider changes go to a VolumeSeekListener that holds the same manager. The dialog window is
 * sized and made transparent in onStart, once it exists.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.velraRel.marathi.R

class VolumeDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_volume_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the night mode for the whole app, not only this dialog.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val volumeSlider = view.findViewById<SeekBar>(R.id.volumeSlider)
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The maximum is a count of device-specific volume steps, such as 15, rather than a
        // percentage.
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // Gives one slider step per volume step, so a progress of 7 with a maximum of 15 matches
        // the stream's current index.
        volumeSlider.max = maxVolume
        volumeSlider.progress = currentVolume

        volumeSlider.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))
    }

    override fun onStart() {
        super.onStart()
        requireDialog().window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window lets the shape and background of the inflated layout show instead
        // of the default dialog frame.
        requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requireDialog().window!!.setGravity(Gravity.CENTER)
    }

}
