package com.app.gtbs.assests;

import android.content.Context;
import android.net.Uri;

/**
 * Path of the file behind a MediaStore or ACTION_GET_CONTENT Uri, for the social post upload. The
 * work is FileUtils.getPath's.
 */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
