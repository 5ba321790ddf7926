/*
 * Fetches one page of media rows from MediaStore, either from a single bucket or from all buckets.
 * queryAlbum chooses the selection from the album id and then the paging method from the API
 * level. On API 26–29 it appends LIMIT and OFFSET to the sort string and runs a loader. On other
 * levels it calls queryPage, which sends limit and offset as query-argument Bundle keys on API 26+
 * and uses the sort string below that.
 */
package cylador.galberio.art_gallery.mvvm.ablum;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Pages images (or the given media type) from MediaStore, either for one bucket or across all buckets.
 */
public class AlbumMediaCursorLoader extends AlbumLoader {
    public static final    String SORT_ORDER_DATE_DESC = "date_modified DESC";
    public static final    String SELECTION_MEDIA_TYPE = "media_type=? "
            + "AND _size>0";
    public static final    Uri    FILES_URI            = MediaStore.Files.getContentUri("external");
    /**
     * Two placeholders, media type first and bucket id second, in the order albumArgs builds them.
     */
    public static final    String SELECTION_ALBUM      =
            "media_type=? AND  bucket_id=? AND _size>0";

    public AlbumMediaCursorLoader(@NonNull Context context,
                                  @Nullable String selection,
                                  @Nullable String[] selectionArgs,
                                  String sortOrder
    ) {
        super(context, FILES_URI, MediaColumns.PROJECTION, selection, selectionArgs, sortOrder);
    }

    private static String[] mediaTypeArgs(
            int mediaType) {
        return new String[]{
                String.valueOf(mediaType)
        };
    }

    /**
     * Paging through the sort clause. For example, currentSize 40 and pageSize 20 give
     * "date_modified DESC LIMIT 20 OFFSET 40", which skips the first 40 rows and returns the next
     * 20.
     */
    public static String buildSortOrder(
            int currentSize,
            int pageSize
    ) {
        return SORT_ORDER_DATE_DESC +
                " LIMIT " + pageSize +
                " OFFSET " + currentSize;
    }

    public static String[] albumArgs(
            int mediaType, String bucketId) {
        return new String[]{
                String.valueOf(mediaType),
                bucketId
        };
    }

    public static Cursor queryAlbum(
            final Context context,
            final String albumId,
            final int currentSize,
            final int pageSize
    ) {
        return queryAlbum(context, albumId, currentSize, pageSize, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }

    public static Cursor queryAlbum(
            final Context context,
            final String albumId,
            final int currentSize,
            final int pageSize,
            final int mediaType
    ) {
        String[] selectionArgs;
        String   selection;
        // The synthetic "all" id, or a null or empty id, selects every bucket of the media type;
        // any other value is matched as a bucket_id.
        if (ArtAlbum.ALL_ALBUM_ID.equals(albumId) || TextUtils.isEmpty(albumId)) {
            selectionArgs = mediaTypeArgs(mediaType);
            selection = SELECTION_MEDIA_TYPE;
        } else {
            selectionArgs = albumArgs(mediaType, albumId);
            selection = SELECTION_ALBUM;
        }
        final int sdk = Build.VERSION.SDK_INT;
        // Only API 26 through 29 take the loader path; on API 30 and later queryAlbum always goes
        // through queryPage's Bundle branch.
        if (sdk >= Build.VERSION_CODES.O && sdk <= Build.VERSION_CODES.Q) {
            return new AlbumMediaCursorLoader(
                    context,
                    selection,
                    selectionArgs,
                    buildSortOrder(currentSize, pageSize))
                    .loadInBackground();
        }
        return queryPage(
                context,
                selection,
                selectionArgs,
                pageSize,
                currentSize);
    }

    /**
     * On API 26+ the page limits go into a Bundle; below that they are appended to the sort
     * string. Either way the result may be null if the resolver returns none.
     */
    public static Cursor queryPage(
            Context context,
            String whereCondition,
            String[] selectionArgs,
            int pageSize,
            int currentSize
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle   bundle = buildQueryBundle(
                    whereCondition,
                    selectionArgs,
                    pageSize,
                    currentSize);
            return context
                    .getContentResolver()
                    .query(FILES_URI, MediaColumns.PROJECTION, bundle, null);
        }
        return context
                .getContentResolver()
                .query(
                        FILES_URI,
                        MediaColumns.PROJECTION,
                        whereCondition,
                        selectionArgs,
                        buildSortOrder(currentSize, pageSize));
    }

    /**
     * Builds ContentResolver query arguments for one page. Results are sorted by date_added
     * descending rather than by the date_modified used in the string sort order, so pages from
     * this path follow date_added.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Bundle buildQueryBundle(
            String sqlSelection,
            String[] sqlSelectionArgs,
            int limit,
            int offset) {
        Bundle bundle = new Bundle();
        //limit
        bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
        //offset
        bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
        //orderBy
        //字段
        bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{
                MediaStore.Files.FileColumns.DATE_ADDED});
        //升降 {desc}
        bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
        //condition
        bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, sqlSelection);
        //args
        bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, sqlSelectionArgs);
        return bundle;
    }
}
