/*
 * Creates the history insert and delete statements on the given Room database.
 */
package app.ui;

import androidx.room.RoomDatabase;

public final class HistoryDao implements HistoryQueries {
    public HistoryDao(RoomDatabase database) {
        new HistoryInsertAdapter(database);
        new HistoryDeleteAdapter(database);
    }
}
