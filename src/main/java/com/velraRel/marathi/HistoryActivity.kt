/*
 * Lists the user's saved history from the server and lets each entry be deleted or played.
 * onCreate prepares the window and views, wires the click handlers and enqueues the history
 * request. HistoryFetchCallback then stores the entries in arrayList and builds historyAdapter
 * with a delete handler and a play handler. A delete goes to the server, and DeleteHistoryCallback
 * updates arrayList and refreshes historyAdapter, so both lateinit fields must already be set by a
 * successful fetch. The play handler looks the entry up in a local database, toasts an email or
 * name, and prepares a MediaPlayer from the audio field the pronunciation setting picks.
 */
package com.velraRel.marathi

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.ApiService
import app.ui.ClearHistoryClickListener
import app.ui.ClickHandler
import app.ui.DeleteClickListener
import app.ui.DatabaseAdapter
import app.ui.EditorActionHandler
import app.ui.HistoryClientBuilder
import app.ui.ItemAdapter
import app.ui.MediaPreparedListener
import app.ui.MediaPreparedListener2
import app.ui.PlayerPreparedListener
import app.ui.PlayerPreparedListener2
import app.ui.PlayerStartListener2
import app.ui.PreferenceStore
import app.ui.SearchClickListener2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import es.dmoral.toasty.Toasty
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryActivity : AppCompatActivity() {
    /**
     * Filled by HistoryFetchCallback and shrunk by DeleteHistoryCallback. Being lateinit, it
     * throws if read before a fetch reply has arrived, and it stays unset after onFailure.
     */
    lateinit var arrayList: ArrayList<HistoryListModelApi>
    /**
     * Built when the history reply arrives; DeleteHistoryCallback calls notifyDataSetChanged on
     * it.
     */
    private lateinit var historyAdapter: ItemAdapter
    /**
     * Used with find(), so only the end of an id must be letters, digits or underscores: "ab-c1"
     * matches on "c1", while "ab-c!" and an empty id do not.
     */
    private val idPattern = Pattern.compile("[a-zA-Z_0-9]+$")

    companion object {
        const val INITIAL_INDEX = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        // Keeps the keyboard closed when the screen opens, even though a search field is present,
        // and stops the display from sleeping while this activity is shown.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Forces the light theme; AppCompat applies this default to the app's activities, not only
        // to this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val subCategoryRv: RecyclerView = findViewById(R.id.subCategoryRv)

        // Initialize DatabaseAdapter and other helpers
        val databaseAdapter = DatabaseAdapter(this)
        val viewDataHelper = PreferenceStore()

        // Initialize ApiService
        val historyClient = HistoryClientBuilder().build().create()

        // Initialize views
        val pd = findViewById<LottieAnimationView>(R.id.progressBar)
        val setting = findViewById<ImageView>(R.id.settingsIcon)
        val floatingActionButton = findViewById<ImageView>(R.id.floatingActionButton)
        val searchView = findViewById<EditText>(R.id.editTextSearch)
        val imageView3 = findViewById<ImageView>(R.id.searchIcon)
        val cleanAll =findViewById<FloatingActionButton>(R.id.floatingActionButtonCleanAll)
        // Initialize input method manager
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout)
        constraintLayout.setBackgroundColor(PreferenceStore.getColor(this))


        floatingActionButton.setOnClickListener(ClickHandler(4, this))
        setting.setOnClickListener(DeleteClickListener(5, this))

        // Set editor action listener
        searchView.setOnEditorActionListener(EditorActionHandler(searchView, this, imm, 1))

        // Set click listener for imageView3
        imageView3.setOnClickListener(SearchClickListener2(searchView, this, imm, 0))

        // Load the saved history list
        historyClient.getHistoryList(PreferenceStore.getToken(this).toString(),"com.velraRel.marathi")
            .enqueue(
                HistoryFetchCallback(
                    pd,
                    this@HistoryActivity,
                    cleanAll,
                    subCategoryRv,
                    historyClient,
                    viewDataHelper,
                    databaseAdapter
                )
            )



        // cleanAll is the same button that HistoryFetchCallback makes visible once a reply to the
        // history request arrives.
        cleanAll.setOnClickListener(
            ClearHistoryClickListener(
                this@HistoryActivity,
                historyClient,
                viewDataHelper,
                subCategoryRv
            )
        )
    }

    /**
     * Handles the reply to the history request, hides the loading animation and sets arrayList and
     * historyAdapter from the reply.
     */
    private class HistoryFetchCallback(
        private val progressBar: LottieAnimationView,
        private val activity: HistoryActivity,
        private val floatingActionButton: FloatingActionButton,
        private val recyclerView: RecyclerView,
        private val apiService: ApiService,
        private val viewDataHelper: PreferenceStore,
        private val databaseAdapter: DatabaseAdapter
    ) : Callback<HistoryModelApi> {

        override fun onResponse(call: Call<HistoryModelApi>, response: Response<HistoryModelApi>) {

            progressBar.visibility = View.GONE

            // Retrofit calls onResponse for HTTP errors too, with a null body; that case yields an
            // empty list, so the screen still gets an adapter and shows no rows.
            activity.arrayList = response.body()?.obj_list ?: ArrayList()

            // The clear-all button appears after any reply, including one with no entries.
            floatingActionButton.visibility = View.VISIBLE

            // Initialize ItemAdapter with click handlers
            activity.historyAdapter = ItemAdapter(
                activity.arrayList,
                HistoryItemClickHandler(
                    apiService,
                    viewDataHelper,
                    activity
                ),
                PlayAudioHandler(
                    activity,
                    databaseAdapter,
                    viewDataHelper
                )
            )

            recyclerView.adapter = activity.historyAdapter


        }

        /**
         * The progress bar hides and a toast says so; arrayList stays uninitialised.
         */
        override fun onFailure(call: Call<HistoryModelApi>, t: Throwable) {
            progressBar.visibility = View.GONE
            Toasty.normal(activity, "The history could not be loaded", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Delete handler that the adapter calls with an entry and its position. It asks the server to
     * delete the entry by object_id and passes the position to DeleteHistoryCallback without a
     * recycler view, which selects that callback's single-row path.
     */
    private class HistoryItemClickHandler(
        private val apiService: ApiService,
        private val viewDataHelper: PreferenceStore,
        private val activity: HistoryActivity
    ) : Function2<HistoryListModelApi, Int, Unit> {
        override fun invoke(p1: HistoryListModelApi, p2: Int) {
            apiService.deleteHistory(PreferenceStore.getToken(activity).toString(),p1.object_id,"com.velraRel.marathi")
                .enqueue(
                    DeleteHistoryCallback(
                        activity,
                        p2
                    )
                )
        }
    }

    /**
     * Updates the screen after a delete reply. With no recyclerView it removes the row at
     * position; when one is given, the list is left as it is and only the view's visibility can
     * change.
     */
    class DeleteHistoryCallback(
        private val activity: HistoryActivity,
        private val position: Int,
        private val recyclerView: RecyclerView? = null
    ) : Callback<SaveHistoryModel> {
        override fun onResponse(call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>) {

            // A row's own delete (no recycler view given) takes that row out of the list.
            if (recyclerView == null) activity.arrayList.removeAt(position)
            // Rebinds every row rather than one, so it covers both the removal above and the
            // clear-all path, where nothing was removed.
            activity.historyAdapter.notifyDataSetChanged()
            // Clear all: the recycler view is hidden when the position equals the last index of
            // arrayList, so the list shows empty once the reply for the last entry arrives.
            if (position == activity.arrayList.size - 1) {
                // On the single-row path recyclerView is null and this does nothing; for example,
                // deleting position 2 of 3 leaves size 2 and last index 1, so the check fails
                // anyway.
                recyclerView?.visibility = View.INVISIBLE
            }

        }

        /**
         * A failed delete leaves arrayList and the screen unchanged, with no message.
         */
        override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {
        }
    }

    /**
     * Play handler that the adapter calls with an entry. It finds the entry's contact in the local
     * database, shows it in a toast at the top of the screen and prepares its audio.
     */
    private class PlayAudioHandler(
        private val activity: HistoryActivity,
        private val databaseAdapter: DatabaseAdapter,
        private val viewDataHelper: PreferenceStore
    ) : Function1<HistoryListModelApi, Unit> {
        override fun invoke(p1: HistoryListModelApi) {

            // Each of the six branches below assigns this and onPreparedListener exactly once
            // before the listener is attached.
            val mediaPlayer: MediaPlayer
            val onPreparedListener: MediaPlayer.OnPreparedListener
            var audioUrl: String
            var alternateContact = false

            // Ids of letters, digits and underscores show the contact's email, others its name
            val matcher = activity.idPattern.matcher(p1.object_id)
            // With "ab-c1", found is true and the email lookups run; with "hello!" the name
            // lookups run.
            val found = matcher.find()
            // Any exception here is only logged, so the tap can end with no toast and no sound.
            // This covers a failed lookup, a failed setDataSource, or contacts[0] when the
            // alternate query also returns nothing.
            try {
                if (found) {

                    var contacts = databaseAdapter.queryContacts(p1.object_id)
                    if (contacts.isNotEmpty()) {

                        val name = contacts[0].email ?: ""
                        Toasty.normal(activity, name, Toast.LENGTH_LONG).apply {
                            setGravity(Gravity.TOP, 0, 0)
                        }.show()
                    }else {
                        // The first query found no row, so the code falls back to the alternate
                        // query and records this, which later selects a different prepared
                        // listener.
                        alternateContact = true
                        contacts = databaseAdapter.queryContactsAlternate(p1.object_id)
                        val name = contacts[0].email ?: ""
                        Toasty.normal(activity, name, Toast.LENGTH_LONG).apply {
                            setGravity(Gravity.TOP, 0, 0)
                        }.show()
                    }
                    // Setting 1 reads auto, setting 2 reads auto2 and any other value reads auto3;
                    // a null field becomes the text "null" in the template.
                    if(PreferenceStore.getPronunciation(activity) ==1){
                        audioUrl = "${contacts[0].auto}"
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.apply {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                            setDataSource(activity, Uri.parse(audioUrl))
                            // Returns at once; the work after preparation is left to the listener
                            // attached after these branches.
                            prepareAsync()
                        }
                        // The listener class and the number it gets depend on which query supplied
                        // the contact.
                        onPreparedListener = if (alternateContact) {
                            PlayerPreparedListener2(12, mediaPlayer)
                        } else {
                            PlayerPreparedListener2(11, mediaPlayer)
                        }
                    }else if(PreferenceStore.getPronunciation(activity) ==2){
                        audioUrl = "${contacts[0].auto2}"
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.apply {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                            setDataSource(activity, Uri.parse(audioUrl))
                            prepareAsync()
                        }
                        onPreparedListener = if (alternateContact) {
                            MediaPreparedListener2(12, mediaPlayer)
                        } else {
                            PlayerStartListener2(mediaPlayer, 14)
                        }
                    }else{
                        audioUrl = "${contacts[0].auto3}"
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.apply {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                            setDataSource(activity, Uri.parse(audioUrl))
                            prepareAsync()
                        }
                        onPreparedListener = if (alternateContact) {
                            PlayerPreparedListener(10, mediaPlayer)
                        } else {
                            MediaPreparedListener(mediaPlayer, 11)
                        }
                    }

                }else {

                    // Same flow as the email path, but keyed on name, and the toast shows the
                    // contact's name.
                    var contacts = databaseAdapter.queryContactsByName(p1.object_id)
                    if (contacts.isNotEmpty()) {
                        val name = contacts[0].name
                        Toasty.normal(activity, name, Toast.LENGTH_LONG).apply {
                            setGravity(Gravity.TOP, 0, 0)
                        }.show()

                    } else {
                        alternateContact = true
                        contacts = databaseAdapter.queryContactsByNameAlternate(p1.object_id)
                        val name = contacts[0].name
                        Toasty.normal(activity, name, Toast.LENGTH_LONG).apply {
                            setGravity(Gravity.TOP, 0, 0)
                        }.show()
                    }

                    // Same pronunciation choice as the email path, but each case is paired with
                    // different listeners and numbers.
                    if(PreferenceStore.getPronunciation(activity) ==1){
                        audioUrl = "${contacts[0].auto}"
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.apply {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                            setDataSource(activity, Uri.parse(audioUrl))
                            prepareAsync()
                        }
                        onPreparedListener = if (alternateContact) {
                            MediaPreparedListener2(13, mediaPlayer)
                        } else {
                            PlayerStartListener2(mediaPlayer, 15)
                        }
                    }else if(PreferenceStore.getPronunciation(activity) ==2){
                        audioUrl = "${contacts[0].auto2}"
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.apply {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                            setDataSource(activity, Uri.parse(audioUrl))
                            prepareAsync()
                        }
                        onPreparedListener = if (alternateContact) {
                            MediaPreparedListener2(11, mediaPlayer)
                        } else {
                            MediaPreparedListener(mediaPlayer, 12)
                        }
                    }else{
                        audioUrl = "${contacts[0].auto3}"
                        mediaPlayer = MediaPlayer()
                        mediaPlayer.apply {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                            setDataSource(activity, Uri.parse(audioUrl))
                            prepareAsync()
                        }
                        onPreparedListener = if (alternateContact) {
                            PlayerPreparedListener(9, mediaPlayer)
                        } else {
                            PlayerPreparedListener2(13, mediaPlayer)
                        }
                    }

                }
                // One attach covers all six branches, and it runs only if nothing above threw.
                mediaPlayer.setOnPreparedListener(onPreparedListener)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
