/*
 * Keeps the hint text of a not-enough-cash notice matched to a GiftCashInfo. The setter stores the
 * model and raises dirty bit 0x1, invalidateAll raises 0x2 for a full refresh, and executeBindings
 * swaps the mask to zero under the lock, then formats the amount into the not_enough_cash_hint
 * string and sets it on the text view. Updates are deferred through requestRebind, so several
 * setter calls before the next pass lead to one text update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.NumberFormatter;

import com.solbeza.model.GiftCashInfo;

import scratch.lotto.raffle.luckygold.R;

public class CashNotEnoughBinding extends CashNotEnoughBindingBase  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The button is the sole id-mapped view (slot 2); the root in slot 0 and the hint text in
        // slot 1 are matched by binding tags, which the constructor clears once they are resolved.
        viewsWithIds.put(R.id.got_it_not_enough_btn, 2);
    }

    public final LinearLayout rootLayout;

    public CashNotEnoughBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3,
                includes, viewsWithIds));
    }

    public CashNotEnoughBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 , (AppCompatButton) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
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
    public void setCashInfo(GiftCashInfo GiftCashInfo) {
        this.cashInfo = GiftCashInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under property id 3 to registered property-change listeners before
        // scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the mask inside the lock means a setCashInfo call racing
            // with this pass sets its bit again and gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long amount = 0;
        java.lang.String eUR = null;
        java.lang.String formatCash = null;
        GiftCashInfo giftCashInfo = this.cashInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With cashInfo null the amount stays 0, so the string is formatted with zero
                // instead of being left blank.
                if (giftCashInfo != null) {
                    // read GiftCashInfo.amount
                    amount = giftCashInfo.getAmount();
                }


                // read NumberFormatter.formatCash(GiftCashInfo.getAmount())
                formatCash = NumberFormatter.INSTANCE.formatCash(amount);
                // read R.string.not_enough_cash_hint with the formatted amount
                eUR = hintText.getResources().getString(R.string.not_enough_cash_hint, formatCash);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, eUR);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cashInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
