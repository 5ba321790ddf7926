/*
 * Keeps a PhotoItem in sync with the photo view. setItem stores the item and sets a dirty bit,
 * requestRebind schedules executeBindings, and that pass clears the bits under the lock, then
 * loads the item's source into the image with a placeholder mipmap. Bit 0x1 marks an item change
 * and bit 0x2 a full refresh. invalidateAll and setItem set these bits, hasPendingBindings reports
 * them and executeBindings consumes them. The constructor maps the views first and then calls
 * invalidateAll, so the first pass runs even before any item is set.
 */
package cylador.faceapp.galberio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

public class ArtGalleryItemImageViewDemoBindingImpl extends ArtGalleryItemImageViewDemoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final cylador.galberio.art_gallery.mvvm.widget.ArtSquareFrameLayout mboundView0;

    public ArtGalleryItemImageViewDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a two-slot array, with slot 0 the root frame and slot 1 the
        // photo view; no ids are registered, so both are located through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ArtGalleryItemImageViewDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            );
        // The tags were only needed to find the views while mapping, so they are reset once the
        // views are held in fields.
        this.ivPhoto.setTag(null);
        this.mboundView0 = (cylador.galberio.art_gallery.mvvm.widget.ArtSquareFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending item bit is dropped; 0x2 on its own
                // still passes the 0x3 test in executeBindings.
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
        // Id 2 is the only variable this binding accepts; any other id leaves the item untouched
        // and returns false.
        if (2 == variableId) {
            setItem((photos.PhotoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable photos.PhotoItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed in, so a pending full-refresh bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Only schedules executeBindings; the view is not touched inside this call.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observable ever reports a change
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use; a setItem arriving
        // mid-pass sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        photos.PhotoItem item = mItem;
        java.lang.Object itemImage = null;
        int photosArtGalleryPlaceholderMipmap = 0;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the view
        // updates; after invalidateAll, 0x2 & 0x3 = 0x2 also passes; with no bits set the pass
        // does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            photosArtGalleryPlaceholderMipmap = R.mipmap.art_gallery_placeholder;



            // A null item leaves itemImage null, and the load below still runs, receiving a null
            // source with the placeholder ids.
            if (item != null) {
                // read item.source
                itemImage = item.getSource();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever any bit is set, so invalidateAll reloads the image even when the item
            // itself has not changed.
            com.galberio.module_framework.ext.ImageViewExt.load(this.ivPhoto, itemImage, photosArtGalleryPlaceholderMipmap, photosArtGalleryPlaceholderMipmap, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
