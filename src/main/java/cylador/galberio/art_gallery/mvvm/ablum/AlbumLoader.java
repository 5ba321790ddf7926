/*
 * Stores the parts of one ContentResolver query and runs it on demand. loadInBackground blocks
 * until the provider answers.
 */
package cylador.galberio.art_gallery.mvvm.ablum;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Base of the MediaStore cursor loaders: holds one query and runs it on the calling thread.
 */
public class AlbumLoader {
    private final Context  context;
    private final Uri      uri;
    private final String[] projection;
    private final String   selection;
    private final String[] selectionArgs;
    private final String   sortOrder;

    /**
     * projection, selection, selectionArgs and sortOrder may each be null, as
     * ContentResolver.query accepts; a null projection returns all columns.
     */
    public AlbumLoader(Context context, Uri uri, String[] projection, String selection,
                       String[] selectionArgs, String sortOrder) {
        // The application context is kept, so a loader never holds an Activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    /**
     * May return null when the provider cannot be reached.
     */
    public Cursor loadInBackground() {
        // The caller owns the returned cursor and must close it.
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public interface LoadCallback {
        void onSuccess(Cursor cursor);

        void onError(Throwable e);
    }
}
