/*
 * Shows one dictionary entry received through intent extras: an image, two word labels, a
 * description whose sentences alternate between plain and red, and pronunciation audio. A stored
 * pronunciation preference picks the audio URL: 1 selects US, 2 selects AUS, and any other value
 * selects BR. onCreate either plays a one-shot preview or, when badgeValue isn't 1, starts looping
 * playback through togglePlayback, which shares mediaPlayer, isPlaying and mainHandler with
 * onPause. Translating selected text copies it, sends it to the history API, looks it up locally,
 * toasts the meaning and plays its audio.
 */
package com.velraRel.marathi

import android.content.ClipData
import android.content.ClipboardManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import androidx.core.content.ContextCompat
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import es.dmoral.toasty.Toasty
import app.ui.ApiService
import app.ui.BackClickListener
import app.ui.ClickHandler
import app.ui.ClickHandler3
import app.ui.DatabaseAdapter
import app.ui.DelayedPlayerTask
import app.ui.LikeClickListener
import app.ui.MediaPlayerFactory
import app.ui.MediaPreparedListener2
import app.ui.MenuClickListener
import app.ui.PlayerPreparedListener
import app.ui.PlayerPreparedListener2
import app.ui.PlayerReleaseTask
import app.ui.PlayerStartListener2
import app.ui.PreferenceStore
import app.ui.HistoryClientBuilder
import app.ui.SearchClickListener
import app.ui.SearchClickListener2
import app.ui.SearchEditorActionListener
import app.ui.ToggleClickListener
import app.ui.UnlikeClickListener

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import kotlin.math.max
import kotlin.math.min

import ru.nikartm.support.ImageBadgeView

class SecondActivity : AppCompatActivity() {
    lateinit var playButton: ImageView
    /**
     * Assigned only in togglePlayback, and each start replaces the previous reference with a fresh
     * MediaPlayer. The preview and Translate players are never stored here, so onPause releases
     * only the player togglePlayback created last.
     */
    lateinit var mediaPlayer: MediaPlayer
    @JvmField
    var usAudioUrl: String? = null
    @JvmField
    var brAudioUrl: String? = null
    @JvmField
    var ausAudioUrl: String? = null
    /**
     * Copied from the pos extra, defaulting to 0. Nothing in this class reads it afterwards.
     */
    @JvmField
    var position = 0
    lateinit var contentView: TextView
    lateinit var preferences: PreferenceStore
    lateinit var topLayout: ConstraintLayout
    /**
     * Starts at 1. onCreate overwrites it with the badgeValue extra only when that extra isn't 1.
     */
    @JvmField
    val badgeCount = AtomicInteger(1)
    /**
     * Set to true when togglePlayback starts a player and back to false by the next togglePlayback
     * call or by onPause. It decides which branch togglePlayback takes and matches the pause/play
     * icon.
     */
    @JvmField
    val isPlaying = AtomicBoolean(false)
    /**
     * Runs the 3000 ms tasks posted in onCreate. onPause removes everything queued on it with a
     * null token, so a task still waiting when the activity pauses never runs.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One-element array starting at 1, usable as a mutable int cell. This class only sets its
     * initial value.
     */
    @JvmField
    val playCounter = intArrayOf(1)

