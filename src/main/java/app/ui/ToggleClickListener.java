/*
 * Routes clicks for several screens through one listener whose behavior is chosen at construction.
 * onClick dispatches on type. Types 0 and 1 toggle the shared AtomicBoolean, save a list position
 * through PreferenceStore and show a Lottie animation, with a ResetVisibilityRunnable queued for
 * 3000 ms later. Type 2 hands off to onKindClick, which switches on kind. The audio kinds take a
 * Contacts row from the adapter's static list, choose its getAuto, getAuto2 or getAuto3 recording
 * by the pronunciation setting, and prepare a MediaPlayer asynchronously with a prepared listener
 * attached. The remaining kinds check the favorites count, request an image-read permission or
 * start another activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.AboutActivity;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.MainActivity;
import com.velraRel.marathi.R;
import com.velraRel.marathi.RankListActivity;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.SelectGameActivity;
import com.velraRel.marathi.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import www.sanju.motiontoast.MotionToast;

/**
 * One click listener for two screens: type 0 works with MainActivity, type 1 with SecondActivity,
 * fixed by the constructor used.
 *
 * The (kind, owner) constructor sets type 2: then kind picks the branch, and owner must be the type
 * that branch casts to: 0 ContactAdapter, 1 ContactsListAdapter, 2 FavoriteActivity, 3
 * FavoriteContactAdapter, 4 ContactsAdapter, 5 an ActivityResultLauncher, 6 SelectGameActivity,
 * and any other value SettingsActivity. A mismatched pair throws ClassCastException on click.
 */
