/*
 * Supplies Room's reusable statement that deletes the HistoryModel row whose id is bound to the
 * single placeholder.
 */
package app.ui;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteAdapter extends SharedSQLiteStatement {
    public HistoryDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
