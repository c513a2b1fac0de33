package com.velraRel.marathi;

import app.ui.HistoryQueries;
import app.ui.HistoryDao;

import android.content.Context;
import android.database.Cursor;

import androidx.activity.n_2;

import app.builders.BuildableList;
import app.builders.BuildableMap;
import app.builders.BuildableSet;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyMaps;
import app.helper.OpenHelper;
import app.migration.SchemaMigration;
import app.schema.TableSchema;
import app.sqlite.DatabaseConnection;
import app.util.SetHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.playback.DatabaseTables;
import app.playback.OpenHelperDelegate;
import app.playback.DatabaseConfig;

public final class DataBase_Impl extends DataBase {
    /**
     * Volatile so that a HistoryDao published inside the lock in historyDao is seen fully built by
     * threads that read it without locking.
     */
    public volatile HistoryDao daoInstance;

    @Override // app.playback.DatabaseBase
    public final OpenHelper createOpenHelper(DatabaseConfig databaseConfig) {
        // The delegate receives the callback below; onValidate runs against an open connection and
        // decides whether the on-disk table matches what the code expects.
        OpenHelperDelegate openHelperDelegate = new OpenHelperDelegate(databaseConfig, new OpenHelperDelegate.Callback() {
            @Override
            public final OpenHelperDelegate.ValidationResult onValidate(DatabaseConnection connection) {
                try {
                    // Expected shape: three non-null columns, with id as the integer primary key
                    // at position 1, and word and translate as text outside the key with no
                    // default; no foreign keys and no indices are expected.
                    HashMap<String, TableSchema.ColumnSpec> expectedColumns = new HashMap<>(3);
                    expectedColumns.put("id", new TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                    expectedColumns.put("word", new TableSchema.ColumnSpec("word", "TEXT", true, 0, null, 1));
                    expectedColumns.put("translate", new TableSchema.ColumnSpec("translate", "TEXT", true, 0, null, 1));
                    HashSet expectedForeignKeys = new HashSet<>(0);
                    HashSet expectedIndices = new HashSet<>(0);
                    TableSchema historyModel = new TableSchema(expectedColumns, expectedForeignKeys, expectedIndices);

                    // Columns as stored in the database
                    Cursor columnCursor = connection.query("PRAGMA table_info(`HistoryModel`)");
                    Map columns;
                    try {
                        // A cursor with no result columns gives the shared empty map as the read
                        // columns instead of a built one.
                        if (columnCursor.getColumnCount() <= 0) {
                            columns = EmptyMaps.EMPTY;
                        } else {
                            // Column positions are looked up by name once, before the loop, so
                            // each row is read by index; table_info returns one row per table
                            // column.
                            int nameIndex = columnCursor.getColumnIndex("name");
                            int typeIndex = columnCursor.getColumnIndex("type");
                            int notNullIndex = columnCursor.getColumnIndex("notnull");
                            int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                            int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                            BuildableMap columnBuilder = new BuildableMap<>();
                            while (columnCursor.moveToNext()) {
                                String name = columnCursor.getString(nameIndex);
                                String type = columnCursor.getString(typeIndex);
                                // SQLite reports notnull as 0 or 1, and pk as the column's 1-based
                                // position in the primary key or 0 outside it, so a single-column
                                // key gives 1 and matches the expected id spec.
                                boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                                int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                                String defaultValue = columnCursor.getString(defaultValueIndex);
                                columnBuilder.put(name, new TableSchema.ColumnSpec(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                            }
                            columnBuilder.checkWritable();
                            columnBuilder.readOnly = true;
                            columns = columnBuilder;
                        }
                    } catch (Throwable e) {
                        // On failure the cursor is passed to n_2.j together with the throwable
                        // before rethrowing; after the try block the same call gets null, so the
                        // cursor goes through n_2.j on both paths.
                        n_2.j(columnCursor, e);
                        throw e;
                    }
                    n_2.j(columnCursor, null);

                    // Foreign keys as stored in the database
                    Cursor foreignKeyCursor = connection.query("PRAGMA foreign_key_list(`HistoryModel`)");
                    BuildableSet foreignKeys;
                    try {
                        // id and seq are each looked up twice: idIndex and seqIndex drive the
                        // grouping pass, while entryIdIndex and entrySeqIndex drive the pass that
                        // collects per-column entries, and both pairs resolve to the same columns.
                        int idIndex = foreignKeyCursor.getColumnIndex("id");
                        int seqIndex = foreignKeyCursor.getColumnIndex("seq");
                        int tableIndex = foreignKeyCursor.getColumnIndex("table");
                        int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                        int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                        int entryIdIndex = foreignKeyCursor.getColumnIndex("id");
                        int entrySeqIndex = foreignKeyCursor.getColumnIndex("seq");
                        int fromIndex = foreignKeyCursor.getColumnIndex("from");
                        int toIndex = foreignKeyCursor.getColumnIndex("to");
                        BuildableList entryBuilder = new BuildableList<>();
                        // First pass: every row of foreign_key_list becomes one entry holding the
                        // key id, the column's sequence within that key, and its from and to
                        // column pair.
                        while (foreignKeyCursor.moveToNext()) {
                            int id = foreignKeyCursor.getInt(entryIdIndex);
                            int sequence = foreignKeyCursor.getInt(entrySeqIndex);
                            String fromColumn = foreignKeyCursor.getString(fromIndex);
                            String toColumn = foreignKeyCursor.getString(toIndex);
                            entryBuilder.add(new TableSchema.ForeignKeyEntry(id, sequence, fromColumn, toColumn));
                        }
                        if (entryBuilder.parent != null) {
                            throw new IllegalStateException();
                        }
                        entryBuilder.checkWritable();
                        entryBuilder.readOnly = true;
                        Iterable entries;
                        // Zero or one entry needs no ordering; two or more are sorted by their
                        // Comparable order, so the columns of a composite key are gathered in a
                        // fixed order below.
                        if (entryBuilder.count() <= 1) {
                            entries = CollectionUtils.toList(entryBuilder);
                        } else {
                            Comparable[] sorted = (Comparable[]) entryBuilder.toArray(new Comparable[0]);
                            if (sorted.length > 1) {
                                Arrays.sort(sorted);
                            }
                            entries = ArrayUtils.asList(sorted);
                        }
                        // Rewinding to before the first row lets the second pass walk the same
                        // rows again.
                        foreignKeyCursor.moveToPosition(-1);
                        foreignKeys = new BuildableSet<>();
                        while (foreignKeyCursor.moveToNext()) {
                            // Only the seq 0 row starts a key, so a composite key listed over
                            // several rows yields one spec; for example rows (id 0, seq 0, a to x)
                            // and (id 0, seq 1, b to y) give from [a, b] and to [x, y].
                            if (foreignKeyCursor.getInt(seqIndex) != 0) {
                                continue;
                            }
                            int id = foreignKeyCursor.getInt(idIndex);
                            ArrayList<String> fromColumns = new ArrayList<>();
                            ArrayList<String> toColumns = new ArrayList<>();
                            ArrayList<TableSchema.ForeignKeyEntry> matching = new ArrayList<>();
                            // Entries come from the sorted list rather than the cursor, so the
                            // from and to lists follow the sorted entry order.
                            for (Object entry : entries) {
                                if (((TableSchema.ForeignKeyEntry) entry).id == id) {
                                    matching.add((TableSchema.ForeignKeyEntry) entry);
                                }
                            }
                            for (TableSchema.ForeignKeyEntry entry : matching) {
                                fromColumns.add(entry.fromColumn);
                                toColumns.add(entry.toColumn);
                            }
                            // Table name and the ON DELETE and ON UPDATE actions are taken from
                            // the seq 0 row; SQLite repeats them on every row of the same key.
                            String table = foreignKeyCursor.getString(tableIndex);
                            String onDelete = foreignKeyCursor.getString(onDeleteIndex);
                            String onUpdate = foreignKeyCursor.getString(onUpdateIndex);
                            foreignKeys.add(new TableSchema.ForeignKeySpec(table, onDelete, onUpdate, fromColumns, toColumns));
                        }
                        SetHelper.seal(foreignKeys);
                    } catch (Throwable e) {
                        n_2.j(foreignKeyCursor, e);
                        throw e;
                    }
                    n_2.j(foreignKeyCursor, null);

                    // Indices as stored in the database; null when they cannot be read
                    Cursor indexCursor = connection.query("PRAGMA index_list(`HistoryModel`)");
                    BuildableSet indices;
                    try {
                        int nameIndex = indexCursor.getColumnIndex("name");
                        int originIndex = indexCursor.getColumnIndex("origin");
                        int uniqueIndex = indexCursor.getColumnIndex("unique");
                        // If index_list lacks any of the three needed columns, the indices are
                        // recorded as null rather than as an empty set.
                        if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                            indices = null;
                        } else {
                            indices = new BuildableSet<>();
                            while (indexCursor.moveToNext()) {
                                // Only indices with origin c, those made by CREATE INDEX, are
                                // compared; the ones SQLite creates for UNIQUE or PRIMARY KEY
                                // constraints are skipped.
                                if (!"c".equals(indexCursor.getString(originIndex))) {
                                    continue;
                                }
                                String indexName = indexCursor.getString(nameIndex);
                                boolean unique = indexCursor.getInt(uniqueIndex) == 1;
                                // index_xinfo lists every column of one index, including the rowid
                                // entry the index carries, so the loop below filters its rows.
                                Cursor indexInfoCursor = connection.query("PRAGMA index_xinfo(`" + indexName + "`)");
                                TableSchema.IndexSpec index;
                                try {
                                    int seqnoIndex = indexInfoCursor.getColumnIndex("seqno");
                                    int cidIndex = indexInfoCursor.getColumnIndex("cid");
                                    int columnNameIndex = indexInfoCursor.getColumnIndex("name");
                                    int descIndex = indexInfoCursor.getColumnIndex("desc");
                                    if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                                        index = null;
                                    } else {
                                        // TreeMaps keyed by seqno restore index column order
                                        // whatever order the rows arrive in; for example seqno 1
                                        // for word and 0 for translate yields [translate, word]
                                        // with the matching orders.
                                        TreeMap<Integer, String> columnsMap = new TreeMap<>();
                                        TreeMap<Integer, String> ordersMap = new TreeMap<>();
                                        while (indexInfoCursor.moveToNext()) {
                                            // A negative cid marks the rowid entry or an
                                            // expression, so only real table columns end up in the
                                            // index spec.
                                            if (indexInfoCursor.getInt(cidIndex) < 0) {
                                                continue;
                                            }
                                            int seqno = indexInfoCursor.getInt(seqnoIndex);
                                            String columnName = indexInfoCursor.getString(columnNameIndex);
                                            // desc is 1 for a descending key column, so any
                                            // positive value maps to DESC and 0 maps to ASC.
                                            String order = indexInfoCursor.getInt(descIndex) > 0 ? "DESC" : "ASC";
                                            columnsMap.put(seqno, columnName);
                                            ordersMap.put(seqno, order);
                                        }
                                        List columnList = CollectionUtils.toList(columnsMap.values());
                                        List orderList = CollectionUtils.toList(ordersMap.values());
                                        index = new TableSchema.IndexSpec(indexName, unique, columnList, orderList);
                                    }
                                } catch (Throwable e) {
                                    n_2.j(indexInfoCursor, e);
                                    throw e;
                                }
                                n_2.j(indexInfoCursor, null);
                                // One unreadable index makes the whole index set unknown: indices
                                // becomes null and scanning stops, instead of keeping a partial
                                // set.
                                if (index == null) {
                                    indices = null;
                                    break;
                                }
                                indices.add(index);
                            }
                            if (indices != null) {
                                SetHelper.seal(indices);
                            }
                        }
                    } catch (Throwable e) {
                        n_2.j(indexCursor, e);
                        throw e;
                    }
                    n_2.j(indexCursor, null);

                    // The read schema gathers the three parts; its indices may be null at this
                    // point.
                    TableSchema read = new TableSchema(columns, foreignKeys, indices);
                    // On a mismatch the message names the entity and prints both schemas with the
                    // flag false; a match gives a null message with true.
                    if (!historyModel.equals(read)) {
                        return new OpenHelperDelegate.ValidationResult("HistoryModel(com.velraRel.marathi.HistoryModel).\n Expected:\n" + historyModel + "\n Found:\n" + read, false);
                    }
                    return new OpenHelperDelegate.ValidationResult(null, true);
                } catch (Throwable thrown) {
                    // Anything thrown while querying or building is passed through sneakyThrow
                    // unchanged, so checked exceptions leave onValidate without being wrapped.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable without declaring it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        Context context = databaseConfig.context;
        String name = databaseConfig.name;
        // The helper is built by the factory held in the configuration, using the configured
        // context and file name and the delegate above as its callback.
        OpenHelper.Options options = new OpenHelper.Options(context, name, openHelperDelegate);
        return databaseConfig.factory.create(options);
    }

    @Override // app.playback.DatabaseBase
    public final List getAutoMigrations(LinkedHashMap map) {
        // No automatic migrations exist, and the map argument is not consulted.
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override // app.playback.DatabaseBase
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration requires a spec class.
        return new HashSet<>();
    }

    @Override // app.playback.DatabaseBase
    public final Map<Class<?>, List<Class<?>>> mapDaoClasses() {
        // HistoryQueries is the only DAO type registered, mapped to an empty list of required
        // classes.
        HashMap hashMap = new HashMap();
        hashMap.put(HistoryQueries.class, Collections.emptyList());
        return hashMap;
    }

    @Override // app.playback.DatabaseBase
    public final DatabaseTables createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Both maps are empty, and HistoryModel is the only table name handed to the tracker.
        return new DatabaseTables(this, hashMap, hashMap2, "HistoryModel");
    }

    @Override
    public final HistoryQueries historyDao() {
        HistoryDao historyDao;
        // Fast path without locking once the instance exists.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have created the DAO
            // between the first check and taking the monitor; without this check two HistoryDao
            // objects could be built.
            if (this.daoInstance == null) {
                this.daoInstance = new HistoryDao(this);
            }
            // Copied to a local inside the lock so the method returns exactly the instance it saw
            // there.
            historyDao = this.daoInstance;
        }
        return historyDao;
    }
}
