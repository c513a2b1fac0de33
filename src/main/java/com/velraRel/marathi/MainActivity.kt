/*
 * Builds the main list screen: the rows returned by getAllContacts are handed to a
 * ContactsListAdapter, together with the player-style control views and an ApiService client, and
 * shown in a RecyclerView whose direction follows the device orientation. After the adapter is
 * attached, the saved list position is read from shared preferences and scrolled to. Results from
 * a child screen started with request code 200 are passed back into the adapter to open the
 * previous or next entry. Pausing disables the adapter, resuming reapplies the stored background
 * color, and destroying clears pending work on the main-thread handler.
 */
package com.velraRel.marathi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import me.zhanghai.android.fastscroll.FastScrollerBuilder

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import app.ui.ApiService
import app.ui.ContactsListAdapter
import app.ui.DatabaseAdapter
import app.ui.DispatchClickListener
import app.ui.HistoryClientBuilder
import app.ui.MainSearchListener
import app.ui.NavigationClickListener
import app.ui.PreferenceStore
import app.ui.SearchSubmitListener
import app.ui.SessionHelper
import app.ui.ToggleClickListener

import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity() {
    /**
     * Replaced by the repository result in onCreate, and stays empty if loading throws.
     */
    private var contacts = ArrayList<Contacts>()
    lateinit var preferences: PreferenceStore
    /**
     * Nullable because it is only assigned inside the try block; if setup throws it stays null,
     * which onPause checks for and the catch in onActivityResult absorbs.
     */
    @JvmField var adapter: ContactsListAdapter? = null
    /**
     * Bound to the main looper and exposed as a Java field; onDestroy removes every callback and
     * message posted to it, whoever posted them.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var contactsRepository: DatabaseAdapter
    lateinit var topLayout: ConstraintLayout

    companion object {
        /**
         * Used as the fallback when no saved list position is found.
         */
        const val DEFAULT_ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Keeps the keyboard hidden when the screen opens, even though the search field is on it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setDefaultNightMode is process-wide, so this forces light mode for every activity, not
        // only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val next = findViewById<ImageView>(R.id.nextMain)
        val back = findViewById<ImageView>(R.id.backMain)
        val play = findViewById<ImageView>(R.id.playMain)
        val speaker = findViewById<ImageView>(R.id.speakerMain)
        val repeat = findViewById<ImageView>(R.id.repeatMainMe)
        val favorite = findViewById<ImageView>(R.id.favoriteMain)
        val nti = findViewById<ImageView>(R.id.floatingActionButton)
        val fav = findViewById<LottieAnimationView>(R.id.favAnim)
        val sound = findViewById<LottieAnimationView>(R.id.speakerAnim)
        val i = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val contactRv = findViewById<RecyclerView>(R.id.categoryDetailRecyclerView)
        topLayout = findViewById(R.id.constraintLayout)
        val serviceInterFace = HistoryClientBuilder().getClient().create() as ApiService
        preferences = PreferenceStore()
        // Read again in onResume, so a color changed while this screen was hidden shows when it
        // returns.
        topLayout.setBackgroundColor(PreferenceStore.getColor(this))

        try {
            SessionHelper.initialize(this)

            contactsRepository = DatabaseAdapter(this)
            // Landscape lays the list out horizontally; portrait and any other orientation value
            // use vertical.
            layoutManager = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            else
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            contacts =
                contactsRepository.getAllContacts()

            // layoutManager and contacts are assigned first because the adapter receives the same
            // layout manager instance that the RecyclerView is given below.
            adapter = ContactsListAdapter(
                this,
                contacts,
                contactRv,
                preferences,
                contactsRepository,
                layoutManager,
                back,
                next,
                play,
                speaker,
                favorite,
                repeat,
                fav,
                sound,
                serviceInterFace
            )

            contactRv.adapter = adapter
            contactRv.layoutManager = layoutManager
            FastScrollerBuilder(contactRv).build()
            // Restore the previously saved list position
            val savedPosition = getSharedPreferences(
                "PREFS_FILE",
                Context.MODE_PRIVATE
            ).getInt("STATE_KEY", DEFAULT_ZERO)
            // With nothing saved the position is 0, so the first row is placed 20 pixels from the
            // list's start edge once the next layout pass runs.
            layoutManager.scrollToPositionWithOffset(
                savedPosition,
                20
            )

        } catch (e: Exception) {
            // A setup failure is only logged: adapter stays null and the list stays empty, but the
            // listeners below are still attached.
            e.printStackTrace()
        }
        // Starts false and is passed only to the ToggleClickListener below.
        val search = AtomicBoolean(false)
        val editText = findViewById<EditText>(R.id.editTextSearch)
        val settings = findViewById<ImageView>(R.id.settingsIcon)
        val book = findViewById<ImageView>(R.id.bookMain)
        val searchButton = findViewById<ImageView>(R.id.searchIcon)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        // The same listener class serves both navigation buttons, told apart only by the code 0
        // here and 1 for settings.
        nti.setOnClickListener(NavigationClickListener(this, 0))
        book.setOnClickListener(ToggleClickListener(this, search, book, bookAnim))
        repeat.setOnClickListener(DispatchClickListener(this, 1, repeat))
        // The editor action and the search button both receive the field and the
        // InputMethodManager.
        editText.setOnEditorActionListener(MainSearchListener(editText, this, i))
        searchButton.setOnClickListener(
            SearchSubmitListener(
                editText,
                this,
                i,
                1
            )
        )
        settings.setOnClickListener(NavigationClickListener(this, 1))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 200 with RESULT_OK is handled; cancelled results and other requests
        // are ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {

                val pos = intent.getIntExtra("pos", 0)
                val action = intent.getStringExtra("action")
                // A missing badgeValue defaults to 1 and a missing pos to 0.
                val badge = intent.getIntExtra("badgeValue", 1)

                try {
                    // Example: pos 5 with action "back" opens index 4; any other action, including
                    // none, opens index 6 with the badge. A null adapter throws here and is caught
                    // below.
                    if (action == "back") adapter!!.openDetails(pos - 1)
                    else adapter!!.openDetailsWithBadge(pos + 1, badge)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    override fun onDestroy() {
        // Cleared before super so nothing still queued runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The null check covers the case where setup in onCreate failed.
        if (adapter != null) adapter!!.isEnabled = false
    }

    override fun onResume() {
        super.onResume()

        // topLayout is assigned before the try in onCreate, so it is set even when setup failed.
        topLayout.setBackgroundColor(PreferenceStore.getColor(this))
    }
}
