/*
 * Helpers for Android's MediaStore Downloads collection, plus a MIME type lookup.
 * copyFileToDownloadDir inserts a new Downloads entry under Download/subDir and streams a local
 * file's bytes into it. listFiles and getFileUri query the same collection by parent folder name,
 * and build each item's content URI from the collection URI plus its _ID. getFileUri keeps only an
 * entry named deviceId.txt. Each method catches its own exceptions and returns a fallback value
 * instead of throwing.
 */
package com.ixvitix.lovechat.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.yeahlead.lib_logger.manager.LoggerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MeidaStoreUtils {
    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "*/*";
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String mimeType = "*/*";
        try {
            // setDataSource throws on unreadable or non-media paths, which sends control to the
            // catch.
            mediaMetadataRetriever.setDataSource(path);
            mimeType = mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            if (!TextUtils.isEmpty(mimeType))
                return mimeType;
        } catch (Exception e) {
            e.printStackTrace();
            return "*/*";
        } finally {try {mediaMetadataRetriever.release();} catch (Exception ignored) {}}
        return "*/*";
    }

    /**
     * Returns the new entry's content URI, or null when insert returns null, no output stream
     * opens, or any step throws. The MIME type is always text/plain, whatever the file holds.
     */
    public static Uri copyFileToDownloadDir(Context context, String localPath,String subDir) {
        try {
            File localFile = new File(localPath);
            ContentValues values = new ContentValues();
            values.put("description", "Device id file");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, localFile.getName());
            values.put(MediaStore.MediaColumns.TITLE, localFile.getName());
            String mimeType = "text/plain";
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            // Downloads and RELATIVE_PATH are MediaStore features from API level 29; the item
            // lands in Download/<subDir>.
            values.put(MediaStore.Downloads.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + File.separator + subDir
            );
            Uri downloadsCollection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            final ContentResolver contentResolver = context.getContentResolver();
            // insert only creates the row; the file's bytes are written afterwards through the
            // returned URI.
            Uri downloadUri = contentResolver.insert(downloadsCollection, values);
            if (downloadUri != null) {
                String mode = "rw";
                final OutputStream output = contentResolver.openOutputStream(downloadUri, mode);
                if (null != output){
                    // Copies in 1024-byte chunks until read returns -1 at end of file, so a
                    // 2500-byte file takes writes of 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    InputStream inputStream = new FileInputStream(localFile);
                    while ((len = (inputStream.read(buffer))) != -1) {
                        output.write(buffer, 0, len);
                    }
                    output.flush();
                    inputStream.close();
                    output.close();
                    return downloadUri;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            LoggerManager.getInstance().e(e.toString());
        }
        return null;
    }

    /**
     * Returns an empty list when nothing matches or the query fails; URIs collected before an
     * exception are still returned.
     */
    public static List<Uri> listFiles(Context context, String subDir){
        List<Uri> uriList = new ArrayList<>();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri collections = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            // BUCKET_DISPLAY_NAME is only the entry's direct parent folder name, so entries in any
            // Downloads folder with that name match, not just Download/subDir.
            String selection = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?";
            String[] selectionArgs = new String[]{subDir};
            Cursor cursor = contentResolver.query(collections, null, selection, selectionArgs, null);
            if (cursor != null) {
                int columnId = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(columnId);
                    // Builds the collection URI followed by /<id>, the same form
                    // ContentUris.withAppendedId produces.
                    Uri uri = collections.buildUpon().appendPath(id+"").build();
                    uriList.add(uri);
                }
                cursor.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return uriList;
    }


    /**
     * Returns the first entry in a subDir folder named exactly deviceId.txt, or null if none is
     * found or the query fails.
     */
    public static Uri getFileUri(Context context, String subDir){
        Uri fileUri = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri collections = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?";
            String[] selectionArgs = new String[]{subDir};
            Cursor cursor = contentResolver.query(collections, null, selection, selectionArgs, null);
            if (cursor != null) {
                int columnId = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                int columnDisplayName = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(columnId);
                    String displayName = cursor.getString(columnDisplayName);
                    // Calling equals on the literal copes with a null display name.
                    if("deviceId.txt".equals(displayName)){
                        fileUri = collections.buildUpon().appendPath(id+"").build();
                        break;
                    }
                }
                cursor.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return fileUri;
    }
}
