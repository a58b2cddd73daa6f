/*
 * Binds the rules layout, whose only expression tints the checked text view cb with
 * color_000000_30. There are no variable setters, so the only dirty bit comes from
 * invalidateAll(). executeBindings applies the tint on the pass after construction and again after
 * each later invalidateAll().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ext.TextViewExtKtKt;

import scratch.lotto.raffle.luckygold.R;

public class PlayRulesBinding extends PlayRulesBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Five IDs map to slots 2 to 6. Slot 0 (the root FrameLayout) and slot 1 (cb) complete the
     * seven-slot array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final FrameLayout root;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.tbt, 2);
        viewsWithIds.put(R.id.ttv, 3);
        viewsWithIds.put(R.id.play_rules_recycleview, 4);
        viewsWithIds.put(R.id.cbtn, 5);
        viewsWithIds.put(R.id.bsp, 6);
    }

    public PlayRulesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    public PlayRulesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: bsp is slot 6, cbtn
        // 5, cb 1, rv 4, tbt 2 and ttv 3.
        super(bindingComponent, view, 0, (Space) bindings[6], (AppCompatButton) bindings[5], (AppCompatCheckedTextView) bindings[1], (RecyclerView) bindings[4], (AppCompatImageView) bindings[2], (TextView) bindings[3]);
        this.cb.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);

        // invalidateAll() sets the refresh bit so that the first binding pass applies the tint.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Executes bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int rvtvActiveCbttbAndroidColorColor000000100F = 0;
        // Bit 1 is set only by invalidateAll(). So the color_000000_30 tint is applied on the first pass, and
        // again only after another invalidateAll() call.
        if ((dirtyFlags & 0x1) != 0) {

                rvtvActiveCbttbAndroidColorColor000000100F = ViewDataBinding.getColorFromResource(cb, R.color.color_000000_30);

        }
        if ((dirtyFlags & 0x1) != 0) {
            // The resolved color and a null third argument go to TextViewExtKtKt.setDrawableTint.
            // No other view is written by this binding.
            TextViewExtKtKt.setDrawableTint(this.cb, rvtvActiveCbttbAndroidColorColor000000100F, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears bit 1, and again after each
            // invalidateAll().
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
