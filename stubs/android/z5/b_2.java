// Replaces the toast library that the code calls as z5.b_2 (a_2.a(activity, title, message,
// style, font): style 1 for a plain message, 2 for an error), which no registry here serves. Its
// shape is that of a Kotlin companion whose constant arguments the minified build folded away, so
// which real call it stands for can't be told: the called names stay. It shows an
// android.widget.Toast with "title: message" in the given font, red for an error.
package z5;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

public final class b_2 {
    private b_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static void a(Activity activity, String title, String message, int style, Typeface font) {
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
