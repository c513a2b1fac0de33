package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.marathi.Contacts
import com.velraRel.marathi.R
import com.velraRel.marathi.SecondActivity
import imaging.ImageLoader

class ContactListAdapter(
    var context: Context,
    contactsList: ArrayList<Contacts>,
    val listener: PreferenceStore,
    val callback: DatabaseAdapter,
    var layoutManager: LinearLayoutManager,
    var nextButton: ImageView,
    var prevButton: ImageView,
    var shareButton: ImageView,
    var deleteButton: ImageView,
    var playButton: ImageView,
    var favoriteButton: ImageView,
    var playAnimation: LottieAnimationView,
    var favoriteAnimation: LottieAnimationView,
    var itemCallback: ApiService
) : RecyclerView.e_2<ContactListAdapter.ContactViewHolder>() {

    companion object {
        var contacts: ArrayList<Contacts> = ArrayList()
    }

    var isEnabled = false
    var isVisible = false

    init {
        contacts = contactsList
    }

    override fun a(): Int {
        return contacts.size
    }

    override fun d(parent: RecyclerView): ContactViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return ContactViewHolder(view)
    }

    override fun c(holder: ContactViewHolder, position: Int) {
        val contacts = contacts[position]
        holder.nameView.text = contacts.name
        holder.emailView.text = contacts.email
        holder.descView.text = contacts.decen

        // Load image using ImageLoader
        val imageUrl = contacts.img.toString()
        ImageLoader.get().load(imageUrl).into(holder.imageView, null)

        try {
            // Set click listeners
            playButton.setOnClickListener {
                itemCallback.playAudio(contacts.auto)
            }

            prevButton.setOnClickListener {
                if (position > 0) {
                    openDetails(position - 1)
                }
            }

            nextButton.setOnClickListener {
                if (position < a() - 1) { // Avoids IndexOutOfBounds
                    openDetails(position + 1)
                }
            }

            shareButton.setOnClickListener {
                itemCallback.shareContent(contacts.name , contacts.email)
            }

            deleteButton.setOnClickListener {
                contacts.fav = "0"
                callback.updateChange( position,contacts)
            }

            holder.cardLayout.setOnClickListener {
                openDetails(position)
            }
        } catch (e: Exception) {
            Log.d("error", e.message!!)
        }
    }


    fun openDetails(position: Int) {
        val contacts = contacts[position]
        layoutManager.c1(position, 20)

        val intent = Intent(context, SecondActivity::class.java).apply {
            putExtra("image", contacts.img)
            putExtra("en", contacts.email)
            putExtra("fa", contacts.name)
            putExtra("desc", contacts.decen)
            putExtra("US_Audio", contacts.auto)
            putExtra("AUS_Audio", contacts.auto2)
            putExtra("BR_Audio", contacts.auto3)
            putExtra("fav", contacts.fav)
            putExtra("id", contacts.id)
            putExtra("pos", position)
        }

        (context as Activity).startActivityForResult(intent, 200)
    }

    fun openDetailsWithBadge(position: Int, badgeValue: Int) {
        val contacts = contacts[position]
        layoutManager.c1(position, 20)

        val intent = Intent(context, SecondActivity::class.java).apply {
            putExtra("image", contacts.img)
            putExtra("en", contacts.email)
            putExtra("fa", contacts.name)
            putExtra("desc", contacts.decen)
            putExtra("US_Audio", contacts.auto)
            putExtra("AUS_Audio", contacts.auto2)
            putExtra("BR_Audio", contacts.auto3)
            putExtra("fav", contacts.fav)
            putExtra("id", contacts.id)
            putExtra("pos", position)
            putExtra("badgeValue", badgeValue)
        }

        (context as Activity).startActivityForResult(intent, 200)
    }

    class ContactViewHolder(view: View) : RecyclerView.c0_2(view) {
        val nameView: TextView = view.findViewById(R.id.item_name)
        val emailView: TextView = view.findViewById(R.id.item_email)
        val descView: TextView = view.findViewById(R.id.decii)
        val imageView: ImageView = view.findViewById(R.id.img)
        val cardLayout: CardView = view.findViewById(R.id.layouti)
    }

}
