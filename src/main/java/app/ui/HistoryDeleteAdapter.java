package app.ui;

import androidx.room.RoomDatabase;
import z0.d;

public final class HistoryDeleteAdapter extends d {
    public HistoryDeleteAdapter(RoomDatabase database) {
        super(database,0);
    }

    @Override
    public final String createQuery() {
        // Removes the rows whose id equals the one bound value; an id with no row deletes nothing.
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
