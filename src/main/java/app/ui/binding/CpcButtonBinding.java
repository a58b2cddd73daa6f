/*
 * Concrete binding for the cpc button layout: it finds the root, the button and the card in the
 * inflated view tree, then keeps the button's label in step with the text field. Setters and
 * invalidateAll record dirty bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and applies the text. Bit 1 means text changed
 * and bit 2 means everything must be rebound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

public class CpcButtonBinding extends ButtonCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The card has an id rather than a binding tag, so mapBindings finds it by id and stores
        // it at index 2.
        sViewsWithIds.put(R.id.cpc, 2);
    }

    public final FrameLayout root;
    public long mDirtyFlags = -1L;


    public CpcButtonBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 3-slot array: the root at 0, the tagged button at 1 and the
        // id-mapped card at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));

    }


    public CpcButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialCardView) bindings[2]);
        // Clears the binding tag that mapBindings used to find the button.
        this.button.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2, so the first pass sets the label even if setText is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the bits under the lock means a setText that runs during this
            // pass leaves bit 1 set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String text = this.text;
        // Mask 3 covers both bits, so either setText (bit 1) or invalidateAll (bit 2) refreshes
        // the label, and a null text is handed to the adapter as is.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.button, text);
        }
    }
}
