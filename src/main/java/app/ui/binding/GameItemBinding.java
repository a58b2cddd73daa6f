/*
 * Binds one game card to a GameItemScratcheModel: its image, a content panel shown only while the
 * item's scratch model is locked, and an included scratch-card header. setGameItem raises bit 0x1,
 * while invalidateAll raises 0x2 and invalidates the header; executeBindings reads the scratch
 * model through two null checks, loads the image, sets the panel visibility and passes the scratch
 * model down. Header sizes come from dimension resources and are sent only on a full refresh,
 * after which the header's own pending bindings are flushed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solbeza.main.GameItemScratcheModel;
import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

public class GameItemBinding extends GameItemBindingBase  {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        includes = new IncludedLayouts(6);
        // Slot 2 is a CardView that includes base_scratch_head_layout; the included binding lands
        // in slot 4 and becomes headBinding, while the view with id cp fills slot 5.
        includes.setIncludes(2, new String[] {"base_scratch_head_layout"},
                new int[] {4}, new int[] {R.layout.base_scratch_head_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cp, 5);
    }

    public final ConstraintLayout rootLayout;
    public final CardView cardView2;
    public final ScratchCardBinding headBinding;

    public GameItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6,
                includes, viewsWithIds));
    }

    public GameItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 , (MaterialCardView) bindings[5]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[3]
        );
        // The root and slots 1 to 3 were found by binding tags; their tags are cleared once
        // resolved.
        this.imageView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView2 = (CardView) bindings[2];
        this.cardView2.setTag(null);
        this.headBinding = (ScratchCardBinding) bindings[4];
        setContainedBinding(this.headBinding);

        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGameItem(GameItemScratcheModel GameItemScratcheModel) {
        this.gameItem = GameItemScratcheModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeza.main.GameItemScratcheModel gameItem = this.gameItem;
        java.lang.Boolean getLocked = null;
        int getLockedViewVISIBLEViewGONE = 0;
        java.lang.String getImageUrl = null;
        com.solbeza.model.ScratcheModel getScratcheModel = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // If either gameItem or its scratch model is null, the locked value and the image
                // URL both stay null.
                if (gameItem != null) {
                    // read gameItem.scratcheModel
                    getScratcheModel = gameItem.getScratcheModel();
                }
                if (getScratcheModel != null) {
                    // read gameItem.scratcheModel.locked
                    getLocked = getScratcheModel.isLocked();
                    // read gameItem.scratcheModel.imageUrl
                    getImageUrl = getScratcheModel.getImageUrl();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnbox(getLocked)) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read gameItem.scratcheModel.locked ? View.VISIBLE : View.GONE
                getLockedViewVISIBLEViewGONE = safeUnbox(getLocked)?0:8;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three updates use values from this pass, so with no item the loader gets a null
            // URL and the header gets a null scratch model.
            app.image.ImageLoader.loadImage(this.imageView, getImageUrl, null, null);
            // safeUnbox turns a null Boolean into false, so locked true gives 0 (View.VISIBLE)
            // while false or null gives 8 (View.GONE).
            this.contentLayout.setVisibility(getLockedViewVISIBLEViewGONE);
            this.headBinding.setScratchModel(getScratcheModel);
        }
        // Bit 0x2 is set only by invalidateAll, so these dimension lookups run on the first pass
        // and after full refreshes, not after each setGameItem.
        if ((dirtyFlags & 0x2L) != 0) {

            this.headBinding.setTopValue(getRoot().getResources().getDimension(R.dimen.text_size_24sp));
            this.headBinding.setAlpha(getRoot().getResources().getDimension(R.dimen.dp4));
            this.headBinding.setBottomValue(getRoot().getResources().getDimension(R.dimen.text_size_so_small));
        }
        // Called on every pass so header changes set elsewhere are flushed even when this
        // binding's own mask was empty.
        executeBindingsOn(headBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameItem
        flag 1 (0x2L): null
    flag mapping end*/
}
