/*
 * Concrete binding for the offer wall result layout that formats resultMessage into
 * R.string.offer_wall_result_msg1 and shows it in primaryText. secondaryText and okButton are
 * mapped but not bound here. Bits 1 and 2 of mDirtyFlags mark a message change and a full rebind.
 * Setters set these bits under the lock and request a rebind, and executeBindings consumes them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import scratch.lotto.raffle.luckygold.R;

public class OfferWallResultBinding extends OfferWallResultBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invited_msg_tv2, 2);
        // These two views are found by id, so only primaryText, which is found by tag, and the
        // root need their tags cleared.
        sViewsWithIds.put(R.id.invited_ok_btn, 3);
    }

    public final FrameLayout root;
    public long mDirtyFlags = -1L;

    public OfferWallResultBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 4 slots: the root at 0, primaryText at 1, secondaryText at 2 and okButton
        // at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));

    }


    public OfferWallResultBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[3]);
        this.primaryText.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2, so the first pass formats the message even before
        // setResultMessage runs.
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
        synchronized(this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setResultMessage(@Nullable String resultMessage) {
        this.resultMessage = resultMessage;
        synchronized(this) {
            // OR-ing keeps a pending bit 2 while adding the message-changed bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter that runs during this pass keeps
            // its bit for the next one.
            mDirtyFlags = 0;
        }

        String resultMessage = this.resultMessage;
        String primaryTextAndroidStringOfferWallResultMsg1ResultMessage = null;
        if ((dirtyFlags & 3) != 0) {
            // For example, a resultMessage of "50" is passed as the format argument, and the
            // string is rebuilt on every pass where bit 1 or 2 is set.
            primaryTextAndroidStringOfferWallResultMsg1ResultMessage = primaryText.getResources().getString(R.string.offer_wall_result_msg1,resultMessage);

        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryTextAndroidStringOfferWallResultMsg1ResultMessage);
        }
    }

}
