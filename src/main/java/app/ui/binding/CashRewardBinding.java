/*
 * Binds a cash reward screen whose included header shows the reward's name. The layout has five
 * slots: slot 1 is the content LinearLayout that includes include_cash_head_layout, whose binding
 * fills slot 2 and serves as headBinding. setCashInfo raises bit 0x2, invalidateAll raises bit 0x4
 * and also invalidates the header, and executeBindings passes the name to the header title and
 * then flushes the header's own pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.solbeza.model.GiftCashInfo;

import scratch.lotto.raffle.luckygold.R;

public class CashRewardBinding extends CashRewardBindingBase  {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Sized for the five slots; the include is declared on slot 1 so the included layout gets
        // its own binding object, stored in slot 2.
        includes = new IncludedLayouts(5);
        includes.setIncludes(1, new String[] {"include_cash_head_layout"},
                new int[] {2}, new int[] {R.layout.include_cash_head_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cash_fragment_layout, 3);
        viewsWithIds.put(R.id.reward_cash_close_btn, 4);
    }

    public final FrameLayout rootLayout2;

    public CashRewardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5,
                includes, viewsWithIds));
    }

    public CashRewardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3, the view with id cash_fragment_layout, becomes the base type's rootLayout while
        // slot 0 is kept here as rootLayout2; a local field count of 1 is passed where the other
        // layouts pass 0.
        super(bindingComponent, view, 1 , (FrameLayout) bindings[3]
                , (ImageLabelBaseBinding) bindings[2]
                , (LinearLayout) bindings[1]
                , (AppCompatImageView) bindings[4]
        );
        this.contentLayout.setTag(null);
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // The binding counts as pending while the header still has work, even when this binding's
        // own mask is clear.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setCashInfo(GiftCashInfo GiftCashInfo) {
        this.cashInfo = GiftCashInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String getName = null;
        java.lang.String headBindingTitleCashInfoName = null;
        GiftCashInfo giftCashInfo = this.cashInfo;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null model leaves getName null, so the header receives null as its title.
                if (giftCashInfo != null) {
                    // read GiftCashInfo.name
                    getName = giftCashInfo.getName();
                }


                // read headBinding.setTitle(GiftCashInfo.name)
                headBindingTitleCashInfoName = getName;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.headBinding.setTitle(headBindingTitleCashInfoName);
        }
        // Runs on every pass, not only when bit 0x2 or 0x4 is set, so header changes made directly
        // through headBinding are still applied.
        executeBindingsOn(headBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): cashInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
