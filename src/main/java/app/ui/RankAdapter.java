package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.GameRankModel;
import com.velraRel.marathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lists game ranks with a shortened e-mail address per row.
 */
public final class RankAdapter extends RecyclerView.e_2 {
    public final ArrayList<GameRankModel> ranks;

    public final class RankViewHolder extends RecyclerView.c0_2 {
        public CardView cardView;
        public TextView emailText;
        public TextView rankText;

        public RankViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.rankIntTv);
            r4.f_2.e(findViewById, "itemView.findViewById(R.id.rankIntTv)");
            this.rankText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.rankEmailTv);
            r4.f_2.e(findViewById2, "itemView.findViewById(R.id.rankEmailTv)");
            this.emailText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.cardRank);
            r4.f_2.e(findViewById3, "itemView.findViewById(R.id.cardRank)");
            this.cardView = (CardView) findViewById3;
        }
    }

    /**
     * The list is kept as passed in, so changes to it show only after the adapter is notified.
     */
    public RankAdapter(ArrayList<GameRankModel> arrayList) {
        this.ranks = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final int a() {
        return this.ranks.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final void c(RecyclerView.c0_2 holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        CardView cardView = rankViewHolder.cardView;
        Random random = new Random();
        // A new random opaque colour is picked on every bind, so a row's colour changes whenever
        // it is rebound during scrolling.
        cardView.setCardBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        rankViewHolder.rankText.setText(String.valueOf(this.ranks.get(position).getRank()));
        List emailParts = x4.l_2.p0(this.ranks.get(position).getUser_email(), new String[]{"@"});
        TextView textView = rankViewHolder.emailText;
        StringBuilder sb = new StringBuilder();
        String user_email = this.ranks.get(position).getUser_email();
        // first five characters of the address, then the domain
        u4.c_2 range = new u4.c_2(0, 4);
        r4.f_2.f(user_email, "<this>");
        String substring;
        if (range.isEmpty()) {
            substring = "";
        } else {
            // The upper bound plus one is the exclusive end, so bounds 0..4 keep five characters.
            // For example, "abcdefg@D" becomes "abcde...@D".
            substring = user_email.substring(Integer.valueOf(0).intValue(), Integer.valueOf(range.c).intValue() + 1);
            r4.f_2.e(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        // The text after the ellipsis comes from element 1 of emailParts.
        textView.setText(sb.append(substring).append("...@").append(emailParts.get(1)).toString());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final RecyclerView.c0_2 d(RecyclerView recyclerView) {
        r4.f_2.f(recyclerView, "p0");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_rank, recyclerView, false);
        r4.f_2.e(inflate, "view");
        return new RankViewHolder(inflate);
    }
}
