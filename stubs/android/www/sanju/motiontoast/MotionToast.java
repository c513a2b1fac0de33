// Replaces the MotionToast library (titled toasts), which no registry here serves:
// MotionToast.Companion.createColorToast(activity, title, message, style, font), style 1 for a plain
// message, 2 for an error.
// It shows an android.widget.Toast with "title: message" in the given font, red for an error.
package www.sanju.motiontoast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

public final class MotionToast {
    private MotionToast() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static void createColorToast(Activity activity, String title, String message, int style, Typeface font) {
            TextView text = new TextView(activity);
            text.setText(title + ": " + message);
            text.setTypeface(font);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(style == 2 ? Color.RED : Color.DKGRAY);
            text.setPadding(32, 16, 32, 16);
            Toast toast = new Toast(activity);
            toast.setView(text);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
