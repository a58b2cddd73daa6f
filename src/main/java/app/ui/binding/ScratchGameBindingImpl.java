/*
 * Binds a scratch game screen whose header is an included ScratchCardBinding, held in mboundView2.
 * Its own state is a two-bit mDirtyFlags: 0x1 when setScratchModel is called and 0x2 for a full
 * refresh. A pass forwards the model to the header. On a full refresh it also gives the header a
 * top text size, a top margin and a bottom text size from dimension resources, and then runs the
 * header's bindings in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.ScratcheModel;
import com.solbeza.widget.LuckScratchView;

import scratch.lotto.raffle.luckygold.R;

public class ScratchGameBindingImpl extends ScratchCardBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;
    public final ScratchCardBinding mboundView2;

    public ScratchGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the content layout that holds the include, 2 the included
        // header binding, and 3 to 5 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ScratchGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[5]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (LuckScratchView) bindings[4]
        );
        this.contentLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ScratchCardBinding) bindings[2];
        // Registers the header as a child binding of this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.mboundView2);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also marks the header fully dirty, so both levels redraw.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for the whole screen.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setScratchModel(ScratcheModel scratchModel) {
        this.scratchModel = scratchModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScratcheModel scratchModel = this.scratchModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // Forwarded on a model change or a full refresh; the header then marks its own bit
                // 0x1.
                this.mboundView2.setScratchModel(scratchModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only on a full refresh, at construction or after a later invalidateAll, so
                // a model change alone keeps the header's sizes. getDimension returns pixels,
                // which matches how the header applies text sizes.
                this.mboundView2.setTopValue(getRoot().getResources().getDimension(R.dimen.text_size_32sp));
                this.mboundView2.setAlpha(getRoot().getResources().getDimension(R.dimen.dp4));
                this.mboundView2.setBottomValue(getRoot().getResources().getDimension(R.dimen.text_size_small));
        }
        // Runs the header's pending bindings now, after the setters above have marked them.
        executeBindingsOn(mboundView2);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): scratchModel
        flag 1 (0x2L): null
    flag mapping end*/
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The included base_scratch_head_layout sits inside the view at slot 1, and its binding is
        // stored at slot 2.
        sIncludes.setIncludes(1, new String[] {"base_scratch_head_layout"}, new int[] {2}, new int[] {R.layout.base_scratch_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.luck_scratch_view, 4);
        sViewsWithIds.put(R.id.ad_layout, 5);
    }
}
