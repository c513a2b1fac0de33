/*
 * Dialog that shows a selected text together with its entry from DatabaseAdapter and plays its
 * recording. The constructor stores the text. onCreateView inflates the layout, and onStart makes
 * the window full width, transparent and top-aligned. onViewCreated runs the lookup, fills the
 * translation and description views, calls playAudio once and wires the speaker icon to a click
 * listener that gets the same recording values. Text ending in an ASCII letter, digit or
 * underscore is looked up by word and shows the entry's email field; other text is looked up by
 * name and shows its name. Destroying the dialog's view finishes the host activity.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WordDialogFragment extends DialogFragment {

    public final String selectedText;
    /**
     * Anchored only at the end, so find() succeeds when the text ends with at least one letter,
     * digit or underscore. "x1" and "a b" match; "café" and "ab!" don't.
     */
    public final Pattern wordPattern;

    public WordDialogFragment(String str) {
        Intrinsics.checkNotNullParameter(str, "selectedText");
        this.selectedText = str;
        this.wordPattern = Pattern.compile("[a-zA-Z_0-9]+$");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the DialogFragment places the view itself.
        return layoutInflater.inflate(R.layout.fragment_dialog, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // Any destruction of the view, including a dismissal, finishes the host activity.
        requireActivity().finish();
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window2 = this.requireDialog().getWindow();
        if (!(window2 == null)) {
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
            window2.setLayout(-1, -2);
        }
        Window window3 = this.requireDialog().getWindow();
        if (!(window3 == null)) {
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
            // background shows.
            window3.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window4 = this.requireDialog().getWindow();
        if (!(window4 == null)) {
            // 48 is Gravity.TOP.
            window4.setGravity(48);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // FinishOnBackCallback receives this fragment. It is registered against the view
        // lifecycle, so the dispatcher drops it when the view is destroyed.
        FinishOnBackCallback finishOnBackCallback = new FinishOnBackCallback(this);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner != null) {
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, finishOnBackCallback);
            DatabaseAdapter databaseAdapter = new DatabaseAdapter(requireContext());
            // Only passed on to playAudio and the click listeners; getPronunciation itself is
            // called statically.
            PreferenceStore preferenceStore = new PreferenceStore();
            TextView copiedText = view.findViewById(R.id.copiedTxt);
            TextView translatedText = view.findViewById(R.id.translatedTxt);
            ImageView speakerImage = view.findViewById(R.id.speakerMain);
            LottieAnimationView speakerAnimation = view.findViewById(R.id.speakerAnim);
            TextView descriptionText = view.findViewById(R.id.descriptionTxt);
            copiedText.setText(this.selectedText);

            Matcher matcher = this.wordPattern.matcher(this.selectedText);
            // find() runs once, and its result picks word lookup versus name lookup.
            boolean isMatched = matcher.find();

            try {
                // Every second "."-separated part of the description is shown in red.
                if (isMatched) {
                    // Only the first matching row is used; the others are ignored.
                    ArrayList<Contacts> contacts = databaseAdapter.findByWord(this.selectedText);
                    if (!contacts.isEmpty()) {
                        String email = contacts.get(0).getEmail();
                        // A null translation is shown as empty text.
                        if (email == null) {
                            email = "";
                        }
                        String auto = contacts.get(0).getAuto();
                        String auto2 = contacts.get(0).getAuto2();
                        String auto3 = contacts.get(0).getAuto3();
                        String decen = contacts.get(0).getDecen();
                        String[] array = new String[]{"."};
                        // Splits on every "." with no limit. For example, "A. B. C" gives "A", "
                        // B" and " C", and " B" is drawn red. A trailing "." yields a last empty
                        // piece, which still gets a "." appended.
                        List captureTemplates = StringsKt.split(decen, array, false, 0);
                        int i = 0;
                        for (Object obj1 : captureTemplates) {
                            if (i % 2 != 0) {
                                SpannableString spannableString1 = new SpannableString((String) obj1 + ".");
                                Context context = requireContext();
                                int color = ContextCompat.getColor(context, R.color.red);
                                // The span stops before the appended ".", so the dot keeps the
                                // default color; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                                spannableString1.setSpan(new ForegroundColorSpan(color), 0, ((String) obj1).length(), 33);
                                descriptionText.append(spannableString1);
                                i++;
                                continue;
                            }
                            descriptionText.append((String) obj1 + ".");
                            i++;
                        }
                        translatedText.setText(email);

                        // Plays once as the dialog opens; the speaker listener gets the same three
                        // recording values to play again on tap.
                        playAudio(preferenceStore, auto, auto2, auto3);
                        speakerImage.setOnClickListener(new AnimateHideClickListener(speakerImage, speakerAnimation, this, preferenceStore, auto, auto2, auto3));
                    } else {
                        // Fallback when the word lookup finds nothing. An empty result here makes
                        // get(0) throw, and the catch below prints it.
                        ArrayList<Contacts> contacts2 = databaseAdapter.findByWordFallback(this.selectedText);
                        String translated = contacts2.get(0).getEmail();
                        if (translated == null) {
                            translated = "";
                        }
                        translatedText.setText(translated);

                        String auto = contacts2.get(0).getAuto();
                        String auto2 = contacts2.get(0).getAuto2();
                        String auto3 = contacts2.get(0).getAuto3();
                        String decen = contacts2.get(0).getDecen();
                        String[] array = new String[]{"."};
                        List captureTemplates = StringsKt.split(decen, array, false, 0);
                        int i = 0;
                        for (Object obj1 : captureTemplates) {
                            if (i % 2 != 0) {
                                SpannableString spannableString1 = new SpannableString((String) obj1 + ".");
                                Context context = requireContext();
                                int color = ContextCompat.getColor(context, R.color.red);
                                spannableString1.setSpan(new ForegroundColorSpan(color), 0, ((String) obj1).length(), 33);
                                descriptionText.append(spannableString1);
                                i++;
                                continue;
                            }
                            descriptionText.append((String) obj1 + ".");
                            i++;
                        }
                        playAudio(preferenceStore, auto, auto2, auto3);
                        speakerImage.setOnClickListener(new AnimateRevealClickListener(speakerImage, speakerAnimation, this, preferenceStore, auto, auto2, auto3));
                    }
                } else {
                    // Text not ending in a letter, digit or underscore is looked up by name, and
                    // the name is shown as the translation.
                    ArrayList<Contacts> contacts = databaseAdapter.findByName(this.selectedText);
                    if (!contacts.isEmpty()) {
                        String contactName = contacts.get(0).getName();
                        String auto = contacts.get(0).getAuto();
                        String auto2 = contacts.get(0).getAuto2();
                        String auto3 = contacts.get(0).getAuto3();
                        translatedText.setText(contactName);
                        String decen = contacts.get(0).getDecen();
                        String[] array = new String[]{"."};
                        List captureTemplates = StringsKt.split(decen, array, false, 0);
                        int i = 0;
                        for (Object obj1 : captureTemplates) {
                            if (i % 2 != 0) {
                                SpannableString spannableString1 = new SpannableString((String) obj1 + ".");
                                Context context = requireContext();
                                int color = ContextCompat.getColor(context, R.color.red);
                                spannableString1.setSpan(new ForegroundColorSpan(color), 0, ((String) obj1).length(), 33);
                                descriptionText.append(spannableString1);
                                i++;
                                continue;
                            }
                            descriptionText.append((String) obj1 + ".");
                            i++;
                        }
                        playAudio(preferenceStore, auto, auto2, auto3);
                        speakerImage.setOnClickListener(new StartAnimationClickListener(speakerImage, speakerAnimation, this, preferenceStore, auto, auto2, auto3));
                    } else {
                        // Name fallback; as with the word fallback, an empty result throws at
                        // get(0).
                        ArrayList<Contacts> contacts2 = databaseAdapter.findByNameFallback(this.selectedText);
                        String firstContactName = contacts2.get(0).getName();
                        String auto = contacts2.get(0).getAuto();
                        String auto2 = contacts2.get(0).getAuto2();
                        String auto3 = contacts2.get(0).getAuto3();
                        translatedText.setText(firstContactName);
                        String decen = contacts2.get(0).getDecen();
                        String[] array = new String[]{"."};
                        List captureTemplates = StringsKt.split(decen, array, false, 0);
                        int i = 0;
                        for (Object obj1 : captureTemplates) {
                            if (i % 2 != 0) {
                                SpannableString spannableString1 = new SpannableString((String) obj1 + ".");
                                Context context = requireContext();
                                int color = ContextCompat.getColor(context, R.color.red);
                                spannableString1.setSpan(new ForegroundColorSpan(color), 0, ((String) obj1).length(), 33);
                                descriptionText.append(spannableString1);
                                i++;
                                continue;
                            }
                            descriptionText.append((String) obj1 + ".");
                            i++;
                        }
                        playAudio(preferenceStore, auto, auto2, auto3);
                        // Each of the four lookup branches wires the speaker icon with its own
                        // listener class.
                        speakerImage.setOnClickListener(new MultiActionClickListener2(speakerImage, speakerAnimation, this, preferenceStore, auto, auto2, auto3));
                    }
                }
            } catch (Exception exception) {
                // A failure stops the filling of views, leaving only what was set before it, and
                // playAudio may not have run.
                exception.printStackTrace();
            }
        } else {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
    }

    /**
     * Picks the recording by the pronunciation setting: 1 uses auto, 2 uses auto2 and any other
     * value uses auto3. If setDataSource or prepareAsync throws, the player is released and no
     * listener is attached.
     */
    public final void playAudio(PreferenceStore preferenceStore, String auto, String auto2, String auto3) {
        MediaPlayer mediaPlayer;
        Uri uri;
        MediaPlayer.OnPreparedListener onPreparedListener;
        if (PreferenceStore.getPronunciation(requireContext()) == 1) {
            // Prepending "" turns a null value into the text "null" before parsing.
            uri = Uri.parse("" + auto);
            mediaPlayer = MediaPlayerFactory.create(3);
            try {
                mediaPlayer.setDataSource(requireContext(), uri);
                mediaPlayer.prepareAsync();
                onPreparedListener = new PlayerPreparedListener(6, mediaPlayer);
            } catch (Exception exception) {
                exception.printStackTrace();
                mediaPlayer.release();
                return;
            }
        } else if (PreferenceStore.getPronunciation(requireContext()) == 2) {
            uri = Uri.parse("" + auto2);
            mediaPlayer = MediaPlayerFactory.create(3);
            try {
                mediaPlayer.setDataSource(requireContext(), uri);
                mediaPlayer.prepareAsync();
                onPreparedListener = new PlayerStartListener2(mediaPlayer, 8);
            } catch (Exception exception) {
                exception.printStackTrace();
                mediaPlayer.release();
                return;
            }
        } else {
            uri = Uri.parse("" + auto3);
            mediaPlayer = MediaPlayerFactory.create(3);
            try {
                mediaPlayer.setDataSource(requireContext(), uri);
                mediaPlayer.prepareAsync();
                onPreparedListener = new MediaPreparedListener(mediaPlayer, 5);
            } catch (Exception exception) {
                exception.printStackTrace();
                mediaPlayer.release();
                return;
            }
        }
        try {
            // Attached after prepareAsync has started, for whichever branch succeeded.
            mediaPlayer.setOnPreparedListener(onPreparedListener);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static final int DEFAULT_VALUE =
            0;
}
