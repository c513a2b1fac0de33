/*
 * Lists favourite contacts in a RecyclerView and ties the screen's shared player controls to it.
 * The constructor publishes the list into a companion field shared by every instance, and binding,
 * counting and both openDetails methods read that field. Each bind fills a row from the list,
 * shows the star only in landscape, and re-installs listeners on the player buttons, the star and
 * the row card. The openDetails methods scroll to a row and start SecondActivity for a result with
 * request code 200, passing the contact's fields as extras.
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
import com.squareup.picasso.Picasso
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.marathi.Contacts
import com.velraRel.marathi.R
import com.velraRel.marathi.SecondActivity

class FavoriteContactAdapter(
    context: Context,
    contacts: ArrayList<Contacts>,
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
     * Declared nullable, but onBindViewHolder dereferences it with !! and the launch methods cast
     * it to Activity, so it must be a non-null Activity while the adapter is in use.
     */
    @JvmField
    var context: Context?
    @JvmField
    var repeatEnabled: Boolean = false
    /**
     * Set to false by the row-card listener, which at the same time puts playButton back to the
     * play drawable before opening details.
     */
    @JvmField
    var playing: Boolean = false
    @JvmField
    var prevButton: ImageView
    @JvmField
    val itemListener: PreferenceStore
    @JvmField
    var nextButton: ImageView
    @JvmField
    var backButton: ImageView
    @JvmField
    var playButton: ImageView
    @JvmField
    var shuffleButton: ImageView
    @JvmField
    val callback: DatabaseAdapter
    @JvmField var playerController: ApiService
    /**
     * Both openDetails methods use this with !!, so a null value throws before any activity is
     * started.
     */
    @JvmField
    var layoutManager: LinearLayoutManager?
    @JvmField
    var repeatButton: ImageView
    @JvmField
    var waveAnimation: LottieAnimationView
    @JvmField
    var loadingAnimation: LottieAnimationView

    /**
     * Stores the shared contact list, the context and the player controls.
     *
     * @param contacts The contact list shown by this adapter.
     */
    init {
        // Writes the shared companion list, so constructing another FavoriteContactAdapter
        // replaces the data that every instance shows. The reference is stored as passed, so later
        // edits to the caller's ArrayList are what this adapter reads.
        Companion.contacts = contacts
        this.context = context
        this.itemListener = itemListener
        this.callback = callback
        this.layoutManager = layoutManager
        this.nextButton = nextButton
        this.prevButton = prevButton
        this.backButton = backButton
        this.playButton = playButton
        this.repeatButton = repeatButton
        this.shuffleButton = shuffleButton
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
        val holder2: FavoriteViewHolder = holder as FavoriteViewHolder
        // Reads the shared companion list rather than an instance copy; position must be below its
        // size, or the lookup throws IndexOutOfBoundsException.
        val currentSports: Contacts = contacts[position]
        holder2.nameText.text = currentSports.getName()
        holder2.emailText.text = currentSports.getEmail()
        holder2.descText.text = currentSports.getDecen()
        // Picasso loads the image from the string form of img asynchronously into the thumbnail,
        // with no completion callback.
        Picasso.get()
            .load(java.lang.String.valueOf(currentSports.img))
            .into(holder2.thumbnail, null)
        // The star is shown only in landscape orientation.
        if (context!!.resources.configuration.orientation == 2) {
            holder2.starImage.visibility = View.VISIBLE
        } else {
            holder2.starImage.visibility = View.GONE
        }
        try {
            // The star listener receives the contact and position as they are at this bind, not as
            // they may be later.
            holder2.starImage.setOnClickListener(
                DeleteContactClickListener(
                    this,
                    currentSports,
                    position
                )
            )
            // These five buttons are shared by all rows, so every bind replaces their listeners
            // with new ones that point at this same adapter; whichever row was bound last
            // installed the current listeners.
            prevButton.setOnClickListener(BackClickListener(3, this))
            nextButton.setOnClickListener(ClickHandler(3, this))
            backButton.setOnClickListener(DeleteClickListener(4, this))
            playButton.setOnClickListener(ActionClickListener(4, this))
            shuffleButton.setOnClickListener(ToggleClickListener(3, this))
            // Kind 0 makes DispatchClickListener reset the play icon and flag, then open
            // SecondActivity for this contact.
            holder2.cardLayout.setOnClickListener(
                DispatchClickListener(
                    this,
                    0,
                    currentSports
                )
            )
        } catch (ignored2: Exception) {
            // Any failure while attaching listeners is logged under the "error" tag, and the row
            // keeps the text and image already set above.
            Log.d("error", ignored2.message!!)
        }
    }


    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // Counts the shared companion list, so the count follows whichever list the most recent
        // constructor call installed.
        return contacts.size
    }

    /**
     * Creates a view holder for a single contact row.
     *
     * @param parent The view into which the new row will be inflated.
     * @return A new FavoriteViewHolder for the inflated row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false: the parent supplies the layout params and RecyclerView
        // attaches the row itself.
        return FavoriteViewHolder(
            LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        )
    }

    /**
     * Scrolls so the row sits 20 pixels from the list's start edge, then starts SecondActivity
     * with request code 200, so the result returns to the hosting Activity's onActivityResult. For
     * example, openDetails(5) scrolls to row 5 and sends "pos" = 5.
     */
    fun openDetails(position: Int) {
        val contact: Contacts = contacts[position]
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
     * Does the same launch as openDetails plus a "badgeValue" integer; for example,
     * openDetailsWithBadge(2, 7) sends "pos" 2 and "badgeValue" 7.
     */
    fun openDetailsWithBadge(position: Int, badge: Int) {
        val contact: Contacts = contacts[position]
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
     * Looks up the row's views once per inflated layout, so rebinding only changes their contents.
     */
    class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView
        var emailText: TextView
        var cardLayout: CardView
        var thumbnail: ImageView
        var descText: TextView
        var starImage: ImageView

        /**
         * Constructor for the FavoriteViewHolder, used in onCreateViewHolder().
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
            itemView.findViewById<View>(R.id.view2)
            // The visibility of this view is set again on every bind, according to the current
            // orientation.
            starImage = itemView.findViewById(R.id.starItem)
        }
    }

    /**
     * The companion list starts empty, so getItemCount returns 0 until an adapter has been
     * constructed.
     */
    companion object {
        @JvmField
        var contacts: ArrayList<Contacts> = ArrayList()
    }
}
