/*
 * Turns a URI picked on the game selection screen into a file path string, or null when it cannot.
 * Document URIs are split by provider authority: external storage ids are rebuilt as paths,
 * downloads are located by display name, raw path or a download id lookup, and media ids are
 * looked up in the matching MediaStore table. Plain content URIs go to the same _data column query
 * unless they come from the photos provider, and file URIs return their path directly.
 */
package app.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.velraRel.marathi.SelectGameActivity;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Resolves content and file URIs to file system paths.
 */
public final class FilePathResolver {
    public static String getPath(SelectGameActivity selectGameActivity, Uri uri) {
        if (DocumentsContract.isDocumentUri(selectGameActivity, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // A limit of 0 splits at every colon; parts[0] names the volume and parts[1], when
                // present, the path inside it.
                String[] parts = StringsKt.split(documentId, new String[]{":"}, false, 0).toArray(new String[0]);
                String path;
                if ("primary".equalsIgnoreCase(parts[0])) {
                    StringBuilder sb;
                    // For example "primary:Music/a.mp3" gives the external storage directory plus
                    // "/Music/a.mp3", while "primary" alone gives the directory with a trailing
                    // slash.
                    if (parts.length > 1) {
                        sb = new StringBuilder();
                        sb.append(Environment.getExternalStorageDirectory().toString());
                        sb.append('/');
                        sb.append(parts[1]);
                    } else {
                        sb = new StringBuilder();
                        sb.append(Environment.getExternalStorageDirectory().toString());
                        sb.append('/');
                    }
                    path = sb.toString();
                } else {
                    // Other volumes give a path under /storage with every colon replaced, e.g.
                    // "XXXX-XXXX:DCIM/a.jpg" becomes "/storage/XXXX-XXXX/DCIM/a.jpg".
                    path = new StringBuilder("/storage/").append(documentId.replace(":", "/")).toString();
                }
                return path;
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String[] projection = {"_display_name"};
                String fileName = null;
                Cursor cursor = null;
                try {
                    // Only the display name is asked for; a missing cursor or an empty result
                    // leaves fileName null.
                    cursor = selectGameActivity.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (fileName != null) {
                    // With a name found, the path is built inside the Download folder of external
                    // storage.
                    return Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                }
                String id = DocumentsContract.getDocumentId(uri);
                // An id with this prefix carries a path; it is returned only if that file exists,
                // otherwise the stripped id goes on to the numeric lookup.
                if (id.startsWith("raw:")) {
                    Pattern compile = Pattern.compile("raw:");
                    id = compile.matcher(id).replaceFirst("");
                    if (new File(id).exists()) {
                        return id;
                    }
                }
                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                // Long.valueOf throws NumberFormatException for an id that is not a plain number,
                // and that exception leaves this method.
                Number downloadId = Long.valueOf(id);
                Uri withAppendedId = ContentUris.withAppendedId(downloadsUri, downloadId.longValue());
                return getDataColumn(selectGameActivity, withAppendedId, null, null);
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                String[] parts = StringsKt.split(documentId, new String[]{":"}, false, 0).toArray(new String[0]);
                // For example "image:42" gives type "image" and row id "42"; an unknown type
                // leaves contentUri null, so getDataColumn returns null.
                String mediaType = parts[0];
                Uri contentUri = null;
                if ("video".equals(mediaType)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("image".equals(mediaType)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(mediaType)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(selectGameActivity, contentUri, "_id=?", new String[]{parts[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Photos provider URIs give their last path segment instead of a query.
            return "com.google.android.apps.photos.content".equals(uri.getAuthority()) ? uri.getLastPathSegment() : getDataColumn(selectGameActivity, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Reached for document URIs of other authorities and for schemes other than content and
        // file.
        return null;
    }

    /**
     * Asks for the _data column and returns the first row's value, or null for a null URI, no
     * cursor or no rows; the finally block closes the cursor on each of these paths.
     */
    public static String getDataColumn(SelectGameActivity selectGameActivity, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        if (uri == null) {
            return null;
        }
        try {
            cursor = selectGameActivity.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
