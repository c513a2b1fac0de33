/*
 * Binds a list of GameRankModel entries to rank cards. onCreateViewHolder inflates item_rank
 * without attaching it, and RankViewHolder looks up the rank text, email text and card once per
 * view. onBindViewHolder paints the card a random opaque color, shows the rank as text and shows a
 * shortened email. The list is kept by reference, so getItemCount follows its current size.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.GameRankModel;
import com.velraRel.marathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class RankAdapter extends RecyclerView.Adapter {
    public final ArrayList<GameRankModel> ranks;

    public final class RankViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView emailText;
        public TextView rankText;

        public RankViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.rankIntTv);
            // A missing view id makes this check throw NullPointerException while the holder is
            // being created.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.rankIntTv)");
            this.rankText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.rankEmailTv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.rankEmailTv)");
            this.emailText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.cardRank);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.cardRank)");
            this.cardView = (CardView) findViewById3;
        }
    }

    public RankAdapter(ArrayList<GameRankModel> arrayList) {
        this.ranks = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.ranks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        CardView cardView = rankViewHolder.cardView;
        // A new Random on every bind means a card gets a different color each time it is rebound,
        // for example after scrolling back; nextInt(256) keeps each channel in 0 to 255.
        Random random = new Random();
        cardView.setCardBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        rankViewHolder.rankText.setText(String.valueOf(this.ranks.get(position).getRank()));
        // With limit 0 the split has no cap, so for "a@b@c" the list is [a, b, c] and get(1)
        // yields only "b"; an address without "@" makes get(1) throw.
        List emailParts = StringsKt.split(this.ranks.get(position).getUser_email(), new String[]{"@"}, false, 0);
        TextView textView = rankViewHolder.emailText;
        StringBuilder sb = new StringBuilder();
        String user_email = this.ranks.get(position).getUser_email();
        // first five characters of the address, then the domain
        IntRange range = new IntRange(0, 4);
        Intrinsics.checkNotNullParameter(user_email, "<this>");
        String substring;
        // The range 0..4 is never empty, so the else branch always runs and takes exactly five
        // characters.
        if (range.isEmpty()) {
            substring = "";
        } else {
            // The end index is last + 1 = 5, so an address shorter than five characters throws
            // StringIndexOutOfBoundsException.
            substring = user_email.substring(Integer.valueOf(0).intValue(), Integer.valueOf(range.getLast()).intValue() + 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        // For example "abcdefg@host" is shown as "abcde...@host".
        textView.setText(sb.append(substring).append("...@").append(emailParts.get(1)).toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "p0");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_rank, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new RankViewHolder(inflate);
    }
}
