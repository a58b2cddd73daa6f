package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;
import app.util.NumberFormatter;

import com.solbeza.model.RecentWinnerModel;
import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds a RecentWinnerModel to the winner row. Bit 1 of mDirtyFlags marks the model as changed and
 * bit 2 requests a full rebind.
 */
public class RecentWinnerBinding extends RecentWinnerBaseBinding {

    public static final ViewDataBinding.d_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found only by ID take slots 6 to 11. Slots 0 to 5 are the bound views assigned in
        // the constructor.
        sViewsWithIds.put(R.id.left_temp_sp, 6);
        sViewsWithIds.put(R.id.img_layout, 7);
        sViewsWithIds.put(R.id.temp_sp2, 8);
        sViewsWithIds.put(R.id.temp_sp3, 9);
        sViewsWithIds.put(R.id.temp_sp4, 10);
        sViewsWithIds.put(R.id.temp_sp_end, 11);
    }

    public final ConstraintLayout root;
    public final AppCompatImageView avatar2;
    /**
     * Starts with every bit set. The constructor's call to r() replaces this with 2.
     */
    public long mDirtyFlags = -1L;


    public RecentWinnerBinding(d.l.e_2 bindingComponent, View view) {
        // 12 is the highest slot used below (11) plus one.
        this(bindingComponent, view, ViewDataBinding.u(bindingComponent, view, 12, sIncludes, sViewsWithIds));

    }


    public RecentWinnerBinding(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[7], (Space) bindings[6], (Space) bindings[8], (Space) bindings[9], (Space) bindings[10], (Space) bindings[11], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.avatar2 = (AppCompatImageView) bindings[1];
        this.avatar2.setTag(null);
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        A(root);
        r();
    }

    @Override
    public void r() {
        synchronized(this) {
            // Assigned, not OR-ed, so a pending bit 1 is dropped. h() tests mask 3 and rebinds
            // everything either way.
            mDirtyFlags = 2L;
        }
        x();
    }

    @Override
    public boolean q() {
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
            // OR keeps a full-rebind bit that is still pending.
            mDirtyFlags |= 1L;
        }
        a(14);
        super.x();
    }


    @Override
    public void h() {
        long dirtyFlags = 0;
        String avatarUrl = null;
        String name = null;
        String imgUrl = null;
        String dayFormat = null;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setter racing with this pass either
            // lands in the snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RecentWinnerModel winner = this.winner;
        long rewardCash = 0;
        String rewardCash1 = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null winner every string stays null and rewardCash stays 0, so formatCash(0)
            // still runs and the views are written with nulls.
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

            rewardCash1 = NumberFormatter.formatCash(rewardCash);
        }
        if (( dirtyFlags & 3) != 0) {
            ImageLoader.loadImage(this.avatar2, avatarUrl, d.b.l.a.a.d(this.avatar2.getContext(), R.drawable.icon_user_default_img), d.b.l.a.a.d(this.avatar2.getContext(), R.drawable.icon_user_default_img));
            d.l.i.b.e(this.nameText, dayFormat);
            ImageLoader.loadImage(this.avatar, imgUrl, null, null);
            d.l.i.b.e(this.amountText, rewardCash1);
            d.l.i.b.e(this.dateText, name);
        }
    }
}
