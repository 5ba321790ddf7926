/*
 * Concrete binding for art_gallery_activity_gallery. The public constructor collects the root and
 * the three id'd views into a slot array through mapBindings. The private constructor hands slots
 * 1 to 3 to the base class and keeps slot 0 as the root. With no variables or observed fields, the
 * dirty flag only goes from set to cleared: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package cylador.faceapp.galberio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

public class ArtGalleryActivityGalleryBindingImpl extends ArtGalleryActivityGalleryBinding {

    /**
     * Null because mapBindings has no included layouts to bind here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each id to a slot in the bindings array. Slot 0 is the root, so the views start at
        // 1.
        sViewsWithIds.put(R.id.SPaceHead, 1);
        sViewsWithIds.put(R.id.faceAlbumVIew, 2);
        sViewsWithIds.put(R.id.faceDirSelectorView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public ArtGalleryActivityGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArtGalleryActivityGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[1]
            , (cylador.galberio.art_gallery.mvvm.widget.ArtFaceAlbumView) bindings[2]
            , (cylador.galberio.art_gallery.mvvm.widget.ArtFaceDirSelectorView) bindings[3]
            );
        // Slot 0 is the layout root, so the root must be a ConstraintLayout or this cast throws
        // ClassCastException.
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag links the root to this binding.
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Called last in construction, so the first rebind is scheduled right after the views are
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under the binding's own monitor in every method, so a
        // flag set on one thread is seen by executeBindings.
        synchronized(this) {
                // 0x1L is the only dirty bit. Setting it makes the requested rebind run
                // executeBindings once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings has run once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id reports true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever invalidates the binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Clearing the flags makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
