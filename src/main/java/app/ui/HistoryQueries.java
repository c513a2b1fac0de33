package app.ui;

/**
 * The history DAO type of DataBase; HistoryDao implements it.
 */
public interface HistoryQueries {
}
