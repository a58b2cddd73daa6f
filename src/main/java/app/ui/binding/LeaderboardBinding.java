/*
 * Concrete leaderboard binding that writes a formatted balance into balanceView and passes
 * userRank down to the included item_leaderboard binding. Dirty bits in mDirtyFlags are 2 for
 * balance, 4 for userRank and 8 for a full rebind. executeBindings tests 0xa for the balance path
 * and 0xc for the child, so a full rebind drives both paths. invalidateAll and hasPendingBindings
 * also reach into the child, and each pass ends by running the child's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.solbeza.model.UserRank;

import scratch.lotto.raffle.luckygold.R;

public class LeaderboardBinding extends LeaderboardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 2, the card view, contains one include of R.layout.item_leaderboard, and that
        // include's binding goes into slot 3 of the 5-slot array.
        sIncludes.setIncludes(2, new String[] {"item_leaderboard"}, new int[] {3}, new int[] {R.layout.item_leaderboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leader_recycleview, 4);
    }
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    public LeaderboardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));

    }
    public LeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the included UserRankBinding that mapBindings created, not a plain view,
        // and slot 4 is the id-mapped list.
        super(bindingComponent, root, 1, (androidx.cardview.widget.CardView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[4], (UserRankBinding) bindings[3], (TextView) bindings[1]);
        this.cardView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.balanceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 requests a full rebind, and the child is invalidated as well so its own views
            // refresh in the same cycle.
            mDirtyFlags = 8L;
        }
        this.itemLeaderboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child can have pending work even when this binding's own bits are clear.
        if (this.itemLeaderboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setBalance(@Nullable String balance) {
        this.balance = balance;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setUserRank(@Nullable UserRank userRank) {
        this.userRank = userRank;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String balance = this.balance;
        UserRank userRank = this.userRank;
        boolean balanceEmpty = false;
        String balanceViewAndroidStringXsTokenBalanceBalance = null;
        // 0xa is bit 2 or bit 8, so for example setBalance alone gives 2, and 2 & 0xa is nonzero.
        if ((dirtyFlags & 0xaL) != 0) {
            // read TextUtils.isEmpty(balance)
            balanceEmpty = android.text.TextUtils.isEmpty(balance);
            if ((dirtyFlags & 0xaL) != 0) {
                // In the local copy, bit 0x10 marks a non-empty balance and gates the string
                // lookup below.
                if((balanceEmpty)) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

        }

        // 0xc is bit 4 or bit 8, so only a userRank change or a full rebind pushes the value into
        // the child.
        if((dirtyFlags & 0xcL) != 0) {
            this.itemLeaderboard.setUserRank(userRank);
        }
        // For a balance of "120" the resource is formatted with "120", while for null or "" this
        // lookup is skipped and the view gets "".
        if ((dirtyFlags & 0x10L) != 0) {

                // read @string/xs_token_balance
                balanceViewAndroidStringXsTokenBalanceBalance = balanceView.getResources().getString(R.string.xs_token_balance, balance);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // read TextUtils.isEmpty(balance) ? "" : @string/xs_token_balance
            TextViewBindingAdapter.setText(this.balanceView, (balanceEmpty) ? "" : balanceViewAndroidStringXsTokenBalanceBalance);
        }
        // Runs the child's pending bindings now, inside this pass, instead of leaving them for a
        // later frame.
        ViewDataBinding.executeBindingsOn(itemLeaderboard);
    }
}
