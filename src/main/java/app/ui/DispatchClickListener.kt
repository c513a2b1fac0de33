/*
 * One click listener does two jobs, chosen by kind. With kind 0, target is a
 * FavoriteContactAdapter and data is the tapped Contacts: it resets the play icon and flag, then
 * opens SecondActivity. With any other kind, target is MainActivity and data is an ImageView: it
 * flips the isVisible flag of the activity's adapter and swaps that view's icon. Callers must pair
 * kind with matching target and data types, or the casts throw.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velraRel.marathi.Contacts
import com.velraRel.marathi.MainActivity
import com.velraRel.marathi.R
import com.velraRel.marathi.SecondActivity

class DispatchClickListener(val target: Any, val kind: Int, val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = this.target as FavoriteContactAdapter
                val params = this.data as Contacts
                // Only this branch catches exceptions; in the other branch a failed cast or a null
                // adapter propagates out of onClick.
                try {
                    adapter.playButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            adapter.context!!,
                            R.drawable.play
                        )
                    )
                    adapter.playing = false
                    // Unlike the ContactAdapter row listener, this intent carries no "pos" extra.
                    val intent =
                        Intent(adapter.context, SecondActivity::class.java)
                    intent.putExtra("image", params.img)
                    intent.putExtra("en", params.getEmail())
                    intent.putExtra("fa", params.getName())
                    intent.putExtra("desc", params.getDecen())
                    intent.putExtra("US_Audio", params.getAuto())
                    intent.putExtra("AUS_Audio", params.getAuto2())
                    intent.putExtra("BR_Audio", params.getAuto3())
                    intent.putExtra("fav", params.fav)
                    intent.putExtra("id", params.id)
                    (adapter.context as Activity).startActivityForResult(intent, 200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val receiver = this.target as MainActivity
                val premiumView = this.data as ImageView
                val filterListAdapter = receiver.adapter
                // Toggles the repeat flag and shows the matching icon.
                premiumView.setImageDrawable(
                    ContextCompat.getDrawable(
                        receiver as Context,
                        if (filterListAdapter!!.isVisible) {
                            // The flag is flipped while the drawable is being chosen, so the icon
                            // reflects the new state: true becomes false with repeat, and false
                            // becomes true with repeat_enable.
                            receiver.adapter!!.isVisible = false
                            R.drawable.repeat
                        } else {
                            receiver.adapter!!.isVisible = true
                            R.drawable.repeat_enable
                        }
                    )
                )
            }
        }
    }
}