    /**
     * The order of steps matters: the view fields are bound and the audio URL fields are filled
     * from the extras before the preview or togglePlayback reads them. All click listeners receive
     * this activity.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)

        // Keeps the keyboard hidden on entry even though the layout has a search field, and keeps
        // the screen on while this activity is shown.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // setDefaultNightMode is process-wide, so this forces light mode for the whole app, not
        // just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Fetched once here so the selection callback below can copy the chosen text with it.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        playButton = findViewById(R.id.playMainSecond)
        val nextButton = findViewById<ImageView>(R.id.nextSecond)
        val backButton = findViewById<ImageView>(R.id.backSecond)
        val speaker = findViewById<ImageView>(R.id.speakerMainSecond)
        val repeatButton = findViewById<ImageBadgeView>(R.id.repeatMainSecond)
        val favButton = findViewById<ImageView>(R.id.favoriteMainSecond)
        val imageView = findViewById<ImageView>(R.id.img)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val nameView = findViewById<TextView>(R.id.item_name)
        val favButtonTouch = findViewById<TextView>(R.id.item_email)
        contentView = findViewById(R.id.decii)
        val favAnim = findViewById<LottieAnimationView>(R.id.favAnim)
        val speakerAnim = findViewById<LottieAnimationView>(R.id.speakerAnim)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        val scrollView = findViewById<ScrollView>(R.id.scrollViewSecond)


        // Missing extras fall back to defaults: id and pos to 0, the strings to null. The fa extra
        // fills nameView, en fills favButtonTouch, and fav later chooses between the like and
        // unlike listeners.
        val id = intent.getIntExtra("id", 0)
        val image = intent.getStringExtra("image")
        val enWord = intent.getStringExtra("en")
        val searchWord = intent.getStringExtra("fa")
        val content = intent.getStringExtra("desc")
        usAudioUrl = intent.getStringExtra("US_Audio")
        ausAudioUrl = intent.getStringExtra("AUS_Audio")
        brAudioUrl = intent.getStringExtra("BR_Audio")
        val cnWord = intent.getStringExtra("fav")
        position = intent.getIntExtra("pos", 0)
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        preferences = PreferenceStore()
        val dbAdapter = DatabaseAdapter(this)

        val bookButton = findViewById<ImageView>(R.id.bookMainSecond)
        val fab = findViewById<ImageView>(R.id.floatingActionButton)
        val setting = findViewById<ImageView>(R.id.settingsIcon)
        val etSearch = findViewById<EditText>(R.id.editTextSearch)
        topLayout = findViewById(R.id.constraintLayout)
        // The background colour comes from the stored preference. onResume repeats this call on
        // every return.
        topLayout.setBackgroundColor(PreferenceStore.getColor(this))

        // One API client is built per creation and shared by the like/unlike listeners and the
        // Translate history upload.
        val client = HistoryClientBuilder().build()
        val apiService: ApiService = client.create() as ApiService

        val imageLoader = Picasso.get()
        // A fresh flag for each screen, handed only to the book button's listener.
        val isLoading = AtomicBoolean(false)

        // Loads the image extra into imageView without Picasso's fade-in and with no completion
        // callback.
        val request: RequestCreator = imageLoader.load(image)
        request.noFade()
        request.into(imageView, null)

        nameView.text = searchWord
        favButtonTouch.text = enWord

        // Makes the description selectable, which is what lets the custom selection toolbar below
        // appear.
        contentView.setTextIsSelectable(true)

        // Defaults to 1 when the extra is absent. A value of 1 plays a single preview; any other
        // value turns on repeat mode.
        val newValue = intent.getIntExtra("badgeValue", 1)

        // Preview path. A factory-made player is prepared asynchronously with a prepared listener.
        // A task built from the same player is then posted to mainHandler to run 3000 ms later.
        if (newValue == 1) {
            try {
                if (PreferenceStore.getPronunciation(this) == 1) {
                    // String concatenation turns a null URL into the text "null" instead of
                    // passing null to Uri.parse.
                    val soundUri = Uri.parse("" + usAudioUrl)
                    val player = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                    player.setDataSource(this, soundUri)
                    player.prepareAsync()
                    player.setOnPreparedListener(PlayerStartListener2(player, 18))
                    mainHandler.postDelayed(PlayerReleaseTask(player, 9), 3000)
                } else {
                    if (PreferenceStore.getPronunciation(this) == 2) {
                        val soundUri = Uri.parse("" + ausAudioUrl)
                        val player = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                        player.setDataSource(this, soundUri)
                        player.prepareAsync()
                        player.setOnPreparedListener(MediaPreparedListener2(19, player))
                        mainHandler.postDelayed(DelayedPlayerTask(player, 10), 3000)
                    } else {
                        // Any pronunciation value other than 1 or 2 falls through to the BR URL.
                        val soundUri = Uri.parse("" + brAudioUrl)
                        val player = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                        player.setDataSource(this, soundUri)
                        player.prepareAsync()
                        player.setOnPreparedListener(PlayerStartListener2(player, 19))
                        mainHandler.postDelayed(PlayerReleaseTask(player, 10), 3000)
                    }
                }
            } catch (e: Exception) {
                // A failure while parsing the URL or setting the data source only prints a trace,
                // and the screen opens without a preview.
                e.printStackTrace()
            }
        } else {
            // badgeCount keeps the full value while the badge gets one less: a badgeValue of 3 stores 3
            // and passes 2.
            badgeCount.set(newValue)
            repeatButton.setBadgeValue(newValue - 1)
            // isPlaying is still false at this point, so togglePlayback takes its start branch and
            // builds the field player at once.
            togglePlayback()
        }

        // MenuClickListener serves three buttons, told apart by the integer: 2 here, 0 for
        // playButton and 1 for the settings icon.
        fab.setOnClickListener(MenuClickListener(this, 2))

        bookButton.setOnClickListener(ToggleClickListener(isLoading, this, bookButton, bookAnim))

        backButton.setOnClickListener(BackClickListener(7, this))

        nextButton.setOnClickListener(ClickHandler(7, this))

        // This listener also receives the badge view itself, not just the activity.
        repeatButton.setOnClickListener(ClickHandler3(this, repeatButton, 2))

        playButton.setOnClickListener(MenuClickListener(this, 0))

        var likeListener: View.OnClickListener? = null
        // Only the exact string "0" picks LikeClickListener. Any other value, including a missing
        // extra (null), picks UnlikeClickListener. Both get the same views, database, id, API and
        // word.
        if (cnWord == "0") {
            likeListener = LikeClickListener(favButton, favAnim, dbAdapter, id, apiService, this, enWord)
        } else {
            likeListener = UnlikeClickListener(favButton, favAnim, dbAdapter, id, apiService, this, enWord)
        }

        favButton.setOnClickListener(likeListener)

        var counter = 0
        // The !! throws if the desc extra is missing. split drops the dots, so each pass of the
        // loop appends one back; text with no dot yields a single piece that gains a trailing dot.
        val words = content!!.split(".")

        // Every second sentence is highlighted in red
        for (word in words) {
            val scrollTask: Runnable
            // Odd counters (the second piece, the fourth, and so on) get the red span. The span
            // ends at word.length, so the re-added dot keeps the default colour. For "A.B", "A."
            // is plain; in "B." the B is red and the dot is plain.
            if (counter % 2 != 0) {
                val spannable = SpannableString("$word.")
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)),
                    0,
                    word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                contentView.append(spannable)

                scrollTask = Runnable { scrollView.fullScroll(View.FOCUS_DOWN) }
            } else {
                val spannable = "$word."
                contentView.append(spannable)

                scrollTask = Runnable { scrollView.fullScroll(View.FOCUS_DOWN) }
            }
            // Each append posts a scroll to the bottom, and the view's queue runs these posts in
            // order.
            scrollView.post(scrollTask)
            counter++
        }
        // Posted after every downward scroll, so it runs last and leaves the description showing
        // from its top.
        scrollView.post { scrollView.fullScroll(View.FOCUS_UP) }

        // Replaces contentView's selection toolbar. It adds a Translate item with id 1 and removes
        // select-all, cut and share, leaving the other platform items.
        var customSelectionCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                menu.add(0, 1, 0, "Translate")
                menu.removeItem(android.R.id.selectAll) // Remove Select All option
                menu.removeItem(android.R.id.cut)       // Remove Cut option
                menu.removeItem(android.R.id.shareText) // Remove Share option
                return true
            }

            // Returns true although it changes nothing, which keeps the menu built in
            // onCreateActionMode.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
            }

            // Always returns false. For id 1 that happens after handling and finishing the mode.
            // Other ids return false at once so the platform handles its own items. An exception
            // in the handling also returns false, before finish is called.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                try {
                    when (item.itemId) {
                        1 -> {
                            val end: Int
                            val start: Int
                            val selStart: Int
                            val selEnd: Int

                            // Uses the live selection only while contentView has focus; otherwise
                            // it takes the whole text. min/max order the bounds of a backward
                            // drag, and max(0, …) lifts the -1 a TextView reports when nothing is
                            // selected. For example, selStart 12 and selEnd 5 give start 5 and end
                            // 12.
                            if (contentView.isFocused) {
                                selStart = contentView.selectionStart
                                selEnd = contentView.selectionEnd
                                start = max(0, min(selStart, selEnd))
                                end = max(0, max(selStart, selEnd))
                            } else {
                                start = 0
                                end = contentView.text.length
                            }

                            // The text is copied to the clipboard before any lookup, so the copy
                            // stays even if a later step throws.
                            val selectionText: CharSequence = contentView.text.subSequence(start, end)
                            val clip = ClipData.newPlainText("label", selectionText)
                            clipboard.setPrimaryClip(clip)



                                // Sends the stored token, the selected text and the package-name
                                // string to the history endpoint. SaveHistoryIgnoreCallback
                                // discards both outcomes, so nothing on screen waits on this call.
                                val storeToken = PreferenceStore.getToken(this@SecondActivity)

                                val call: Call<SaveHistoryModel> =
                                    apiService.saveHistory(storeToken.toString(), selectionText.toString(), "com.velraRel.marathi")

                                call.enqueue(SaveHistoryIgnoreCallback())

                            // With find() and the $ anchor, this is true when the text ends in one
                            // or more ASCII letters, digits or underscores. "xy abc" matches;
                            // "abc." does not, because of the final dot.
                            val pattern = WORD_PATTERN
                            val isLatinWord = pattern.matcher(selectionText.toString()).find()
                            // This catch covers every lookup branch. An exception from a query, a
                            // row read, the toast or player setup only prints a trace, and the
                            // copy and history request above still stand.
                            try {
                            // Text ending in ASCII word characters is looked up as a word, and the
                            // toast shows the row's email field. Other text goes through the
                            // translation lookups, and the toast shows the name field.
                            if (isLatinWord) {
                                // findWordFallback runs only when this primary search returns
                                // nothing. Its first row is then read without an emptiness check.
                                val checkEN = dbAdapter.findWord(selectionText.toString())

                                if (checkEN.isNotEmpty()) {

                                    // Only the first row is used, and a null email becomes empty
                                    // toast text. auto, auto2 and auto3 hold the US, AUS and BR
                                    // URLs, which are picked by the same preference values as in
                                    // onCreate.
                                    val Data: String = checkEN.get(0).email ?: ""
                                    val US: String? = checkEN.get(0).auto
                                    val AUS: String? = checkEN.get(0).auto2
                                    val BR: String? = checkEN.get(0).auto3

                                    val toast : Toast =
                                        Toasty.normal(
                                            this@SecondActivity,
                                            Data,
                                            Toast.LENGTH_LONG
                                        )
                                    toast.setGravity(Gravity.TOP, 0, 0)
                                    toast.show()

                                    try {
                                        if (PreferenceStore.getPronunciation(this@SecondActivity) == 1) {
                                            val soundUri = Uri.parse("" + US)
                                            // Each lookup builds its own MediaPlayer held only in
                                            // a local. The activity keeps no reference to it, so
                                            // onPause does not release it.
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerStartListener2(mPlayer, 20))
                                        } else if (PreferenceStore.getPronunciation(this@SecondActivity) == 2) {
                                            val soundUri = Uri.parse("" + AUS)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(MediaPreparedListener2(21, mPlayer))
                                        } else {
                                            val soundUri = Uri.parse("" + BR)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerPreparedListener(14, mPlayer))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // Reached only when findWord returned an empty result.
                                    val checkUS = dbAdapter.findWordFallback(selectionText.toString())

                                    val Data: String = checkUS.get(0).email ?: ""
                                    val US: String? = checkUS.get(0).auto
                                    val AUS: String? = checkUS.get(0).auto2
                                    val BR: String? = checkUS.get(0).auto3

                                    val toast : Toast = Toasty.normal(
                                        this@SecondActivity,
                                        Data,
                                        Toast.LENGTH_LONG
                                    )
                                    toast.setGravity(Gravity.TOP, 0, 0)
                                    toast.show()

                                    try {
                                        if (PreferenceStore.getPronunciation(this@SecondActivity) == 1) {
                                            val soundUri = Uri.parse("" + US)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerStartListener2(mPlayer, 21))
                                        } else if (PreferenceStore.getPronunciation(this@SecondActivity) == 2) {
                                            val soundUri = Uri.parse("" + AUS)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerStartListener2(mPlayer, 18))
                                        } else {
                                            val soundUri = Uri.parse("" + BR)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerPreparedListener2(18, mPlayer))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                // findTranslation runs first, and findTranslationFallback runs
                                // only when it returns nothing.
                                val checkENReverse = dbAdapter.findTranslation(selectionText.toString())

                                if (checkENReverse.isNotEmpty()) {

                                    // In this branch the name field is shown. It is passed on as a
                                    // nullable String, not defaulted to an empty string as in the
                                    // email branches.
                                    val Data: String? = checkENReverse.get(0).name
                                    val US: String? = checkENReverse.get(0).auto
                                    val AUS: String? = checkENReverse.get(0).auto2
                                    val BR: String? = checkENReverse.get(0).auto3

                                    val toast : Toast = Toasty.normal(
                                        this@SecondActivity,
                                        Data,
                                        Toast.LENGTH_LONG
                                    )
                                    toast.setGravity(Gravity.TOP, 0, 0)
                                    toast.show()

                                    try {
                                        if (PreferenceStore.getPronunciation(this@SecondActivity) == 1) {
                                            val soundUri = Uri.parse("" + US)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(MediaPreparedListener2(22, mPlayer))
                                        } else if (PreferenceStore.getPronunciation(this@SecondActivity) == 2) {
                                            val soundUri = Uri.parse("" + AUS)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerPreparedListener(15, mPlayer))
                                        } else {
                                            val soundUri = Uri.parse("" + BR)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerStartListener2(mPlayer, 22))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    val checkUSReverse = dbAdapter.findTranslationFallback(selectionText.toString())

                                    val Data: String? = checkUSReverse.get(0).name
                                    val US: String? = checkUSReverse.get(0).auto
                                    val AUS: String? = checkUSReverse.get(0).auto2
                                    val BR: String? = checkUSReverse.get(0).auto3

                                    val toast : Toast = Toasty.normal(
                                        this@SecondActivity,
                                        Data,
                                        Toast.LENGTH_LONG
                                    )
                                    toast.setGravity(Gravity.TOP, 0, 0)
                                    toast.show()

                                    try {
                                        if (PreferenceStore.getPronunciation(this@SecondActivity) == 1) {
                                            val soundUri = Uri.parse("" + US)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerStartListener2(mPlayer, 19))
                                        } else if (PreferenceStore.getPronunciation(this@SecondActivity) == 2) {
                                            val soundUri = Uri.parse("" + AUS)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerStartListener2(mPlayer, 17))
                                        } else {
                                            val soundUri = Uri.parse("" + BR)
                                            val mPlayer = MediaPlayer()
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            mPlayer.setDataSource(this@SecondActivity, soundUri)
                                            mPlayer.prepareAsync()
                                            mPlayer.setOnPreparedListener(PlayerPreparedListener2(17, mPlayer))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> return false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }

                // Closes the toolbar after Translate. A failure here is printed, and the method
                // still returns false.
                try {
                    // Release the action mode after action is performed
                    mode.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        }
        // Only selections inside contentView get this toolbar.
        contentView.customSelectionActionModeCallback = customSelectionCallback

        speaker.setOnClickListener(SearchClickListener2(speaker, speakerAnim, this, 2))

        // Both search entry points, the editor action and the icon tap, receive the same EditText,
        // input manager and integer 1.
        etSearch.setOnEditorActionListener(SearchEditorActionListener(etSearch, this, inputManager, 1))

        searchIcon.setOnClickListener(SearchClickListener(etSearch, this, inputManager, 1))

        setting.setOnClickListener(MenuClickListener(this, 1))


    }

    /**
     * Releases the field player, clears isPlaying, drops every pending mainHandler task and
     * restores the play icon, so the screen comes back stopped. All four steps share one try: if
     * togglePlayback never assigned mediaPlayer, the first access throws and the other three steps
     * are skipped.
     */
    public override fun onPause() {
        super.onPause()
        try {
            mediaPlayer.release()
            isPlaying.set(false)

            mainHandler.removeCallbacksAndMessages(null)

            playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stop branch only swaps the icon and clears the flag; it does not touch mediaPlayer. The
     * start branch sets the flag and pause icon first, then builds a new MediaPlayer into the
     * field from the URL the preference picks. If that setup throws, the trace is printed and the
     * flag and icon stay in the playing state.
     */
    fun togglePlayback() {
        if (isPlaying.get()) {
            playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play))
            isPlaying.set(false)
        } else {
            isPlaying.set(true)
            playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause))

