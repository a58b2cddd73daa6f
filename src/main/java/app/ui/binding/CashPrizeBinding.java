/*
 * Binds a String title into a text label inside a LinearLayout that also holds an icon. setTitle
 * stores the value and ORs bit 1 into dirtyFlags, and invalidateAll() replaces the flags with bit
 * 2; both then request a rebind. executeBindings takes and clears the flags under the lock, then
 * writes the title to the label when either bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds the title into the label. Bit 1 marks a new title and bit 2 is a full refresh from invalidateAll().
 */
public class CashPrizeBinding extends ImageLabelBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the icon is registered by ID, at slot 2. Slots 0 and 1 of the three-slot array are the
     * parent and the label, whose tags the constructor clears.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 2. The
     * first pass therefore sees only the refresh bit.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.img_plll_cash, 2);
    }

    public CashPrizeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    public CashPrizeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2]);
        this.parent.setTag(null);
        this.label.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        // The field is stored before the bit is set under the lock, so a pass that sees bit 1
        // reads this title.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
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
        String title = this.title;

        // Mask 0x3 covers both bits, so either setTitle or invalidateAll() rewrites the label text. A null
        // title is passed through as it is.
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.label, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, whether it was left by a setter or by invalidateAll()
        // and no pass has cleared it yet.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1 without loss, because the refresh pass reads
            // this.title again.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

}