public final class ToggleClickListener
implements View.OnClickListener {

    /**
     * MainActivity constructor, type 0. kind is set to 0 only to fill the final field, since kind
     * is read only when type is 2.
     */
    public ToggleClickListener(MainActivity mainActivity, AtomicBoolean atomicBoolean, ImageView imageView, LottieAnimationView lottieAnimationView) {
        this.type = 0;
        this.owner = mainActivity;
        this.checked = atomicBoolean;
        this.icon = imageView;
        this.animation = lottieAnimationView;
        this.kind = 0;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 and type 2 have a case; type 1 falls through to the SecondActivity code after the
        // switch.
        switch (this.type) {
            case 0:{
                // This cast holds because only the MainActivity constructor sets type 0.
                MainActivity mainActivity = (MainActivity) this.owner;
                AtomicBoolean atomicBoolean = this.checked;
                ImageView imageView = this.icon;
                LottieAnimationView lottieAnimationView = this.animation;
                int defaultValue = MainActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(atomicBoolean, "$checked");
                try {
                    LinearLayoutManager linearLayoutManager = mainActivity.layoutManager;
                    Intrinsics.checkNotNull(linearLayoutManager);
                    // Returns -1 (RecyclerView.NO_POSITION) when no item is fully visible, and
                    // that -1 is saved unchanged.
                    int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // First tap saves the first visible position, hides the icon, shows the animation
                    // and posts ResetVisibilityRunnable for 3000 ms later.
                    if (!atomicBoolean.get()) {
                        atomicBoolean.set(true);
                        Intrinsics.checkNotNull(mainActivity.preferences);
                        PreferenceStore.setSavedPosition(mainActivity, firstPos);
                        // 4 is View.INVISIBLE: the icon is hidden but keeps its layout space.
                        imageView.setVisibility(4);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                        // The runnable gets the same flag and views, so it sees the state this
                        // listener sets.
                        mainActivity.handler.postDelayed(new ResetVisibilityRunnable(atomicBoolean, imageView, lottieAnimationView, 1), 3000L);
                    } else {
                        // Second tap: clears the flag and stores 0. A runnable already posted by
                        // the first tap is not removed and still runs.
                        atomicBoolean.set(false);
                        Intrinsics.checkNotNull(mainActivity.preferences);
                        PreferenceStore.setSavedPosition(mainActivity, 0);
                    }
                }
                catch (Exception e) {
                    // Catches, among others, the NullPointerException from checkNotNull when the
                    // layout manager or preferences are null. If preferences is the null one on a
                    // first tap, the flag has already been set to true, so the next tap takes the
                    // else branch.
                    e.printStackTrace();
                }
                return;
            }
            case 2:
                onKindClick(view);
                return;
        }
        // Type 1 path. It has no case label, so it runs after the switch for any type other than 0
        // or 2.
        AtomicBoolean atomicBoolean = this.checked;
        // Only the SecondActivity constructor sets type 1, so this cast holds.
        SecondActivity secondActivity = (SecondActivity) this.owner;
        ImageView imageView = this.icon;
        LottieAnimationView lottieAnimationView = this.animation;
        Pattern pattern = SecondActivity.WORD_PATTERN;
        Intrinsics.checkNotNullParameter(atomicBoolean, "$checked");
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        try {
            if (!atomicBoolean.get()) {
                atomicBoolean.set(true);
                Intrinsics.checkNotNull(secondActivity.preferences);
                // Unlike type 0, the saved position is the activity's own position field rather
                // than a layout manager query.
                PreferenceStore.setSavedPosition(secondActivity, secondActivity.position);
                imageView.setVisibility(4);
                lottieAnimationView.setVisibility(0);
                lottieAnimationView.playAnimation();
                // Posted on the activity's mainHandler. The ResetVisibilityRunnable gets 4 as its
                // last argument here, where the MainActivity path passes 1.
                secondActivity.mainHandler.postDelayed(new ResetVisibilityRunnable(atomicBoolean, imageView, lottieAnimationView, 4), 3000L);
            } else {
                // Same else as type 0: clears the flag and saves 0 without touching the views.
                atomicBoolean.set(false);
                Intrinsics.checkNotNull(secondActivity.preferences);
                PreferenceStore.setSavedPosition(secondActivity, 0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SecondActivity constructor, type 1. The flag comes first here, the reverse of the
     * MainActivity constructor.
     */
    public ToggleClickListener(AtomicBoolean atomicBoolean, SecondActivity secondActivity, ImageView imageView, LottieAnimationView lottieAnimationView) {
        this.type = 1;
        this.checked = atomicBoolean;
        this.owner = secondActivity;
        this.icon = imageView;
        this.animation = lottieAnimationView;
        this.kind = 0;
    }

    /**
     * 0, 1 or 2, fixed by which constructor ran; it picks the branch in onClick.
     */
    public final int type;
    /**
     * Typed as Object because each type and kind stores a different class here; every branch casts
     * it to what it expects.
     */
    public final Object owner;
    /**
     * Null when type is 2, because the (kind, owner) constructor sets it that way.
     */
    public final AtomicBoolean checked;
    public final ImageView icon;
    public final LottieAnimationView animation;

    /**
     * Read only by onKindClick, so it matters only when type is 2.
     */
    public final int kind;

    /**
     * Runs the action for kind, and every case returns after its work. Exceptions in the four
     * audio cases are printed and swallowed; the other cases let them propagate to the caller.
     */
    private void onKindClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0: shows the loading animation in place of the shuffle button, then plays
                // the word at the first fully visible row.
                ContactAdapter adapter = (ContactAdapter) owner;
                try {
                    adapter.shuffleButton.setVisibility(4);
                    adapter.loadingAnimation.setVisibility(0);
                    adapter.loadingAnimation.playAnimation();
                    long delay = 2400;
                    // The VisibilitySwapRunnable runs 2400 ms later on the main thread, whether or
                    // not the audio starts.
                    new Handler(Looper.getMainLooper()).postDelayed(new VisibilitySwapRunnable(adapter, 0), delay);
                    // A -1 here makes contactsList.get throw IndexOutOfBoundsException. The outer
                    // catch handles it after the animation has already started.
                    int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // A static field of ContactAdapter, shared by every instance.
                    List<Contacts> contactsList = ContactAdapter.contacts;
                    Contacts contacts = contactsList.get(position);
                    MediaPlayer mediaPlayer;
                    // 3 is AudioManager.STREAM_MUSIC.
                    int streamType = 3;
                    Context context = adapter.context;
                    // Play the recording that matches the chosen pronunciation
                    if (PreferenceStore.getPronunciation(context) == 1) {
                        // Concatenating with "" turns a null recording value into the text "null"
                        // before parsing.
                        Uri uri = Uri.parse(contacts.getAuto() + "");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(streamType);
                        try {
                            mediaPlayer.setDataSource(adapter.context, uri);
                            try {
                                mediaPlayer.prepareAsync();
                                // Runs only if setDataSource succeeded; otherwise the outer catch
                                // prints the error and neither prepareAsync nor the listener is
                                // reached.
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(1, mediaPlayer));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // getPronunciation is read a second time here. 2 selects getAuto2, and any
                        // other value, such as 0 or 3, falls through to getAuto3.
                        if (PreferenceStore.getPronunciation(context) == 2) {
                            Uri uri = Uri.parse(contacts.getAuto2() + "");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(streamType);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    // streamType - 2 is 3 - 2 = 1.
                                    mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(streamType - 2, mediaPlayer));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse(contacts.getAuto3() + "");
                            mediaPlayer = new MediaPlayer();
                            // The same stream as streamType above, written as the literal 3.
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 3));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                // Kind 1: resets the adapter's two flags and button icons, scrolls one row forward
                // and plays that row's recording.
                ContactsListAdapter adapter = (ContactsListAdapter) owner;
                try {
                    adapter.isVisible = false;
                    adapter.isEnabled = false;
                    // favoriteButton gets the repeat drawable and shareButton the play drawable.
                    adapter.favoriteButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                    adapter.shareButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                    int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = adapter.layoutManager;
                    // Example: first fully visible row 4 scrolls to 5 and plays item 5, and row -1
                    // goes to 0. On the last row, get below throws after the scroll and icon
                    // changes have already happened.
                    int nextPosition = position + 1;
                    layoutManager.scrollToPositionWithOffset(nextPosition, 20);
                    List<Contacts> contactsList = ContactsListAdapter.contacts;
                    Contacts contacts = contactsList.get(nextPosition);
                    MediaPlayer mediaPlayer;
                    Context context = adapter.context;
                    // Play the next word in the chosen pronunciation
                    if (PreferenceStore.getPronunciation(context) == 1) {
                        Uri uri = Uri.parse(contacts.getAuto() + "");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(adapter.context, uri);
                            try {
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(4, mediaPlayer));
                                // A DelayedPlayerTask for the same player is posted 3000 ms later
                                // on the main thread; each pronunciation branch posts its own task
                                // class.
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(mediaPlayer, 3), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (PreferenceStore.getPronunciation(context) == 2) {
                            Uri uri = Uri.parse(contacts.getAuto2() + "");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 6));
                                    // The same 3000 ms follow-up as the first branch, here with
                                    // PlayerReleaseTask.
                                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 4), 3000L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse(contacts.getAuto3() + "");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new PlayerPreparedListener2(5, mediaPlayer));
                                    // The third branch's 3000 ms follow-up uses PlayerRunnable3
                                    // for the same player.
                                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable3(mediaPlayer, 3), 3000L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                // Kind 2: starts the game with the favorites only when there are at least 4 of
                // them.
                FavoriteActivity favoriteActivity = (FavoriteActivity) owner;
                // Example: 3 favorites show the error toast and return, while 4 go on to build the
                // intent.
                if (favoriteActivity.favorites.size() < 4) {
                    Typeface typeface = ResourcesCompat.getFont(favoriteActivity.getApplicationContext(), R.font.inter_medium);
                    MotionToast.Companion.createColorToast(favoriteActivity, "Error", "At least 4 words must be in favorites!", 2, typeface);
                    return;
                }
                Intent intent = new Intent(favoriteActivity, SelectGameActivity.class);
                intent.putExtra("id", 1);
                intent.putExtra("fromFavorite", true);
                // putParcelableArrayListExtra takes an ArrayList, so the favorites are copied into
                // a new one.
                intent.putParcelableArrayListExtra("favList", new ArrayList<>(favoriteActivity.favorites));
                favoriteActivity.startActivity(intent);
                return;
            }
            case 3: {
                // Kind 3: the same steps as kind 0, using FavoriteContactAdapter, its static
                // contacts list and a ResetViewsRunnable after 2400 ms.
                FavoriteContactAdapter adapter = (FavoriteContactAdapter) owner;
                try {
                    adapter.shuffleButton.setVisibility(4);
                    adapter.loadingAnimation.setVisibility(0);
                    adapter.loadingAnimation.playAnimation();
                    long delay = 2400;
                    new Handler(Looper.getMainLooper()).postDelayed(new ResetViewsRunnable(adapter, 8), delay);
                    // As in kind 0, a -1 position makes get throw, and the outer catch prints it.
                    int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    List<Contacts> contactsList = FavoriteContactAdapter.contacts;
                    Contacts contacts = contactsList.get(position);
                    MediaPlayer mediaPlayer;
                    Context context = adapter.context;
                    // Pronunciation 1, 2 or anything else picks getAuto, getAuto2 or getAuto3, as
                    // in kind 0. No follow-up task is posted in this kind.
                    if (PreferenceStore.getPronunciation(context) == 1) {
                        Uri uri = Uri.parse(contacts.getAuto() + "");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(adapter.context, uri);
                            try {
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 11));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (PreferenceStore.getPronunciation(context) == 2) {
                            Uri uri = Uri.parse(contacts.getAuto2() + "");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 7));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse(contacts.getAuto3() + "");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new PlayerPreparedListener2(9, mediaPlayer));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                // Kind 4: the same steps as kind 1, using ContactsAdapter and its static contacts
                // list. position + 1 is computed twice, once for the scroll and once for the
                // lookup.
                ContactsAdapter adapter = (ContactsAdapter) owner;
                try {
                    adapter.isVisible = false;
                    adapter.isEnabled = false;
                    adapter.favoriteButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                    adapter.shareButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                    int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = adapter.layoutManager;
                    layoutManager.scrollToPositionWithOffset(position + 1, 20);
                    List<Contacts> contactsList = ContactsAdapter.contacts;
                    Contacts contacts = contactsList.get(position + 1);
                    Context context = adapter.context;
                    MediaPlayer mediaPlayer;
                    if (PreferenceStore.getPronunciation(context) == 1) {
                        Uri uri = Uri.parse(contacts.getAuto() + "");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(adapter.context, uri);
                            try {
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(11, mediaPlayer));
                                // Each pronunciation branch here posts a different follow-up task
                                // class 3000 ms later, all with the same player.
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(mediaPlayer, 2), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (PreferenceStore.getPronunciation(context) == 2) {
                            Uri uri = Uri.parse(contacts.getAuto2() + "");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 14));
                                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable2(mediaPlayer, 3), 3000L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse(contacts.getAuto3() + "");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(adapter.context, uri);
                                try {
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(16, mediaPlayer));
                                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(mediaPlayer, 9), 3000L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 5: {
                // Kind 5: owner must be an ActivityResultLauncher that accepts a permission name
                // string.
                ActivityResultLauncher launcher = (ActivityResultLauncher) owner;
                // API 33 and up asks for READ_MEDIA_IMAGES; older versions ask for
                // READ_EXTERNAL_STORAGE.
                launcher.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 6: {
                // Kind 6: opens the rank list without finishing SelectGameActivity, so back
                // returns to it.
                SelectGameActivity selectGameActivity = (SelectGameActivity) owner;
                selectGameActivity.startActivity(new Intent(selectGameActivity, RankListActivity.class));
                return;
            }
            default: {
                // Any other kind, such as 7 or -1, lands here, and owner must then be a
                // SettingsActivity.
                SettingsActivity settingsActivity = (SettingsActivity) owner;
                settingsActivity.startActivity(new Intent(settingsActivity, AboutActivity.class));
                // Finishing removes SettingsActivity from the back stack, so back from
                // AboutActivity doesn't return to it.
                settingsActivity.finish();
                return;
            }
        }
    }

    /**
     * Generic constructor, type 2. The three fields used only by types 0 and 1 are set to null.
     */
    public ToggleClickListener(int kind, Object owner) {
        this.type = 2;
        this.kind = kind;
        this.owner = owner;
        this.checked = null;
        this.icon = null;
        this.animation = null;
    }
}
