/*
 * Binds Category objects to card views in a RecyclerView, with one CategoryViewHolder per inflated
 * category_item layout. Each bind fills the name and translation text, loads the picture through
 * Picasso, attaches a click listener, and sets the card colour from the CATEGORY_POS_KEY integer
 * in PREFS_FILE.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.Category;
import com.velraRel.marathi.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows categories as cards. Positions 0 and 1 get fixed bundled icons, and the card matching the
 * saved category position is highlighted.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held, not copied, so the caller's edits to the list change what getItemCount and the next
     * bind see once the adapter is notified.
     */
    public List<Category> categories;
    public final PreferenceStore prefs;

    public CategoryAdapter(Context context, ArrayList categories, PreferenceStore prefs) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.categories = categories;
        this.prefs = prefs;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches holder views itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.category_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new CategoryViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Category category = this.categories.get(position);
        categoryViewHolder.nameView.setText(category.getName());
        // The translation goes into the view held as emailView.
        categoryViewHolder.emailView.setText(category.getTranslate());
        // Concatenating with an empty string makes the image value a String whatever its type; a
        // null img becomes the text "null".
        String str = "" + category.getImg();
        RequestCreator request;
        // When the position is 0 or 1, the fixed icons are used whatever img holds. Every other
        // value loads from img.
        if (categoryViewHolder.getAdapterPosition() == 0) {
            Picasso picasso = Picasso.get();
            request = picasso.load("file:///android_asset/pictures/cat_favorites.png");
        } else if (categoryViewHolder.getAdapterPosition() == 1) {
            Picasso picasso = Picasso.get();
            request = picasso.load("file:///android_asset/pictures/cat_history.png");
        } else {
            request = Picasso.get().load(str);
        }
        // No callback is passed, so load failures are not reported here.
        request.into(categoryViewHolder.imageView, null);
        // Each bind attaches a new listener built from this holder, adapter and category,
        // replacing the one left from the holder's previous item.
        categoryViewHolder.card.setOnClickListener(new MultiActionClickListener(categoryViewHolder, this, category, 1));
        PreferenceStore preferenceStore = this.prefs;
        Context context = this.context;
        // getClass() here only throws a NullPointerException when prefs is null; the preferences
        // are then read directly instead of through PreferenceStore.
        preferenceStore.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, the same file that PreferenceStore uses.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        // With nothing saved, the default 0 highlights the card at position 0.
        int categoryPosition = sharedPreferences.getInt("CATEGORY_POS_KEY", 0);
        // Both branches set a colour, so a recycled holder never keeps the highlight of the item
        // it showed before. The saved position is read on each bind, so a new value shows only
        // when items are rebound.
        if (categoryPosition == categoryViewHolder.getAdapterPosition()) {
            categoryViewHolder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.light_blue));
        } else {
            categoryViewHolder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.light_whit));
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView nameView;
        public ImageView imageView;
        public TextView emailView;

        /**
         * Looks up the four child views once per holder; each checkNotNullExpressionValue throws
         * if the layout lacks that id.
         */
        public CategoryViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.layouti);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.layouti)");
            this.card = (CardView) findViewById;
            View findViewById2 = view.findViewById(R.id.item_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.item_name)");
            this.nameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.img);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.img)");
            this.imageView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.item_email);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.item_email)");
            this.emailView = (TextView) findViewById4;
        }
    }
}
