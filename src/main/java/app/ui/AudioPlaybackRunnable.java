/*
 * Groups several jobs into one Runnable, with the mode choosing the job and three untyped slots
 * cast to match it. Modes 0 and 2 walk a list of items and give each item's audio three seconds.
 * For each item they post a main-thread job and advance a shared index, and they stop early once
 * the adapter's isEnabled flag reads false. Mode 1 clears a checked flag and shows an image in
 * place of an animation view. Any other mode passes a failure on to a Retrofit callback.
 */
package app.ui;

import app.playback.PreparePlaybackTask;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

public final class AudioPlaybackRunnable implements Runnable {
    public final int mode;
    /**
     * Each mode casts owner, payload and extra differently: adapter, list and index; flag, image
     * and animation; or call, callback and throwable. The creator must pass objects that match the
     * mode, or run throws a ClassCastException.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public AudioPlaybackRunnable(Object obj, Object obj2, Object obj3, int idx) {
        this.mode = idx;
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Plays every item's audio in turn, scrolling the list along, until playback is switched off
                ContactsListAdapter contactsListAdapter = (ContactsListAdapter) this.owner;
                java.util.List<Contacts> list = (java.util.List) this.payload;
                AtomicInteger atomicInteger = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(contactsListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(list, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger, "$itemIndex");
                // The flag is set true before the loop starts. It is read once at the top of each
                // item, so the loop only ends early when it reads false there. A clip already
                // playing is not stopped by this check.
                contactsListAdapter.isEnabled = true;
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    // A new player is created for each item. A PlayerReleaseTask for it is posted
                    // to the main looper with a three-second delay, which matches the three-second
                    // sleep that spaces the items below.
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!contactsListAdapter.isEnabled) {
                            mediaPlayer.pause();
                            // The play icon is restored through the main looper, so the view is
                            // changed on the main thread whichever thread runs this loop.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ImageView imageView = contactsListAdapter.shareButton;
                                Context context = contactsListAdapter.context;
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The scroll job is posted before the index is incremented, and it reads the
                    // index minus one. Once the increment has run, it targets the item now
                    // playing. For example, an index of 2 becomes 3, and the scroll goes to row 2.
                    new Handler(Looper.getMainLooper()).post(new PlaybackUpdateRunnable(contactsListAdapter, atomicInteger, 1));
                    atomicInteger.getAndIncrement();
                    String auto = contacts.getAuto();
                    // Concatenating with an empty string turns a null audio value into the text
                    // "null", so Uri.parse never receives null.
                    Uri parse = Uri.parse("" + auto);
                    // 3 is AudioManager.STREAM_MUSIC.
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsListAdapter.context, parse);
                        // Preparation is asynchronous, and the sleep gives each item three seconds
                        // before the loop creates the next player.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(5, mediaPlayer));
                        Thread.sleep(3000L);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return;
            case 1:
                final AtomicBoolean atomicBoolean = (AtomicBoolean) this.owner;
                ImageView imageView2 = (ImageView) this.payload;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.extra;
                int i = FavoriteActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(atomicBoolean, "$checked");
                // Resets the checked flag, shows the image and hides the animation view. INVISIBLE
                // keeps the animation view's layout space.
                atomicBoolean.set(false);
                imageView2.setVisibility(View.VISIBLE);
                lottieAnimationView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.owner;
                java.util.List<Contacts> list2 = (java.util.List) this.payload;
                AtomicInteger atomicInteger2 = (AtomicInteger) this.extra;
                // Follows the same flow as mode 0, but for ContactsAdapter. The job posted for
                // each item is a PreparePlaybackTask built with the shared index, and the prepared
                // listener is a MediaPreparedListener2.
                ArrayList<Contacts> arrayList = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(list2, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger2, "$itemIndex");
                contactsAdapter.isEnabled = true;
                for (Contacts contacts2 : list2) {
                    MediaPlayer mediaPlayer2 = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer2, 0), 3000L);
                    try {
                        if (!contactsAdapter.isEnabled) {
                            mediaPlayer2.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                contactsAdapter.shareButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new PreparePlaybackTask(contactsAdapter, 4, atomicInteger2));
                    atomicInteger2.getAndIncrement();
                    String auto2 = contacts2.getAuto();
                    Uri parse2 = Uri.parse("" + auto2);
                    mediaPlayer2.setAudioStreamType(3);
                    try {
                        mediaPlayer2.setDataSource(contactsAdapter.context, parse2);
                        mediaPlayer2.prepareAsync();
                        mediaPlayer2.setOnPreparedListener(new MediaPreparedListener2(17, mediaPlayer2));
                        Thread.sleep(3000L);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                return;
            // Any mode above 2 comes here. In this case owner must be the Retrofit call, payload
            // its callback and extra the Throwable.
            default:
                // Hands the failure to the callback together with the outer call
                Call call = (Call) this.owner;
                ((Callback) this.payload).onFailure(call, (Throwable) this.extra);
                return;
        }
    }
}
