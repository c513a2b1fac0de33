/*
 * Shows search results for the text passed in the launching intent's "search" extra. The query
 * picks one of two repository searches and is also sent to the history endpoint asynchronously.
 * The results feed a ContactsAdapter wired to the player-style control views, inside a
 * RecyclerView laid out according to orientation. Child screens started with request code 200
 * report back through onActivityResult to open the previous or next entry. The top layout is
 * looked up and colored only in portrait, so each access to it is guarded by the same orientation
 * check.
 */
package com.velraRel.marathi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.ui.AnimatedCheckClickListener
import app.ui.BackClickListener
import app.ui.ClickHandler
import app.ui.ApiService
import app.ui.ContactsAdapter
import app.ui.DatabaseAdapter
import app.ui.EditorActionHandler
import app.ui.HistoryClientBuilder
import app.ui.PreferenceStore
import app.ui.RepeatToggleListener
import app.ui.SearchClickListener2
import app.ui.SearchViewModelFactory

import android.app.Activity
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import me.zhanghai.android.fastscroll.FastScrollerBuilder

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class SearchActivity : AppCompatActivity() {
    /**
     * Bound to the main looper and exposed as a Java field; onDestroy clears everything posted to
     * it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned once near the end of onCreate; onActivityResult and onPause both dereference it
     * with !!.
     */
    @JvmField var adapter: ContactsAdapter? = null
    private lateinit var contactsRepository: DatabaseAdapter
    private lateinit var theme: PreferenceStore
    /**
     * Only assigned in portrait; reading it in landscape throws
     * UninitializedPropertyAccessException, which is why onCreate and onResume both check
     * orientation first.
     */
    private lateinit var topLayout: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val viewModel = ViewModelProvider(
            this,
            SearchViewModelFactory(application)
        )
            .get(SearchViewModel::class.java)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val next = findViewById<ImageView>(R.id.nextMainSearch)
        val back = findViewById<ImageView>(R.id.backMainSearch)
        val play = findViewById<ImageView>(R.id.playMainSearch)
        val speaker = findViewById<ImageView>(R.id.speakerMainSearch)
        val repeat = findViewById<ImageView>(R.id.repeatMainSearch)
        val favorite = findViewById<ImageView>(R.id.favoriteMainSearch)
        val nti = findViewById<ImageView>(R.id.floatingActionButton)
        val fav = findViewById<LottieAnimationView>(R.id.favAnim)
        val sound = findViewById<LottieAnimationView>(R.id.speakerAnim)
        val serviceInterFace = HistoryClientBuilder().getClient().create() as ApiService
        // Requires the launching intent to carry extras; without them !! throws and onCreate
        // fails.
        val simpleSearch = intent.extras!!.getString("search")
        contactsRepository = DatabaseAdapter(this)
        theme = PreferenceStore()
        // Landscape leaves topLayout unassigned and uncolored.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            topLayout = findViewById(R.id.constraintLayout)
            topLayout.setBackgroundColor(PreferenceStore.getColor(this))
        }
        val contactRv = findViewById<RecyclerView>(R.id.searchRecylerview)
        val i = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Landscape lays the list out horizontally; portrait and any other orientation value use
        // vertical.
        layoutManager = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        else
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Latin input searches the English column, anything else the second language
        val contacts: ArrayList<Contacts> = if (ALPHANUMERIC_PATTERN.matcher(simpleSearch)
                .find()
        )
            // find() succeeds when the text ends in one or more ASCII letters, digits or
            // underscores. "water" and "पाणी 2" therefore search English, while "पाणी", "abc पाणी"
            // and an empty string go to the second language.
            contactsRepository.searchByEnglish(simpleSearch.toString()) else
            contactsRepository.searchBySecondLanguage(simpleSearch.toString())

        // enqueue returns at once and runs the request in the background, so the list below is
        // built without waiting; the package name is sent as a fixed string.
        serviceInterFace.saveHistory(
            PreferenceStore.getToken(this).toString(),
            simpleSearch.toString(),
            "com.velraRel.marathi"
        )
            .enqueue(object : Callback<SaveHistoryModel?> {

                // The result of saving the search history is not used
                override fun onResponse(
                    call: Call<SaveHistoryModel?>,
                    response: Response<SaveHistoryModel?>
                ) {
                }

                // A failed history save leaves the search results on screen unaffected.
                override fun onFailure(call: Call<SaveHistoryModel?>, t: Throwable) {
                }
            })

        val list = ContactsAdapter.contacts
        // Unlike the main screen's adapter, this one is not given the RecyclerView; it is attached
        // to it just below.
        adapter = ContactsAdapter(
            this,
            contacts,
            theme,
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
        // The fast scroller is built only after the adapter and layout manager are set on the
        // list.
        FastScrollerBuilder(contactRv).build()
        val book = findViewById<ImageView>(R.id.bookMainSearch)
        // Starts false and is passed only to AnimatedCheckClickListener.
        val search = AtomicBoolean(false)
        val settings = findViewById<ImageView>(R.id.settingsIcon)
        val editText = findViewById<EditText>(R.id.editTextSearch)
        val searchButton = findViewById<ImageView>(R.id.searchIcon)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        // ClickHandler here and BackClickListener for settings both receive the code 5.
        nti.setOnClickListener(ClickHandler(5, this))
        repeat.setOnClickListener(
            RepeatToggleListener(
                this,
                repeat
            )
        )
        book.setOnClickListener(
            AnimatedCheckClickListener(search, book, bookAnim, this)
        )
        // The editor action handler receives code 2 while the search button's listener receives 1.
        editText.setOnEditorActionListener(EditorActionHandler(editText, this, i, 2))
        searchButton.setOnClickListener(
            SearchClickListener2(
                editText,
                this,
                i,
                1
            )
        )
        settings.setOnClickListener(BackClickListener(5, this))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(
            requestCode, resultCode, intent
        )
        // Only request code 200 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {

                val pos = intent.getIntExtra("pos", 0)
                val action = intent.getStringExtra("action")
                // A missing badgeValue defaults to 1 and a missing pos to 0.
                val badge = intent.getIntExtra("badgeValue", 1)

                try {
                    // Example: pos 3 with action "back" opens index 2; any other action, including
                    // none, opens index 4 with the badge.
                    if (action == "back") adapter!!.openDetails(pos - 1)
                    else adapter!!.openDetailsWithBadge(pos + 1, badge)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    override fun onDestroy() {
        // Cleared before super so queued work does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // No null check: this relies on onCreate having reached the adapter assignment.
        adapter!!.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Same portrait guard as onCreate, since topLayout exists only in that orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            topLayout.setBackgroundColor(PreferenceStore.getColor(this))
    }

    companion object {
        /**
         * Anchored only at the end with $ and no ^, so under find() only the trailing run of
         * characters decides the match.
         */
        @JvmField val ALPHANUMERIC_PATTERN = Pattern.compile("[a-zA-Z_0-9]+$")
    }
}
