/*
 * Concrete binding that shows one GiftCard: it loads the card's image into imageView and writes a
 * formatted remaining-count string into valueView. The constructor maps eight views, passes six to
 * GiftCardBaseBinding and keeps the root and valueView. setGiftCard and invalidateAll record bits
 * 1 and 2 in mDirtyFlags and request a rebind. executeBindings consumes those bits and refreshes
 * both views together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.solbeza.model.GiftCard;
import com.solbeza.widget.DashLineView;
import com.google.android.material.card.MaterialCardView;

import app.image.ImageLoader;

import scratch.lotto.raffle.luckygold.R;

public class GiftCardItemBinding extends GiftCardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imc, 3);
        sViewsWithIds.put(R.id.img_pl, 4);
        sViewsWithIds.put(R.id.img_plc, 5);
        sViewsWithIds.put(R.id.tspb, 6);
        // The five id-mapped views sit at indices 3 to 7, while indices 1 and 2, the image and
        // value views, are found by binding tag instead.
        sViewsWithIds.put(R.id.lh, 7);
    }

    public final ConstraintLayout root;
    public final AppCompatTextView valueView;
    public long mDirtyFlags = -1L;


    public GiftCardItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));

    }


    public GiftCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 becomes the base imageView and index 2 stays here as valueView, and the cast
        // order must match the base constructor's parameter order.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[3], (ConstraintLayout) bindings[4], (MaterialCardView) bindings[5], (DashLineView) bindings[7], (AppCompatImageView) bindings[1], (Space) bindings[6]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.valueView = (AppCompatTextView) bindings[2];
        this.valueView.setTag(null);
        // imageView is assigned by the base constructor, so its tag can only be cleared here,
        // after super returns.
        this.imageView.setTag(null);
        setRootTag(root);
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
    public void setGiftCard(@Nullable GiftCard giftCard) {
        this.giftCard = giftCard;
        synchronized (this) {
            // Bit 1 marks a model change, and OR-ing keeps a pending bit 2 from invalidateAll.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String imgUrl = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setGiftCard during this pass keeps its
            // bit for the next pass.
            mDirtyFlags = 0;
        }

        GiftCard giftCard = this.giftCard;
        int leftCount = 0;
        String valueViewAndroidStringXdLeftGiftCardLeftCountLeftCount = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null giftCard, imgUrl stays null and leftCount stays 0, so the count string
            // is still formatted, with 0, and the image loader receives a null URL.
            if (giftCard != null) {
                // read giftCard.imageId
                imgUrl = giftCard.getImageId();
                // read giftCard.leftCount
                leftCount = giftCard.getLeftCount();
            }

            // For example, a leftCount of 5 is passed as the single format argument of
            // R.string.xd_left.
            valueViewAndroidStringXdLeftGiftCardLeftCountLeftCount = valueView.getResources().getString(R.string.xd_left, leftCount);
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueViewAndroidStringXdLeftGiftCardLeftCountLeftCount);
            // The two trailing nulls are passed to ImageLoader unchanged for every card.
            ImageLoader.loadImage(this.imageView, imgUrl, null, null);
        }
    }
}
