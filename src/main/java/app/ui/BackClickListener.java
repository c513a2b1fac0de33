/*
 * Serves as one click handler for several screens; kind, fixed at construction, picks a branch and
 * the type that target is cast to. Kinds 1 and 3 flip the favourite flag of the first completely
 * visible word in the local database. They also save it through the adapter's playerController and
 * show a wave animation for 3 s in prevButton's place. Kind 4 closes the word game with RESULT_OK,
 * kind 5 opens Settings over search, and every other kind returns SecondActivity's position to its
 * caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheWordActivity;
import com.velraRel.marathi.SearchActivity;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several screens. The kind picks the branch, and target must be the
 * type that branch casts it to: 1 ContactAdapter, 3 FavoriteContactAdapter, 4
 * GuessTheWordActivity, 5 SearchActivity, any other value SecondActivity.
 */
public final class BackClickListener implements View.OnClickListener {
    /**
     * Every value without its own case, 2 and 0 included, goes to the SecondActivity branch.
     */
    public final int kind;
    /**
     * Cast before the null check, so a wrong pairing with kind throws ClassCastException on the
     * click, outside any try.
     */
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The favourite button of the category list: toggles the visible word's "fav"
                // and sends it to the server while the animation shows in the button's place.
                ContactAdapter contactAdapter = (ContactAdapter) target;
                Intrinsics.checkNotNullParameter(contactAdapter, "this$0");
                try {
                    contactAdapter.prevButton.setVisibility(View.INVISIBLE);
                    contactAdapter.waveAnimation.setVisibility(View.VISIBLE);
                    contactAdapter.waveAnimation.playAnimation();
                    // Posted before the word lookup, so it runs after 3 s even when the lookup
                    // below throws.
                    new Handler(Looper.getMainLooper()).postDelayed(new VisibilitySwapRunnable(contactAdapter, 1), 3000L);
                    // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully
                    // visible; get(-1) then throws and the catch prints it. Neither the database
                    // nor the server is updated, while the animation still plays.
                    Contacts contacts = ContactAdapter.contacts.get(contactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    // A fav other than "0" or "1", null included, leaves the database as it is,
                    // yet the save below is still sent.
                    if (Intrinsics.areEqual(contacts.getFav(), "0")) {
                        contactAdapter.callback.updateFavorite("1", contacts.getId());
                    } else if (Intrinsics.areEqual(contacts.getFav(), "1")) {
                        contactAdapter.callback.updateFavorite("0", contacts.getId());
                    }
                    // Sends the stored token, the word's name, its id as text and the package
                    // name; SaveHistoryCallback receives the database adapter and the id for the
                    // response.
                    contactAdapter.playerController.saveFavorite(String.valueOf(PreferenceStore.getToken(contactAdapter.context)), contacts.getName(), String.valueOf(contacts.getId()), "com.velraRel.marathi").enqueue(new SecondActivity.SaveHistoryCallback(contactAdapter.callback, contacts.getId()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 3: {
                // Same as kind 1, on the favourites list.
                FavoriteContactAdapter favoriteContactAdapter = (FavoriteContactAdapter) target;
                Intrinsics.checkNotNullParameter(favoriteContactAdapter, "this$0");
                try {
                    favoriteContactAdapter.prevButton.setVisibility(View.INVISIBLE);
                    favoriteContactAdapter.waveAnimation.setVisibility(View.VISIBLE);
                    favoriteContactAdapter.waveAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        favoriteContactAdapter.prevButton.setVisibility(View.VISIBLE);
                        favoriteContactAdapter.waveAnimation.setVisibility(View.INVISIBLE);
                    }, 3000L);
                    Contacts contacts = FavoriteContactAdapter.contacts.get(favoriteContactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    if (Intrinsics.areEqual(contacts.getFav(), "0")) {
                        favoriteContactAdapter.callback.updateFavorite("1", contacts.getId());
                    } else if (Intrinsics.areEqual(contacts.getFav(), "1")) {
                        favoriteContactAdapter.callback.updateFavorite("0", contacts.getId());
                    }
                    // Unlike kind 1, the callback receives the adapter and the whole Contacts.
                    favoriteContactAdapter.playerController.saveFavorite(String.valueOf(PreferenceStore.getToken(favoriteContactAdapter.context)), contacts.getName(), String.valueOf(contacts.getId()), "com.velraRel.marathi").enqueue(new SaveHistoryCallback2(favoriteContactAdapter, contacts));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 4: {
                GuessTheWordActivity guessTheWordActivity = (GuessTheWordActivity) target;
                Intrinsics.checkNotNullParameter(guessTheWordActivity, "this$0");
                // The empty Intent carries no data back to the caller.
                guessTheWordActivity.setResult(Activity.RESULT_OK, new Intent());
                guessTheWordActivity.finish();
                return;
            }
            case 5: {
                SearchActivity searchActivity = (SearchActivity) target;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Search is not finished, so back from Settings returns to it.
                searchActivity.startActivity(new Intent(searchActivity, SettingsActivity.class));
                return;
            }
            default: {
                SecondActivity secondActivity = (SecondActivity) target;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                try {
                    // Read by the list that opened the page (request 200): "back" opens pos - 1.
                    Intent intent = new Intent();
                    intent.putExtra("pos", secondActivity.position);
                    intent.putExtra("action", "back");
                    // Set before finish, since the result is delivered to the caller when this
                    // activity finishes.
                    secondActivity.setResult(Activity.RESULT_OK, intent);
                    secondActivity.finish();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }
}
