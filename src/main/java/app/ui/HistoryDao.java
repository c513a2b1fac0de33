package app.ui;

import app.playback.AppDatabase;

public final class HistoryDao implements HistoryDaoContract {
    /**
     * Both statement helpers are built on the same database and are not kept in a field.
     */
    public HistoryDao(AppDatabase database) {
        new HistoryInsertAdapter(database);
        new HistoryDeleteAdapter(database);
    }
}
