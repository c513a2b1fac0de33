package z0;

public abstract class d extends androidx.room.SharedSQLiteStatement {
    // Both constructor variants only check the database argument.
    public d(androidx.room.RoomDatabase database, int kind) {
        super(database);
        // This check runs only after the superclass constructor has already received database.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
    }
}
