/*
 * Test helper that reproduces Android's activity start-up under Robolectric. launch opens the
 * manifest's launcher activity and follows any activity that finished after starting another; next
 * starts what an activity started last. Each start registers the Picasso provider and installs
 * ShadowMediaPlayer hooks. These hooks record every data source into audio and every created
 * player into players, two shared static lists that the tests clear between steps.
 */
package com.velraRel.marathi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts activities the way Android does (the launcher's intent, or a started one). */
public final class AppStart {
    /** The audio the app handed to a MediaPlayer, in order (ShadowMediaPlayer.DataSource's text). */
    public static final List<String> audio = new ArrayList<>();
    /** The MediaPlayers the app made, in order. */
    public static final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

    static {
        // Android's Retrofit hands its callbacks to the main looper; it knows Android by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName initialises the class, which runs Retrofit's platform detection now,
            // while the name is changed.
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            // Restored in finally, so only Retrofit's class initialisation sees Dalvik, even if
            // loading fails.
            System.setProperty("java.vm.name", vm);
        }
    }

    private AppStart() {
    }

    /** Starts the manifest's launcher activity; returns the activity that ends up on screen. */
    public static Activity launch() {
        audio.clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // follow walks on through launcher activities that finish right after starting the next
        // one.
        return follow(start(intent));
    }

    /** Builds the activity that the intent names, up to resumed and visible. */
    public static Activity start(Intent intent) {
        // Android creates the manifest's content providers before any activity; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velraRel.marathi.com.squareup.picasso");
        // Robolectric's MediaPlayer plays nothing it wasn't told of: every sound lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            audio.add(source.toString());
            // MediaInfo(500, 0): a 500 ms duration and no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        try {
            // The intent must name an explicit component; otherwise getComponent is null and this
            // line throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create and resume; visible attaches the window so
            // views can be clicked.
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** While the activity has finished after starting another one, goes on to that one. */
    public static Activity follow(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // peek leaves the intent queued. Only when the activity is finishing is the intent taken
        // with get and followed in turn.
        if (activity.isFinishing() && next != null) {
            return follow(start(shadowOf(activity).getNextStartedActivity()));
        }
        return activity;
    }

    /** Starts the activity that the given one started last (and consumes that intent). */
    public static Activity next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
        }
        return start(next);
    }

    /** How many of the players that were given a sound are not released yet. */
    public static long unreleasedSounds() {
        // Release puts a shadow player in the END state. Players never given a data source are not
        // counted.
        return players.stream().filter(p -> shadowOf(p).getDataSource() != null && shadowOf(p).getState() != ShadowMediaPlayer.State.END).count();
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
