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
import androidx.fragment.app.m
import com.velraRel.marathi.R
import util.AudioUtils

class VolumeDialogFragment : m() {
    override fun u(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_volume_controller, container, false)
    }

    override fun B(view: View) {
        AudioUtils.prepare()
        val volumeSlider = view.findViewById<SeekBar>(R.id.volumeSlider)
        val audioManager = J().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        volumeSlider.max = maxVolume
        volumeSlider.progress = currentVolume

        volumeSlider.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))
    }

    override fun z() {
        super.z()
        Q().window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        Q().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Q().window!!.setGravity(Gravity.CENTER)
    }

}
