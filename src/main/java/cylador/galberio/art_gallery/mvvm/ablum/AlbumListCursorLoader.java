/*
 * Builds the album list for a gallery from MediaStore using one of two strategies, chosen by API
 * level. Before API 29 it asks the provider for one grouped row per bucket, with a COUNT(*)
 * column. From API 29 it fetches every matching file and counts bucket rows in Java. loadAlbums
 * picks the matching projection and selection, starts a worker thread that calls loadInBackground,
 * and posts either the merged cursor or the error to the callback on the main looper. The returned
 * loader is available at once, before any result arrives.
 */
package cylador.galberio.art_gallery.mvvm.ablum;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads the albums of one media type (images unless told otherwise) from MediaStore and returns one merged cursor. The order is a synthetic "all"
 * row, then rows for the album named "Mokoroom", then every other album. Every row uses
 * PROJECTION_FULL and stores each value as a string.
 */
public class AlbumListCursorLoader extends AlbumLoader {
    public static final String     COUNT_COLUMN                 = "count";
    /**
     * Column layout shared by all three MatrixCursors, so the MergeCursor presents one uniform
     * schema: the source columns plus a computed item uri and an item count.
     */
    public static final String[] PROJECTION_FULL              = new String[]{
            "_id",
            "bucket_id",
            "bucket_display_name",
            "mime_type",
            "uri",
            COUNT_COLUMN};
    public static final Uri        FILES_URI                    = MediaStore.Files.getContentUri("external");
    public static final String     SORT_ORDER_DATE_DESC         = "date_modified DESC";
    /**
     * One placeholder, bound to the media type by mediaTypeArgs; _size>0 leaves out zero-length
     * files.
     */
    public static final String     SELECTION_MEDIA_TYPE         = "media_type=? "
            + "AND _size>0";
    // Compute album
    public static final String     SELECTION_GROUPED_LEGACY     =
            SELECTION_MEDIA_TYPE + ") GROUP BY (bucket_id";
    /**
     * Used with SELECTION_GROUPED_LEGACY. That selection string closes the provider's parenthesis
     * early and appends GROUP BY (bucket_id, which relies on the provider wrapping the selection
     * in parentheses. The query then returns one row per bucket, with COUNT(*) exposed as count.
     */
    public static final String[]   PROJECTION_COUNT             = new String[]{
            "_id",
            "bucket_id",
            "bucket_display_name",
            "mime_type",
            "COUNT(*)" + " AS " + COUNT_COLUMN,
    };
    public static final String     BUCKET_ID_COLUMN             = "bucket_id";
    public static final String     BUCKET_NAME_COLUMN           = "bucket_display_name";
    public static final String     URI_COLUMN                   = "uri";
    /**
     * Projection without an aggregate for the API 29+ path, where loadInBackground counts the rows
     * per bucket itself.
     */
    public static final String[]   PROJECTION_BASIC             = new String[]{
            "_id",
            BUCKET_ID_COLUMN,
            BUCKET_NAME_COLUMN,
            "mime_type"};
    /**
     * Always queries the external Files collection, sorted by date_modified descending; only the
     * projection and selection vary.
     */
    public AlbumListCursorLoader(
            @NonNull Context context,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs
    ) {
        super(context, FILES_URI, projection, selection, selectionArgs, SORT_ORDER_DATE_DESC);

    }

    /**
     * True from API 29 (Q); this single check selects both the query shape and the counting path.
     */
    public static boolean requiresScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String[] mediaTypeArgs(int mediaType) {
        return new String[]{
                String.valueOf(mediaType)
        };
    }

    /**
     * Chooses the collection URI from the row's mime type and appends the row id. For example, id
     * 42 with a mime type that MimeType.isImage accepts becomes the images collection URI ending
     * in /42. Types that neither check accepts fall back to the Files collection.
     */
    public static Uri getItemUri(Cursor data) {
        long id = data.getLong(data.getColumnIndexOrThrow("_id"));
        String mimeType = data.getString(data.getColumnIndexOrThrow("mime_type"));
        Uri contentUri;
        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(contentUri, id);
    }

