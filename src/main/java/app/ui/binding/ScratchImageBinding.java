/*
 * Loads a ScratcheModel's image URL into a single image view. invalidateAll raises bit 0x2, and
 * executeBindings, finding bit 0x1 or 0x2 set, reads the URL from the inherited scratchModel field
 * and hands it to the image loader.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ScratchImageBinding extends ScratchImageBindingBase  {

    public static final IncludedLayouts includes = null;
    /**
     * With no id map, the root (slot 0) and the image view (slot 1) are both found by their
     * binding tags, which the constructor clears.
     */
    public static final SparseIntArray viewsWithIds = null;

    public final ConstraintLayout rootLayout;

    public ScratchImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2,
                includes, viewsWithIds));
    }

    public ScratchImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeza.model.ScratcheModel scratchModel = this.scratchModel;
        java.lang.String getImg = null;

        // Assigning scratchModel directly raises no bit; the new image loads only after
        // invalidateAll sets 0x2.
        if ((dirtyFlags & 0x3L) != 0) {


                // read scratchModel.img
                getImg = ((scratchModel) != null) ? scratchModel.getImageUrl() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model yields a null URL, which is still passed to the loader rather than
            // skipped.
            app.image.ImageLoader.loadImage(this.imageView, getImg, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scratchModel
        flag 1 (0x2L): null
    flag mapping end*/
}
