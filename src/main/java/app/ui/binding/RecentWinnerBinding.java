/*
 * Concrete binding for a recent-winner row that shows a RecentWinnerModel: the avatar, name,
 * reward image, formatted cash amount and date text. The constructor maps twelve views, passes ten
 * to RecentWinnerBaseBinding and keeps the root and avatar2. setWinner and invalidateAll set bits
 * 1 and 2 in mDirtyFlags and request a rebind. executeBindings takes and clears those bits and
 * reads each model field once. When either bit is set, it pushes all five values to their views
 * together.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.image.ImageLoader;
import app.util.NumberFormatter;

import com.solbeza.model.RecentWinnerModel;
import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

public class RecentWinnerBinding extends RecentWinnerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_temp_sp, 6);
        sViewsWithIds.put(R.id.img_layout, 7);
        sViewsWithIds.put(R.id.temp_sp2, 8);
        sViewsWithIds.put(R.id.temp_sp3, 9);
        sViewsWithIds.put(R.id.temp_sp4, 10);
        // Indices 6 to 11 are id-mapped views, the spacers and the image card, while indices 1 to
        // 5 are found by binding tag.
        sViewsWithIds.put(R.id.temp_sp_end, 11);
    }

    public final ConstraintLayout root;
    public final AppCompatImageView avatar2;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 2.
     */
    public long mDirtyFlags = -1L;


    public RecentWinnerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));

    }


    public RecentWinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match RecentWinnerBaseBinding's constructor parameters, and the
        // array size of 12 covers indices 0 to 11.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[7], (Space) bindings[6], (Space) bindings[8], (Space) bindings[9], (Space) bindings[10], (Space) bindings[11], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.avatar2 = (AppCompatImageView) bindings[1];
        this.avatar2.setTag(null);
        // These base-class views are assigned by super, so their binding tags can only be cleared
        // after it returns.
        this.rwtv2.setTag(null);
        this.rwtv0.setTag(null);
        this.rwtv1.setTag(null);
        this.rwtv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not OR-ed, so a pending bit 1 is dropped. executeBindings() tests mask 3 and rebinds
            // everything either way.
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
    public void setWinner(@Nullable RecentWinnerModel winner) {
        this.winner = winner;
        synchronized(this) {
            // OR-ing keeps a pending bit 2 while adding the model-changed bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String avatarUrl = null;
        String name = null;
        String imgUrl = null;
        String dayFormat = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setWinner during this pass keeps its bit
            // for the next one.
            mDirtyFlags = 0;
        }

        RecentWinnerModel winner = this.winner;
        long rewardCash = 0;
        String rewardCash1 = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null winner every string stays null and rewardCash stays 0, so the texts are
            // set to null and the avatar load receives a null URL.
            if (winner != null) {
                // read winner.rewardCash
                rewardCash = winner.getRewardCash();
                // read winner.avatar
                avatarUrl = winner.getAvatar();
                // read winner.name
                name = winner.getName();
                // read winner.rewardImageUrl
                imgUrl = winner.getRewardImageUrl();
                // read winner.dayFormat
                dayFormat = winner.getDayFormat();
            }

            // formatCash runs even when winner is null, so the amount view always receives a
            // formatted value, for 0 in that case, rather than null.
            rewardCash1 = NumberFormatter.INSTANCE.formatCash(rewardCash);
        }
        if (( dirtyFlags & 3) != 0) {
            // The same default user drawable is passed for both extra arguments, and each copy is
            // fetched through AppCompatResources from the avatar's context.
            ImageLoader.loadImage(this.avatar2, avatarUrl, AppCompatResources.getDrawable(this.avatar2.getContext(), R.drawable.icon_user_default_img), AppCompatResources.getDrawable(this.avatar2.getContext(), R.drawable.icon_user_default_img));
            TextViewBindingAdapter.setText(this.rwtv2, dayFormat);
            // rwtv0 receives the reward image URL with no extra drawables.
            ImageLoader.loadImage(this.rwtv0, imgUrl, null, null);
            TextViewBindingAdapter.setText(this.rwtv1, rewardCash1);
            TextViewBindingAdapter.setText(this.rwtv, name);
        }
    }
}
