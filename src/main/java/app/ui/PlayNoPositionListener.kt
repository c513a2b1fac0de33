/*
 * Opens SecondActivity for a ContactsAdapter contact after putting the owner's shareButton back to
 * the play drawable and setting the owner's isEnabled flag to false.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.velraRel.marathi.Contacts
import com.velraRel.marathi.R
import com.velraRel.marathi.SecondActivity

/**
 * Row click handler for ContactsAdapter. It does the same details launch as the other row
 * listeners but sends no "pos" extra.
 */
class PlayNoPositionListener(val owner: ContactsAdapter, val contact: Contacts) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val owner = this.owner
        val contact = this.contact
        // If owner.context is not an Activity, the cast fails inside this try and the exception is
        // only printed, so no screen opens.
        try {
            owner.shareButton.setImageDrawable(
                ContextCompat.getDrawable(
                    owner.context,
                    R.drawable.play
                )
            )
            owner.isEnabled = false
            // Request code 200 sends the result back to the owner's Activity through
            // onActivityResult; the other row listeners use the same code.
            val intent = Intent(owner.context, SecondActivity::class.java)
            intent.putExtra("image", contact.img)
            intent.putExtra("en", contact.getEmail())
            intent.putExtra("fa", contact.getName())
            intent.putExtra("desc", contact.getDecen())
            intent.putExtra("US_Audio", contact.auto)
            intent.putExtra("AUS_Audio", contact.getAuto2())
            intent.putExtra("BR_Audio", contact.getAuto3())
            intent.putExtra("fav", contact.getFav())
            intent.putExtra("id", contact.id)
            (owner.context as Activity).startActivityForResult(intent, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
