package app.ui;

import app.playback.AppDatabase;
import app.playback.DatabaseOpenHelper;

public final class HistoryDeleteAdapter extends DatabaseOpenHelper {
    public HistoryDeleteAdapter(AppDatabase database) {
        super(database,0);
    }

    @Override
    public final String createQuery() {
        // Removes the rows whose id equals the one bound value; an id with no row deletes nothing.
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