            try {
                if (PreferenceStore.getPronunciation(this) == 1) {
                    val soundUri = Uri.parse("" + usAudioUrl)
                    mediaPlayer = MediaPlayer()
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mediaPlayer.setDataSource(this, soundUri)
                    mediaPlayer.prepareAsync()
                    // Unlike the preview and Translate players, this prepared listener receives
                    // the activity rather than the player.
                    mediaPlayer.setOnPreparedListener(PlayerPreparedListener2(19, this))
                } else {
                    if (PreferenceStore.getPronunciation(this) == 2) {
                        val soundUri = Uri.parse("" + ausAudioUrl)
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mediaPlayer.setDataSource(this, soundUri)
                        mediaPlayer.prepareAsync()
                        mediaPlayer.setOnPreparedListener(MediaPreparedListener2(24, this))
                    } else {
                        val soundUri = Uri.parse("" + brAudioUrl)
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mediaPlayer.setDataSource(this, soundUri)
                        mediaPlayer.prepareAsync()
                        mediaPlayer.setOnPreparedListener(PlayerPreparedListener(16, this))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks row id with status "1" on a success response without reading the body; a failure
     * leaves the status unchanged.
     */
    class SaveHistoryCallback(
        val adapter: DatabaseAdapter,
        val id: Int
    ) : Callback<SaveHistoryModel> {

        override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {
        }

        override fun onResponse(call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>) {
            // isSuccessful is Retrofit's check for a 2xx status code.
            if (!response.isSuccessful) return
            adapter.updateStatus("1", id)
        }
    }

    /**
     * Same effect as SaveHistoryCallback: status "1" on a success response, nothing on failure.
     */
    class SaveHistoryRetryCallback(
        val adapter: DatabaseAdapter,
        val id: Int
    ) : Callback<SaveHistoryModel> {

        override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {
        }

        override fun onResponse(call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>) {
            if (!response.isSuccessful) return
            adapter.updateStatus("1", id)
        }
    }

    /**
     * Used only for the Translate history upload. Both methods are empty, so the request is
     * fire-and-forget and no row status changes.
     */
    class SaveHistoryIgnoreCallback : Callback<SaveHistoryModel> {
        override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {
        }

        override fun onResponse(call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>) {
        }
    }

    companion object {
        @JvmField
        val WORD_PATTERN: Pattern = Pattern.compile("[a-zA-Z_0-9]+$")
    }

    /**
     * Runs after onCreate and again on every return to this screen, re-reading the stored colour
     * so a change made while the screen was hidden shows up.
     */
    public override fun onResume() {
        super.onResume()
        topLayout.setBackgroundColor(PreferenceStore.getColor(this))
    }
}
