/*
 * Handles a tap on a ContactAdapter row: it puts the adapter's playButton back to the play
 * drawable, clears the adapter's playing flag, then starts SecondActivity for a result with the
 * row's contact fields and position.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.velraRel.marathi.Contacts
import com.velraRel.marathi.R
import com.velraRel.marathi.SecondActivity

class ContactPlayListener(val adapter: ContactAdapter, val contact: Contacts, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = this.adapter
        val contact = this.contact
        val position = this.position
        // A null adapter.context fails the !! and a context that is not an Activity fails the
        // cast; both are caught and printed, so no screen opens.
        try {
            adapter.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    adapter.context!!,
                    R.drawable.play
                )
            )
            adapter.playing = false
            val intent = Intent(adapter.context, SecondActivity::class.java)
            intent.putExtra("image", contact.img)
            intent.putExtra("en", contact.getEmail())
            intent.putExtra("fa", contact.getName())
            intent.putExtra("desc", contact.getDecen())
            intent.putExtra("US_Audio", contact.getAuto())
            intent.putExtra("AUS_Audio", contact.getAuto2())
            intent.putExtra("BR_Audio", contact.getAuto3())
            intent.putExtra("fav", contact.fav)
            intent.putExtra("id", contact.id)
            // "pos" is the position captured when the listener was built at bind time; for
            // example, a listener made for row 3 always sends 3.
            intent.putExtra("pos", position)
            (adapter.context as Activity).startActivityForResult(intent, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
