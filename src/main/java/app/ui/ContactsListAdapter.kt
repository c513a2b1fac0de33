/*
 * Fills a vertical list of contact rows, each showing a name, email, description and an image
 * loaded by Picasso, and wires a shared set of toolbar buttons and each row's card to handlers
 * built with this adapter. All instances read one list held in the companion object. Tapping
 * through a row or a button ends in openDetails or openDetailsWithBadge, which scroll the list to
 * the item and start SecondActivity for a result with code 200.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.marathi.Contacts
import com.velraRel.marathi.R
import com.velraRel.marathi.SecondActivity
import com.squareup.picasso.Picasso

/**
 * The buttons and animations passed in live outside the rows, so binding any row reassigns their
 * click handlers, each bound to this adapter.
 */
class ContactsListAdapter(
    @JvmField
    var context: Context,
    contactsList: List<Contacts>,
    recyclerView: RecyclerView,
    @JvmField
    val listener: PreferenceStore,
    @JvmField
    val callback: DatabaseAdapter,
    @JvmField
    var layoutManager: LinearLayoutManager,
    @JvmField
    var nextButton: ImageView,
    @JvmField
    var prevButton: ImageView,
    @JvmField
    var shareButton: ImageView,
    @JvmField
    var deleteButton: ImageView,
    @JvmField
    var playButton: ImageView,
    @JvmField
    var favoriteButton: ImageView,
    @JvmField
    var playAnimation: LottieAnimationView,
    @JvmField
    var favoriteAnimation: LottieAnimationView,
    @JvmField
    var itemCallback: ApiService
) : RecyclerView.Adapter<ContactsListAdapter.ContactViewHolder>() {

    /**
     * Static and shared, so constructing a second adapter replaces the list that every existing
     * instance counts and binds from.
     */
    companion object {
        @JvmField var contacts: List<Contacts> = emptyList()
    }

    @JvmField
    var isEnabled = false
    @JvmField
    var isVisible = false

    init {
        contacts = contactsList
    }

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return ContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // The local item shadows the shared list for the rest of this method, so the openDetails
        // calls below still read the companion list.
        val contacts = contacts[position]
        holder.nameView.text = contacts.name
        holder.emailView.text = contacts.email
        holder.descView.text = contacts.decen

        // Load image using Picasso
        val imageUrl = contacts.img.toString()
        // Picasso fetches the image asynchronously and sets it on the row's ImageView when it
        // arrives; the null argument passes no completion callback.
        Picasso.get().load(imageUrl).into(holder.imageView, null)

            try {
                // Set click listeners
                playButton.setOnClickListener(ActionClickListener(2, this))

                prevButton.setOnClickListener(ToggleClickListener(1, this))

                // The back button: the word before the current one (the first completely visible row).
                nextButton.setOnClickListener {
                    // Returns -1 when no row is fully visible, which the check below skips as
                    // well.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // With row 3 as the first fully visible row, row 2 opens; at row 0 nothing
                    // happens because there is no earlier item.
                    if (position > 0) {
                        openDetails(position - 1) // Navigate to the previous contact
                    }
                }

                shareButton.setOnClickListener(ClickHandler(2, this))

                deleteButton.setOnClickListener(DeleteClickListener(2, this))

                // The card's handler receives the item and this bind's position, so each row's tap
                // refers to its own entry.
                holder.cardLayout.setOnClickListener(PlayPositionListener(this, contacts, position))
            } catch (e: Exception) {
                Log.d("error", e.message!!)
            }
    }

    // Function to open Contact Details Activity
    fun openDetails(position: Int) {
        val contacts = contacts[position]
        // Brings the item to the top of the list, 20 pixels below the edge, before the details
        // screen covers it.
        layoutManager.scrollToPositionWithOffset(position, 20)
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


    /**
     * Starts the same details screen as openDetails, adding badgeValue as one extra; a position
     * outside the list throws before any scrolling.
     */
    fun openDetailsWithBadge(position: Int, badgeValue: Int) {
        val contacts = contacts[position]
        layoutManager.scrollToPositionWithOffset(position, 20)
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

    /**
     * Looks up each child view once when a row is inflated, so rebinding a recycled row does no
     * further view searches.
     */
    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.item_name)
        val emailView: TextView = view.findViewById(R.id.item_email)
        val descView: TextView = view.findViewById(R.id.decii)
        val imageView: ImageView = view.findViewById(R.id.img)
        val cardLayout: CardView = view.findViewById(R.id.layouti)
        private val viewz: View = view.findViewById(R.id.view2)
    }
}
