/*
 * Routes a click to one of two behaviors chosen by kind, casting owner and payload to the types
 * that behavior expects. Kind 0 treats owner as FavoriteActivity and payload as an ImageView; it
 * flips the adapter's repeatEnabled flag and swaps the icon to match. Any other kind treats owner
 * as GuessTheVoiceActivity and payload as the random word list, and plays the audio of its first
 * entry. A kind paired with the wrong objects fails with ClassCastException at the cast.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击事件监听器，用于区分不同页面的点击处理逻辑。
 */
public final class ClickActionListener implements View.OnClickListener {
    // kind决定执行哪个分支
    public final int kind;
    public final AppCompatActivity owner;
    /**
     * Has no fixed type: it is an ImageView for kind 0 and a list of Contacts for every other
     * kind.
     */
    public final Object payload;
    /**
     * 点击事件处理方法。
     * @param view 被点击的视图。
     */
    @Override
    public void onClick(View view) {
        switch (kind)
        {
            case 0:
                ImageView playbackToggleIcon = (ImageView) payload;
                // 切换适配器中的重复标志并更新图标drawable
                FavoriteActivity activity = (FavoriteActivity) owner;
                int i = FavoriteActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                FavoriteContactAdapter adapter = activity.adapter;
                // Throws if the activity's adapter has not been created yet.
                Intrinsics.checkNotNull(adapter);
                // The icon shows the new state. Turning repeat off sets the repeat drawable, and
                // turning it on sets repeat_enable.
                if (adapter.repeatEnabled) {
                    FavoriteContactAdapter adapter2 = activity.adapter;
                    Intrinsics.checkNotNull(adapter2);
                    adapter2.repeatEnabled = false;
                    playbackToggleIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.repeat));
                } else {
                    FavoriteContactAdapter adapter3 = activity.adapter;
                    Intrinsics.checkNotNull(adapter3);
                    adapter3.repeatEnabled = true;
                    playbackToggleIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.repeat_enable));
                }
                break;
            default:
                // 播放随机列表中第一个单词的音频
                GuessTheVoiceActivity guessActivity = (GuessTheVoiceActivity) owner;
                List<Contacts> contacts = (List<Contacts>) payload;
                int j = GuessTheVoiceActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(guessActivity, "this$0");
                Intrinsics.checkNotNullParameter(contacts, "$randomList");
                PreferenceStore audioPrefs = guessActivity.prefs;
                // A null prefs field means it was never assigned, and the thrown exception names
                // it sharedPrefs.
                if (audioPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                // Only the first entry is read, so an empty list throws IndexOutOfBoundsException.
                // The values from getAuto, getAuto2 and getAuto3 go to playAudioClip together with
                // the prefs.
                String usAuto = contacts.get(0).getAuto();
                String ukAuto = contacts.get(0).getAuto2();
                String caAuto = contacts.get(0).getAuto3();
                guessActivity.playAudioClip(audioPrefs, usAuto, ukAuto, caAuto);


                return;

        }

    }

    // 构造器，用于初始化监听器
    public ClickActionListener(AppCompatActivity owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
