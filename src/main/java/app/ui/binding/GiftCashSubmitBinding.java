/*
 * Fills the balance line of a cash withdrawal form from a GiftCashInfo, inserting the formatted
 * amount into the xs_will_be_transferred_to_your_paypal_account_within_7_business_days string.
 * setGiftCashInfo stores the model in the inherited giftCashInfo field and raises bit 0x1,
 * invalidateAll raises 0x2, and executeBindings clears the mask under the lock and writes the text
 * only when either bit was set. The email and account fields and the submit button are mapped to
 * slots here but receive no bound values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.util.NumberFormatter;

import com.solbeza.model.GiftCashInfo;

import scratch.lotto.raffle.luckygold.R;

public class GiftCashSubmitBinding extends GiftCashBinding  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id; slot 0 (the root) and slot 1 (the balance text) are
        // matched by tags, which the constructor clears.
        viewsWithIds.put(R.id.email_ed, 2);
        viewsWithIds.put(R.id.paypal_account_ed, 3);
        viewsWithIds.put(R.id.cash_submit_btn, 4);
    }

    public final LinearLayout rootLayout;

    public GiftCashSubmitBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5,
                includes, viewsWithIds));
    }

    public GiftCashSubmitBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 , (AppCompatButton) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
        );
        this.balanceText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the mask with 0x2 instead of ORing; a pending 0x1 bit is covered because
            // both bits lead to the same update.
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
    public void setGiftCashInfo(GiftCashInfo GiftCashInfo) {
        this.giftCashInfo = GiftCashInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under property id 3, then queues the rebind so repeated calls before
        // the next pass cost one text update.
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
        GiftCashInfo giftCashInfo = this.giftCashInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null info formats an amount of 0, so the balance line still appears with a zero
                // amount.
                if (giftCashInfo != null) {
                    // read GiftCashInfo.amount
                    amount = giftCashInfo.getAmount();
                }


                // read NumberFormatter.formatCash(GiftCashInfo.getAmount())
                formatCash = NumberFormatter.INSTANCE.formatCash(amount);
                // read R.string.xs_will_be_transferred_to_your_paypal_account_within_7_business_days with the formatted amount
                eUR = balanceText.getResources().getString(R.string.xs_will_be_transferred_to_your_paypal_account_within_7_business_days, formatCash);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.balanceText.setText(eUR);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftCashInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
