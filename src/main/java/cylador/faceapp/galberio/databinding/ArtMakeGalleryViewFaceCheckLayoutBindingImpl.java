/*
 * Binds a layout of two views, an ImageFilterView and an ArtScanView, that has no data variables,
 * so its update cycle only sets and clears a dirty flag. The public constructor maps the root
 * views into a two-slot array. The private constructor hands slots 0 and 1 to the superclass as
 * ivPhoto and lavLoading, then invalidateAll schedules the first rebind.
 */
package cylador.faceapp.galberio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.galberio.art_make.widget.ArtScanView;

public class ArtMakeGalleryViewFaceCheckLayoutBindingImpl extends ArtMakeGalleryViewFaceCheckLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ArtMakeGalleryViewFaceCheckLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 2 sizes the bindings array for the two tagged views; null sIncludes and
        // sViewsWithIds mean there are no included layouts and no views found by ID alone.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ArtMakeGalleryViewFaceCheckLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageFilterView) bindings[0]
            , (ArtScanView) bindings[1]
            );
        // Clears the lookup tags that the mapper used to find these views.
        this.ivPhoto.setTag(null);
        this.lavLoading.setTag(null);
        setRootTag(roots);
        // Runs after the fields are set, turning the all-ones initial mDirtyFlags into 1 and
        // requesting the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, counts as pending until
            // executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views here, so a rebind only marks the work as done.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
