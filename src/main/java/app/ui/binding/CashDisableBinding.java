/*
 * Shows a cash-disabled notice whose hint text is built from a GiftCashInfo amount. setCashInfo
 * stores the model and sets dirty bit 0x1, invalidateAll sets bit 0x2 to force a full refresh, and
 * executeBindings later takes and clears the mask under the object lock, formats the amount and
 * writes the hint text view. The constructor maps the inflated layout into three slots, hands the
 * button and text view to the base type and invalidates, so the first pass fills the text even
 * before any model is set.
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

public class CashDisableBinding extends CashDisableBindingBase  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the button is looked up by id, into slot 2; slot 0 (the root) and slot 1 (the hint
        // text) are found through their binding tags, which the constructor then clears.
        viewsWithIds.put(R.id.got_it_btn, 2);
    }

    public final LinearLayout rootLayout;

    public CashDisableBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3,
                includes, viewsWithIds));
    }

    public CashDisableBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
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
            // Assigns instead of ORing, so a pending 0x1 bit is dropped; no change is lost,
            // because executeBindings tests the combined mask 0x3 and rereads cashInfo either way.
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
        long amount = 0;
        java.lang.String eUR = null;
        java.lang.String formatCash = null;
        GiftCashInfo giftCashInfo = this.cashInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves amount at 0, so the hint still shows the formatted zero
                // amount rather than staying empty.
                if (giftCashInfo != null) {
                    // read GiftCashInfo.amount
                    amount = giftCashInfo.getAmount();
                }


                // read NumberFormatter.formatCash(GiftCashInfo.getAmount())
                formatCash = NumberFormatter.INSTANCE.formatCash(amount);
                // read R.string.cash_disable_hint with the formatted amount
                eUR = hintText.getResources().getString(R.string.cash_disable_hint, formatCash);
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
