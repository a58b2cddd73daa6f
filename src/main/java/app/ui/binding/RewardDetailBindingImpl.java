/*
 * Binds the reward detail screen. Each of the four setters stores its value, sets one bit in
 * mDirtyFlags, notifies listeners and asks for a rebind; executeBindings later updates only the
 * views whose bits are set. Bit 0x10 stands for a full refresh and is part of every test, so
 * invalidateAll redraws everything. A gift card change reformats the feature and token texts
 * through string resources and NumberFormatter and reloads the card image, while each of the other
 * variables feeds one view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solbeza.model.GiftCard;
import com.google.android.material.card.MaterialCardView;

import app.image.ImageLoader;
import app.util.NumberFormatter;

import scratch.lotto.raffle.luckygold.R;

public class RewardDetailBindingImpl extends RewardDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for slots 8 to 14, the views that have ids but no bound values.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    public RewardDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 is the root, 1 to 7 are the bound views, and 8 to 14 are the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public RewardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[13]
                , (Group) bindings[5]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[4]
                , (AppCompatButton) bindings[7]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (CardView) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[14]
                , (NestedScrollView) bindings[8]
                , (MaterialCardView) bindings[12]
        );
        // Clears the tags on the bound views and the root after mapBindings has found them.
        this.rewardGroup.setTag(null);
        this.featureTv.setTag(null);
        this.requestBindButton.setTag(null);
        this.nameTv.setTag(null);
        this.cardImage.setTag(null);
        this.emailTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tokenTv.setTag(null);

        setRootTag(root);
        // Schedules the first pass with bit 0x10, so every bound view, including rewardGroup, is
        // set from the default field values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending variable bits with 0x10. Nothing is lost, because every
                // mask in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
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
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Each setter follows the same order: store the value, mark its bit under the lock, notify
        // this property id, then request the rebind that consumes the bit.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setGiftCard(GiftCard giftCard) {
        this.giftCard = giftCard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setGroupVisible(boolean groupVisible) {
        this.groupVisible = groupVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and reset atomically, so a setter that runs during this pass schedules
        // another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String buttonText = this.buttonText;
        GiftCard giftCard = this.giftCard;
        String emailAddress = this.emailAddress;
        boolean groupVisible = this.groupVisible;
        String featureTvGetResourcesGetStringGiftCardGetDescription;
        String giftCardGetName;
        String tokenTvGetResourcesGetStringXsTokensGiftCardGetPriceToken;
        String giftCardGetImageId;
        int groupVisibleViewGONEViewVISIBLE = 0;

        // Mask 0x12 means the gift card changed or a full refresh is due; all four values derived
        // from the gift card are recomputed together.
        if ((dirtyFlags & 0x12L) != 0) {
                String giftCardGetDescription;
                long giftCardGetPriceToken;
                if (giftCard != null) {
                    giftCardGetName = giftCard.getName();
                    giftCardGetImageId = giftCard.getImageId();
                    giftCardGetDescription = giftCard.getDescription();
                    giftCardGetPriceToken = giftCard.getPriceToken();
                } else {
                    // With a null gift card the format strings still get their arguments: a null
                    // description, and whatever NumberFormatter makes of a price of 0.
                    giftCardGetPriceToken = 0L;
                    giftCardGetName = null;
                    giftCardGetImageId = null;
                    giftCardGetDescription = null;
                }

                // feature_xs receives the description as its single format argument.
                featureTvGetResourcesGetStringGiftCardGetDescription = featureTv.getResources().getString(R.string.feature_xs, giftCardGetDescription);
                // The token count is formatted first, and the resulting text, not the raw long, is
                // passed into xs_tokens.
                String priceTokenText = NumberFormatter.INSTANCE.formatToken(giftCardGetPriceToken);
                tokenTvGetResourcesGetStringXsTokensGiftCardGetPriceToken = tokenTv.getResources().getString(R.string.xs_tokens, priceTokenText);
        } else {
                // Placeholders for a pass without gift card bits; the setters below are skipped
                // under the same 0x12 test, so these nulls never reach the views.
                tokenTvGetResourcesGetStringXsTokensGiftCardGetPriceToken = null;
                featureTvGetResourcesGetStringGiftCardGetDescription = null;
                giftCardGetName = null;
                giftCardGetImageId = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if((dirtyFlags & 0x18L) != 0) {
                    if(groupVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // GONE rather than INVISIBLE, so a hidden group gives up its space in the layout.
                groupVisibleViewGONEViewVISIBLE = groupVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A ConstraintLayout Group applies this visibility to every view it references, not
            // only to itself.
            this.rewardGroup.setVisibility(groupVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.featureTv, featureTvGetResourcesGetStringGiftCardGetDescription);
            TextViewBindingAdapter.setText(this.nameTv, giftCardGetName);
            // Reloads the image whenever the gift card is set, even if the id has not changed; a
            // null gift card passes a null id.
            ImageLoader.loadImage(this.cardImage, giftCardGetImageId, null, null);
            TextViewBindingAdapter.setText(this.tokenTv, tokenTvGetResourcesGetStringXsTokensGiftCardGetPriceToken);
        }
        // For example, setButtonText alone leaves only 0x1 in the mask, so only this block runs
        // and the gift card texts and image are left as they are.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.requestBindButton, buttonText);
        }
        // Mask 0x14 covers an emailAddress change or a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.emailTv, emailAddress);
        }
    }

    /**
     * Every bit is set at construction; the constructor's invalidateAll reduces the mask to 0x10
     * before any pass, and every later access holds this object's lock.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): buttonText
        flag 1 (0x2L): giftCard
        flag 2 (0x4L): emailAddress
        flag 3 (0x8L): groupVisible
        flag 4 (0x10L): null
        flag 5 (0x20L): groupVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): groupVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sc, 8);
        sViewsWithIds.put(R.id.img_plll, 9);
        sViewsWithIds.put(R.id.price_tv, 10);
        sViewsWithIds.put(R.id.ettv, 11);
        sViewsWithIds.put(R.id.your_email_ed, 12);
        sViewsWithIds.put(R.id.email_ed, 13);
        sViewsWithIds.put(R.id.reward_detail_close_btn, 14);
    }
}
