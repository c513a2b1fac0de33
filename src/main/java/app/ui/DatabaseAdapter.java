/*
 * Serves the app's category, settings and word lists from a local SQLite file. Every public call
 * goes through open, which copies the asset on first use. It then runs a single statement via
 * words, update or its own query and closes the connection, so none outlives a call. The many find
 * and query methods reduce to four word lookups over name and email, exact or LIKE, each returning
 * Contacts in id order.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velraRel.marathi.Category;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads and writes the bundled words database. On first use assets/words.db is copied to the
 * app's databases folder; every call opens that copy, runs one statement and closes it.
 * Tables: category (the home's cards, Favorites and History first), words (name is the English
 * word, email its Marathi meaning) and settings (the screens' texts).
 */
public final class DatabaseAdapter {
    /**
     * Names both the asset and the file under getDatabasePath, so the two must match.
     */
    public static final String DATABASE_NAME = "words.db";
    /**
     * Its column order fixes the cursor indexes 0 to 8 read in words; adding or moving a column
     * means changing both.
     */
    private static final String WORD_QUERY = "SELECT id, name, email, decen, img, auto, auto2, auto3, fav FROM words";

    private final Context context;

    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * The copy happens only when the file is missing, so a changed asset never replaces a copy
     * already made.
     */
    private SQLiteDatabase open() {
        File file = context.getDatabasePath(DATABASE_NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DATABASE_NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                // Writes only the count read each time, so the last short chunk adds no stray
                // bytes.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                // Rethrown unchecked, so the caller's query fails with a RuntimeException instead
                // of declaring IOException.
                throw new RuntimeException(e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private ArrayList<Contacts> words(String where, String... args) {
        ArrayList<Contacts> list = new ArrayList<>();
        SQLiteDatabase db = open();
        // where must be empty or start with a space; for example " WHERE fav = ?" gives ... FROM
        // words WHERE fav = ? ORDER BY id.
        Cursor cursor = db.rawQuery(WORD_QUERY + where + " ORDER BY id", args);
        while (cursor.moveToNext()) {
            list.add(new Contacts(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Takes Object args so an int id binds as a number while fav and status bind as the strings
     * given.
     */
    private void update(String sql, Object... args) {
        SQLiteDatabase db = open();
        db.execSQL(sql, args);
        db.close();
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> list = new ArrayList<>();
        SQLiteDatabase db = open();
        // Seven columns feed the Category constructor in this order.
        Cursor cursor = db.rawQuery("SELECT id, name, translate, img, usAudio, auAudio, ukAudio FROM category ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();
        db.close();
        return list;
    }

    public ArrayList<Settings> getSettings() {
        ArrayList<Settings> list = new ArrayList<>();
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT id, englishLanguage, secondLanguage FROM settings ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(new Settings(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return list;
    }

    public ArrayList<Contacts> getAllContacts() {
        // An empty where returns every word, ordered by id.
        return words("");
    }

    public ArrayList<Contacts> getContacts(int categoryId) {
        return words(" WHERE category_id = ?", String.valueOf(categoryId));
    }

    public ArrayList<Contacts> getFavorites() {
        // Only rows whose fav equals "1", the value written when a word is marked.
        return words(" WHERE fav = ?", "1");
    }

    public ArrayList<Contacts> searchByEnglish(String text) {
        // The text is wrapped in % on both ends, so "at" matches "cat" and "attic"; a % or _ in
        // the text acts as a wildcard too.
        return words(" WHERE name LIKE ?", "%" + text + "%");
    }

    public ArrayList<Contacts> searchBySecondLanguage(String text) {
        return words(" WHERE email LIKE ?", "%" + text + "%");
    }

    /** The word whose English name is exactly the text. */
    public ArrayList<Contacts> findWord(String text) {
        return words(" WHERE name = ?", text);
    }

    /** Tried when findWord finds nothing: English names containing the text, in any case. */
    public ArrayList<Contacts> findWordFallback(String text) {
        return searchByEnglish(text);
    }

    /** The word whose Marathi meaning is exactly the text. */
    public ArrayList<Contacts> findTranslation(String text) {
        return words(" WHERE email = ?", text);
    }

    /** Tried when findTranslation finds nothing: meanings containing the text. */
    public ArrayList<Contacts> findTranslationFallback(String text) {
        return searchBySecondLanguage(text);
    }

    // The word dialog (findBy*) and History (queryContacts*) call the same four lookups by names of
    // their own.
    public ArrayList<Contacts> findByWord(String text) {
        return findWord(text);
    }

    public ArrayList<Contacts> findByWordFallback(String text) {
        return findWordFallback(text);
    }

    public ArrayList<Contacts> findByName(String text) {
        return findTranslation(text);
    }

    public ArrayList<Contacts> findByNameFallback(String text) {
        return findTranslationFallback(text);
    }

    public ArrayList<Contacts> queryContacts(String text) {
        return findWord(text);
    }

    public ArrayList<Contacts> queryContactsAlternate(String text) {
        return findWordFallback(text);
    }

    public ArrayList<Contacts> queryContactsByName(String text) {
        return findTranslation(text);
    }

    public ArrayList<Contacts> queryContactsByNameAlternate(String text) {
        return findTranslationFallback(text);
    }

    /**
     * fav is written as text, matching the "0" and "1" strings the click listeners compare.
     */
    public void updateFavorite(String fav, int id) {
        update("UPDATE words SET fav = ? WHERE id = ?", fav, id);
    }

    /** Marks word id with the given history status ("1": saved to the server history). */
    public void updateStatus(String status, int id) {
        update("UPDATE words SET status = ? WHERE id = ?", status, id);
    }

    /** Stores the fav that the list changed on the word shown at position. */
    public void updateChange(int position, Contacts contact) {
        // Writes the contact's current fav, so the caller must change it on the object first.
        updateFavorite(contact.getFav(), contact.getId());
    }
}
