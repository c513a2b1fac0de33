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
import com.squareup.picasso.Picasso
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.marathi.Contacts
import com.velraRel.marathi.R
import com.velraRel.marathi.SecondActivity

/**
 * Adapter for the main contact list. It also holds the shared player controls, and every bind
 * re-attaches their click listeners to this adapter.
 */
class ContactAdapter(
    context: Context,
    contacts: List<Contacts>,
    recyclerView: RecyclerView,
    itemListener: PreferenceStore,
    callback: DatabaseAdapter,
    layoutManager: LinearLayoutManager,
    backButton: ImageView,
    nextButton: ImageView,
    playButton: ImageView,
    shuffleButton: ImageView,
    prevButton: ImageView,
    repeatButton: ImageView,
    waveAnimation: LottieAnimationView,
    loadingAnimation: LottieAnimationView,
    playerController: ApiService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be a non-null Activity: openDetails and the row listener cast it to Activity to start
     * SecondActivity.
     */
    @JvmField
    var context: Context?
    @JvmField
    var repeatEnabled: Boolean = false
    /**
     * Set to false by ContactPlayListener when a row opens the details screen.
     */
    @JvmField
    var playing = false
    @JvmField
    var prevButton: ImageView
    @JvmField
    var nextButton: ImageView
    @JvmField
    var backButton: ImageView
    @JvmField
    var playButton: ImageView
    @JvmField
    var repeatButton: ImageView
    @JvmField
    var layoutManager: LinearLayoutManager?
    @JvmField
    var shuffleButton: ImageView
    @JvmField
    var waveAnimation: LottieAnimationView
    @JvmField
    var loadingAnimation: LottieAnimationView

    // Member variables.
    @JvmField
    val itemListener: PreferenceStore
    @JvmField
    val callback: DatabaseAdapter
    @JvmField var playerController: ApiService

    /**
     * Stores the shared contact list, the context and the player controls.
     *
     * @param contacts The contact list shown by this adapter.
     */
    init {
        // The list goes into the companion object, so the most recently created ContactAdapter
        // decides what every instance binds and counts.
        Companion.contacts = contacts
        this.context = context
        this.itemListener = itemListener
        this.callback = callback
        this.layoutManager = layoutManager
        this.nextButton = nextButton
        this.prevButton = prevButton
        this.backButton = backButton
        this.playButton = playButton
        this.shuffleButton = shuffleButton
        this.repeatButton = repeatButton
        this.waveAnimation = waveAnimation
        this.loadingAnimation = loadingAnimation
        this.playerController = playerController
    }

    /**
     * Binds the contact at the given position and wires up the player controls.
     *
     * @param holder  the View Holder to bind.
     * @param position the position of the given ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fill the row with the contact's name, email and description.
        val holder2: ContactViewHolder = holder as ContactViewHolder
        // Reads the shared companion list, so position must lie within the list given to the
        // newest ContactAdapter.
        val currentSports: Contacts = contacts[position]
        holder2.nameText.text = currentSports.getName()
        holder2.emailText.text = currentSports.getEmail()
        holder2.descText.text = currentSports.getDecen()
        Picasso.get()
            .load(java.lang.String.valueOf(currentSports.img))
            .into(holder2.thumbnail, null)
        try {
            // These listeners receive only this adapter and a constant, never the row. Rebinding
            // any row installs equivalent handlers again, each replacing the previous one.
            prevButton.setOnClickListener(BackClickListener(1, this))
            nextButton.setOnClickListener(ClickHandler(1, this))
            backButton.setOnClickListener(DeleteClickListener(1, this))
            playButton.setOnClickListener(ActionClickListener(1, this))
            shuffleButton.setOnClickListener(ToggleClickListener(0, this))
            // Only the row click carries this row's contact and position; holders are reused, so
            // it must be set on every bind.
            holder2.cardLayout.setOnClickListener(ContactPlayListener(this, currentSports, position))
        } catch (ignored2: Exception) {
            // Errors from wiring the listeners are only logged. The row text and image set above
            // remain.
            Log.d("error", ignored2.message!!)
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // Counts the shared companion list, not a per-instance copy.
        return contacts.size
    }

    /**
     * Creates a view holder for a single contact row.
     *
     * @param parent The view into which the new row will be inflated.
     * @return A new ContactViewHolder for the inflated row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactViewHolder(
            LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        )
    }

    /**
     * Opens SecondActivity for the contact at position with the same extras as
     * ContactPlayListener. Throws if layoutManager is null or position is outside the shared list.
     */
    fun openDetails(position: Int) {
        val contact = contacts[position]
        layoutManager!!.scrollToPositionWithOffset(position, 20)
        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image", contact.img)
        intent.putExtra("en", contact.getEmail())
        intent.putExtra("fa", contact.getName())
        intent.putExtra("desc", contact.getDecen())
        intent.putExtra("US_Audio", contact.getAuto())
        intent.putExtra("AUS_Audio", contact.getAuto2())
        intent.putExtra("BR_Audio", contact.getAuto3())
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", position)
        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * Same as openDetails, plus the badge under "badgeValue".
     */
    fun openDetailsWithBadge(position: Int, badge: Int) {
        val contact = contacts[position]
        layoutManager!!.scrollToPositionWithOffset(position, 20)
        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image", contact.img)
        intent.putExtra("en", contact.getEmail())
        intent.putExtra("fa", contact.getName())
        intent.putExtra("desc", contact.getDecen())
        intent.putExtra("US_Audio", contact.getAuto())
        intent.putExtra("AUS_Audio", contact.getAuto2())
        intent.putExtra("BR_Audio", contact.getAuto3())
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", position)
        intent.putExtra("badgeValue", badge)
        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * Holds the views of one single_item row. FavoriteContactAdapter inflates the same layout.
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView
        var emailText: TextView
        var cardLayout: CardView
        var thumbnail: ImageView
        var descText: TextView

        /**
         * Constructor for the ContactViewHolder, used in onCreateViewHolder().
         *
         * @param itemView The root view of the row layout.
         */
        init {

            // Initialize the views.
            nameText = itemView.findViewById(R.id.item_name)
            emailText = itemView.findViewById(R.id.item_email)
            cardLayout = itemView.findViewById(R.id.layouti)
            descText = itemView.findViewById(R.id.decii)
            thumbnail = itemView.findViewById(R.id.img)
            // The result is discarded, so this lookup has no effect on the holder.
            itemView.findViewById<View>(R.id.view2)
        }
    }

    /**
     * One list for every ContactAdapter instance. It starts empty, so getItemCount is 0 until an
     * adapter is created.
     */
    companion object {
        @JvmField
        var contacts: List<Contacts> = emptyList()
    }
}
