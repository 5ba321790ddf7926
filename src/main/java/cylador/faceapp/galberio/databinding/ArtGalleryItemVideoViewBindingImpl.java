/*
 * Keeps an AlbumVideoItem in sync with a thumbnail and a duration label. setItem stores the item,
 * sets bit 0x1 and schedules a pass, and invalidateAll sets the full-refresh bit 0x2.
 * executeBindings takes and clears the bits under the lock, then reads the item's path and
 * duration text and pushes both into the views together. The constructor maps the three views
 * before calling invalidateAll, so the first pass fills the views even when no item has been set
 * yet.
 */
package cylador.faceapp.galberio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import cylador.faceapp.galberio.R;

public class ArtGalleryItemVideoViewBindingImpl extends ArtGalleryItemVideoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final cylador.galberio.art_gallery.mvvm.widget.ArtSquareFrameLayout mboundView0;

    public ArtGalleryItemVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a three-slot array, with slot 0 the root frame, slot 1 the thumbnail and slot 2
        // the duration label; the slot order must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArtGalleryItemVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags served only to locate views during mapping, so each is reset once its field is
        // set.
        this.ivPhoto.setTag(null);
        this.mboundView0 = (cylador.galberio.art_gallery.mvvm.widget.ArtSquareFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 discards a pending 0x1, which is harmless because
                // 0x2 alone triggers the full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is recognised; for any other id the item is unchanged and false is
        // returned.
        if (2 == variableId) {
            setItem((cylador.galberio.galberio.art_upload.album.widget.AlbumVideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cylador.galberio.galberio.art_upload.album.widget.AlbumVideoItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending full-refresh bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Defers the view update to executeBindings instead of applying it inside the setter.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, because the constructor passes a local field
        // count of 0, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a setItem that lands during the pass
        // raises a new bit and schedules another pass instead of being absorbed into this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylador.galberio.galberio.art_upload.album.widget.AlbumVideoItem item = mItem;
        java.lang.Object itemImage = null;
        java.lang.String itemDuration = null;
        int photosArtGalleryPlaceholderMipmap = 0;

        // Example: flags 0x1 after setItem give 0x1 & 0x3 = 0x1, and flags 0x2 after invalidateAll
        // give 0x2, so both update the views, while 0 skips everything.
        if ((dirtyFlags & 0x3L) != 0) {
            photosArtGalleryPlaceholderMipmap = R.mipmap.art_gallery_placeholder;



            // With a null item both itemImage and itemDuration stay null, so the thumbnail load
            // gets a null source and the label receives null text.
            if (item != null) {
                // read item.path
                itemImage = item.getPath();
                // read item.durationText
                itemDuration = item.getDurationText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder mipmap id is passed for both image fallback arguments.
            com.galberio.module_framework.ext.ImageViewExt.load(this.ivPhoto, itemImage, photosArtGalleryPlaceholderMipmap, photosArtGalleryPlaceholderMipmap, null);
            // Set in the same branch as the thumbnail, so path and duration always refresh
            // together.
            TextViewBindingAdapter.setText(this.tvDuration, itemDuration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
