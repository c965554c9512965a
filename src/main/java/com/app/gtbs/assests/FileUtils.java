/*
 * getPath first finds a candidate path from the Uri's kind, then checks it with File.canRead and
 * otherwise hands the Uri to copyToCache. Document Uris are split by provider authority, and both
 * they and plain content Uris end in getDataColumn, which reads the MediaStore DATA column.
 * copyToCache names the copy after the display name and streams the content into the cache
 * directory.
 */
package com.app.gtbs.assests;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri that a picker returned into the path of a file the app can read, for uploads that
 * build a File from it. A file Uri gives its path; a document, MediaStore or other content Uri
 * gives the file it stands for when that file can be read; otherwise the content is copied into
 * the app's cache under its display name and that copy's path is returned.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    public static String getPath(Context context, Uri uri) {
        // A null Uri gives null without trying a copy.
        if (uri == null) {
            return null;
        }
        String path = null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:id, e.g. "image:42" splits into "image" and "42".
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume is mapped to a path; other volumes leave path null and
                // end in the copy.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // After the four characters of "raw:", the id already holds a path.
                    path = docId.substring(4);
                } else {
                    try {
                        // Other download ids must be numeric. A non-numeric id throws, is logged
                        // and leaves path null, so the copy is used.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        Log.i(TAG, "getPath: " + e);
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                // The part after the colon is looked up as _id in the table chosen by the part
                // before it.
                path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }

        // A path that was found but cannot be read, or no path at all, falls through to copying
        // the content.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * The DATA column (the file path) of the row the Uri points at, or null when there is none.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor; a missing column gives index -1 and thus null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.i(TAG, "getDataColumn: " + e);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.i(TAG, "copyToCache: " + e);
        }
        if (name == null || name.isEmpty()) {
            // Without a display name, the last path segment is used, cut by File.getName to what
            // follows its last slash. With no segment at all, the name is "upload".
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "upload";
        }
        // Copies share the cache directory by name, so a second upload with the same name
        // overwrites the first.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            Log.i(TAG, "copyToCache: " + e);
            return null;
        }
        return file.getPath();
    }
}