    /**
     * With a null callback the cursor is simply not delivered.
     */
    public static void deliverCursor(final LoadCallback callback, final Cursor cursor) {
        if (callback == null) {
            return;
        }
        callback.onSuccess(cursor);
    }

    public static void deliverError(final LoadCallback callback, final Throwable error) {
        if (callback == null) {
            return;
        }
        callback.onError(error);
    }

    /**
     * Runs on the calling thread, normally the worker started by loadAlbums. Both outcomes are
     * posted to the main looper, and catching Throwable means even Errors reach onError instead of
     * killing the worker.
     */
    public static void loadAndDeliver(
            AlbumListCursorLoader loader,
            LoadCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            Cursor cursor = loader.loadInBackground();
            mainHandler.post(() -> deliverCursor(callback, cursor));
        } catch (Throwable e) {
            mainHandler.post(() -> deliverError(callback, e));
        }
    }

    public static AlbumListCursorLoader loadAlbums(
            final Context context,
            final LoadCallback callback
    ) {
        // Defaults to image albums.
        return loadAlbums(context, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, callback);
    }

    public static AlbumListCursorLoader loadAlbums(
            final Context context,
            final int mediaType,
            final LoadCallback callback
    ) {
        // The projection and the selection must match: the grouped legacy selection needs the
        // COUNT(*) projection, and the scoped path needs the plain one.
        final String[]   projection    =
                requiresScopedStorage() ? PROJECTION_BASIC
                        : PROJECTION_COUNT;
        final String     selection     = requiresScopedStorage() ? SELECTION_MEDIA_TYPE : SELECTION_GROUPED_LEGACY;
        // Only the given media type is selected, so albums that hold none of it never appear.
        final String[]   selectionArgs = mediaTypeArgs(mediaType);
        AlbumListCursorLoader loader = new AlbumListCursorLoader(
                context,
                projection,
                selection,
                selectionArgs);
        // A new thread is started on each call, and the loader is returned before loading
        // finishes.
        new Thread(() -> loadAndDeliver(loader, callback)).start();
        return loader;
    }

    @Override
    public Cursor loadInBackground() {
        // A null result is handled on both paths: the output then holds only the "all" row, with
        // count 0 and no cover.
        Cursor albums = super.loadInBackground();
        MatrixCursor allAlbum    = new MatrixCursor(PROJECTION_FULL);
        MatrixCursor appAlbum  = new MatrixCursor(PROJECTION_FULL);
        // Legacy path: each input row already stands for one bucket and carries its item count.
        if (!requiresScopedStorage()) {
            MatrixCursor normalAlbum    = new MatrixCursor(PROJECTION_FULL);
            int        albumItemCount = 0;
            Uri        albumCoverUri  = null;
            if (albums != null) {
                while (albums.moveToNext()) {
                    long   id                = albums.getLong(albums.getColumnIndexOrThrow("_id"));
                    long   albumId           = albums.getLong(albums.getColumnIndexOrThrow("bucket_id"));
                    String albumDisplayName  = albums.getString(albums.getColumnIndexOrThrow("bucket_display_name"));
                    String mimeType          = albums.getString(albums.getColumnIndexOrThrow("mime_type"));
                    Uri    uri               = getItemUri(albums);
                    int    count             = albums.getInt(albums.getColumnIndexOrThrow(COUNT_COLUMN));
                    // An exact, case-sensitive name match decides which rows go into the app album
                    // section.
                    if ("Mokoroom".equals(albumDisplayName)) {
                        appAlbum.addRow(
                                new String[]{
                                        Long.toString(id),
                                        Long.toString(albumId),
                                        albumDisplayName,
                                        mimeType,
                                        uri.toString(),
                                        String.valueOf(count)
                                });
                    } else {
                        normalAlbum.addRow(
                                new String[]{
                                        Long.toString(id),
                                        Long.toString(albumId),
                                        albumDisplayName,
                                        mimeType,
                                        uri.toString(),
                                        String.valueOf(count)
                                });
                    }
                    // The total for the "all" row is the sum of the bucket counts; for example,
                    // buckets holding 3 and 5 items give 8.
                    albumItemCount += count;
                }
                // Rewinds after the loop so that the first grouped row's item becomes the cover of
                // the "all" row.
                if (albums.moveToFirst()) {
                    albumCoverUri = getItemUri(albums);
                }
                albums.close();
            }
            // The "all" row has no mime type; its uri is null when there were no rows.
            allAlbum.addRow(new String[]{
                    ArtAlbum.ALL_ALBUM_ID,
                    ArtAlbum.ALL_ALBUM_ID,
                    ArtAlbum.ALL_ALBUM_NAME,
                    null/*mime_type*/,
                    albumCoverUri == null ? null : albumCoverUri.toString(),
                    String.valueOf(albumItemCount)
            });
            return new MergeCursor(new Cursor[]{allAlbum, appAlbum, normalAlbum});
        }
        // First pass on the API 29+ path: counts files per bucket_id. For example, rows from
        // buckets A, B, A give {A: 2, B: 1}.
        Map<Long, Long> albumMap = new HashMap<>();
        if (albums != null) {
            while (albums.moveToNext()) {
                long albumId = albums.getLong(albums.getColumnIndexOrThrow(BUCKET_ID_COLUMN));
                Long count = albumMap.get(albumId);
                count = count == null ? 1 : count + 1;
                albumMap.put(albumId, count);
            }
        }
        MatrixCursor normalAlbum    = new MatrixCursor(PROJECTION_FULL);
        int        albumItemCount = 0;
        Uri        albumCoverUri  = null;
        // moveToFirst rewinds after the counting pass; the first row in query order supplies the
        // cover of the "all" row.
        if (albums != null && albums.moveToFirst()) {
            albumCoverUri = getItemUri(albums);
            // Each bucket is emitted once, from its first row in query order, so that row's id,
            // mime type and uri represent the album.
            Set<Long> added = new HashSet<>();
            do {
                long albumId = albums.getLong(albums.getColumnIndexOrThrow(BUCKET_ID_COLUMN));
                // Inside a do-while, continue jumps to the moveToNext condition, so skipped rows
                // still advance the cursor.
                if (added.contains(albumId)) {
                    continue;
                }
                long   id                = albums.getLong(albums.getColumnIndexOrThrow("_id"));
                String albumDisplayName  = albums.getString(albums.getColumnIndexOrThrow(BUCKET_NAME_COLUMN));
                // Rows with no bucket name are left out, and their files are not added to the
                // "all" total.
                if (albumDisplayName == null) {
                    continue;
                }
                String mimeType          = albums.getString(albums.getColumnIndexOrThrow("mime_type"));
                Uri    uri               = getItemUri(albums);
                Long   count             = albumMap.get(albumId);
                if (count == null) {
                    continue;
                }
                if ("Mokoroom".equals(albumDisplayName)) {
                    appAlbum.addRow(new String[]{
                            Long.toString(id), Long.toString(albumId),
                            albumDisplayName, mimeType, uri.toString(), String.valueOf(count)});
                } else {
                    normalAlbum.addRow(new String[]{
                            Long.toString(id), Long.toString(albumId),
                            albumDisplayName, mimeType, uri.toString(), String.valueOf(count)});
                }
                // A bucket is marked only after a row for it has been emitted, so a bucket skipped
                // at its null-name rows can still be emitted from a later row that has a name.
                added.add(albumId);
                albumItemCount += count;
            } while (albums.moveToNext());
        }
        if (albums != null) {
            albums.close();
        }
        allAlbum.addRow(new String[]{
                ArtAlbum.ALL_ALBUM_ID,
                ArtAlbum.ALL_ALBUM_ID,
                ArtAlbum.ALL_ALBUM_NAME,
                null/*mime_type*/,
                albumCoverUri == null ? null : albumCoverUri.toString(),
                String.valueOf(albumItemCount)
        });
        // Same section order as the legacy path; the empty app or normal sections add no rows to
        // the merge.
        return new MergeCursor(new Cursor[]{allAlbum, appAlbum, normalAlbum});
    }
}
