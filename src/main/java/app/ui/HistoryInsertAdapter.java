/*
 * Supplies Room's reusable insert for HistoryModel: nullif stores a bound id of 0 as NULL, and OR
 * IGNORE skips a row that breaks a constraint.
 */
package app.ui;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryInsertAdapter extends SharedSQLiteStatement {
    public HistoryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `HistoryModel` (`id`,`word`,`translate`) VALUES (nullif(?, 0),?,?)";
    }

}
