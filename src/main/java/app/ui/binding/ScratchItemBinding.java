/*
 * Maps an item layout into five slots and hands two image views and two text views to its parent
 * type; no data is bound. Here 0x1 is the only dirty bit, set by invalidateAll, and
 * executeBindings just clears it, so pending work exists only until the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import scratch.lotto.raffle.luckygold.R;

public class ScratchItemBinding extends ItemInfoBinding  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Every child view is found by id into slots 1 to 4; the root in slot 0 is matched by its
        // tag, which is then cleared.
        viewsWithIds.put(R.id.aiv, 1);
        viewsWithIds.put(R.id.lotto_v_title_tv, 2);
        viewsWithIds.put(R.id.lotto_hint_txt_tv, 3);
        viewsWithIds.put(R.id.ltic, 4);
    }

    public final ConstraintLayout rootLayout;

    public ScratchItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5,
                includes, viewsWithIds));
    }

    public ScratchItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is passed before slot 2, so the parent constructor's parameter order, not the
        // slot numbers, decides which text view each field gets.
        super(bindingComponent, view, 0 , (AppCompatImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatImageView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
