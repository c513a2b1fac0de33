package com.velraRel.marathi;

import app.ui.HistoryQueries;

import app.playback.DatabaseBase;

/**
 * Abstract database. DataBase_Impl supplies historyDao and the schema checks.
 */
public abstract class DataBase extends DatabaseBase {
    public static volatile DataBase instance;
    public static final Companion companion = new Companion();

    public abstract HistoryQueries historyDao();

    public static final class Companion {
    }
}
