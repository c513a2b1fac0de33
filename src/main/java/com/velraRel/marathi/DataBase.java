/*
 * Room database base for the history table, exposing the single HistoryQueries accessor that a
 * concrete subclass supplies.
 */
package com.velraRel.marathi;

import app.ui.HistoryQueries;

import androidx.room.RoomDatabase;

public abstract class DataBase extends RoomDatabase {
    public static volatile DataBase instance;
    public static final Companion companion = new Companion();

    public abstract HistoryQueries historyDao();

    public static final class Companion {
    }
}
