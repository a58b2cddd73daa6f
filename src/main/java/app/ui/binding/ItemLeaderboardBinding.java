/*
 * Data binding for a leaderboard row. This class holds the root and views 3 to 5, while the rank
 * icon and rank text are held by UserRankBinding. Setting userRank or invalidating sets a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the bits under the lock and,
 * when either bit is set, copies each value from the UserRank onto its view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageLoader;
import app.util.NumberFormatter;

import com.solbeza.model.UserRank;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds a rank row: the rank's icon and its one-based text, and the player's avatar, name and
 * tokens. Bit 1 is userRank, bit 2 a full rebind.
 */
public class ItemLeaderboardBinding extends UserRankBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mboundView0;
    public final AppCompatImageView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;

    public ItemLeaderboardBinding(DataBindingComponent bindingComponent, View root) {
        // Six bound views, indices 0 to 5. There are no id-only views or included layouts, so both
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemLeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views 1 and 2 go to the base class as rankIcon and rankText.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rankIcon.setTag(null);
        this.rankText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which executeBindings handles like a userRank change.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setUserRank(UserRank userRank) {
        this.userRank = userRank;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one lock means a setUserRank that arrives during binding
            // sets a new bit, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserRank userRank = this.userRank;
        Drawable icon = null;
        String text = null;
        String avatar = null;
        String name = null;
        String token = null;
        // 3 covers both bits, 1 and 2.
        if ((dirtyFlags & 3L) != 0) {
            // With a null userRank every value stays null, so both texts and the icon are set to
            // null and ImageLoader receives a null avatar.
            if (userRank != null) {
                icon = userRank.getRankIcon();
                text = userRank.getRankText();
                avatar = userRank.getAvatar();
                name = userRank.getName();
                token = NumberFormatter.INSTANCE.formatToken(userRank.getToken());
            }
            ImageViewBindingAdapter.setImageDrawable(this.rankIcon, icon);
            TextViewBindingAdapter.setText(this.rankText, text);
            ImageLoader.loadImage(this.mboundView3, avatar, AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.icon_user_default_img), AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.icon_user_default_img));
            TextViewBindingAdapter.setText(this.mboundView4, name);
            TextViewBindingAdapter.setText(this.mboundView5, token);
        }
    }
}
