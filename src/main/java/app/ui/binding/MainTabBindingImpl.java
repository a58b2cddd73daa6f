/*
 * Binds the main tab bar. setCurrentTab stores the index, sets a dirty bit and asks for a rebind;
 * executeBindings later gives each of the four icons its selected or normal drawable and a
 * matching padding. A 64-bit mask, mDirtyFlags, is shared under this object's lock and records
 * what changed: bit 0x1 for currentTab and bit 0x2 for a full refresh from invalidateAll. The
 * constructor maps the inflated views into a seven-slot array, keeps them in fields and triggers
 * the first full pass.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import scratch.lotto.raffle.luckygold.R;

public class MainTabBindingImpl extends MainTabBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for the views that have an id but no binding
     * expression; the bound icons in slots 1 to 4 are located by mapBindings without this table.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The root ConstraintLayout, slot 0 of the bindings array; it receives no bound values.
     */
    public final ConstraintLayout mboundView0;

    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, as the casts in the next constructor read them: 0 is the root, 1 to 4 are
        // the home, friend, leaderboard and setting icons, 5 is the bottom bar and 6 is the
        // content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; currentTab is a plain int, so nothing is
        // observed.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags on the root and the four icons once mapBindings has located them and
        // they are held in fields.
        this.mboundView0.setTag(null);
        this.friendTabIcon.setTag(null);
        this.homeTabIcon.setTag(null);
        this.leaderboardTabIcon.setTag(null);
        this.settingTabIcon.setTag(null);

        setRootTag(root);
        // Must run after every field is assigned, because the pass it schedules reads the icon
        // fields. Unless setCurrentTab is called before that pass runs, currentTab is still its
        // default of 0 and home shows as selected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, so any pending 0x1 bit is dropped;
                // 0x2 alone still makes executeBindings recompute all four icons.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for this variable's property id before the view update is
        // scheduled.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. A setter called while this pass runs sets
        // a fresh bit and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the field once, so all four icons are decided from the same index even if
        // setCurrentTab runs meanwhile.
        int currentTab = this.currentTab;
        float friendTabIconPadding = 0.0F;
        Drawable friendTabIconDrawable = null;
        // Either 0x1 from setCurrentTab or 0x2 from invalidateAll means every icon must be
        // recomputed; there is no separate bit per icon.
        long currentTabDirty = dirtyFlags & 0x3L;
        float leaderboardTabIconPadding;
        Drawable leaderboardTabIconDrawable;
        Drawable homeTabIconDrawable;
        float homeTabIconPadding;
        Drawable settingTabIconDrawable;
        float settingTabIconPadding;

        if (currentTabDirty != 0) {
            // tab indexes: 0 home, 1 friend, 2 leaderboard, 3 setting
            boolean leaderboardChecked = currentTab == 2;
            // For an index from 0 to 3, exactly one of the four flags is true. For any other
            // value, such as 4 or -1, all four are false, and every icon falls back to its normal
            // drawable and dp14 padding.
            boolean friendChecked = currentTab == 1;
            boolean homeChecked = currentTab == 0;
            boolean settingChecked = currentTab == 3;
            if(currentTabDirty != 0) {
                if(leaderboardChecked) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(friendChecked) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(homeChecked) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(settingChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            Resources leaderboardResources = leaderboardTabIcon.getResources();
            // Selected icons get dp4 padding and unselected ones get dp14. With currentTab 2, for
            // example, the leaderboard icon gets R.dimen.dp4 and icon_tab_leaderboard_selected,
            // while home, friend and setting keep dp14 and their normal drawables.
            leaderboardTabIconPadding = leaderboardChecked ? leaderboardResources.getDimension(R.dimen.dp4) : leaderboardResources.getDimension(R.dimen.dp14);
            // AppCompatResources resolves the drawable through the icon's own context, which also
            // covers vector drawables on older platform versions.
            leaderboardTabIconDrawable = AppCompatResources.getDrawable(leaderboardTabIcon.getContext(),
                    leaderboardChecked ? R.drawable.icon_tab_leaderboard_selected : R.drawable.icon_tab_leaderboard_normal);
            Resources friendResources = friendTabIcon.getResources();
            friendTabIconPadding = friendChecked ? friendResources.getDimension(R.dimen.dp4) : friendResources.getDimension(R.dimen.dp14);
            friendTabIconDrawable = AppCompatResources.getDrawable(friendTabIcon.getContext(),
                    friendChecked ? R.drawable.icon_tab_friend_selected : R.drawable.icon_tab_friend_normal);
            homeTabIconDrawable = homeChecked ? AppCompatResources.getDrawable(homeTabIcon.getContext(), R.drawable.icon_tab_home_selected)
                    : AppCompatResources.getDrawable(homeTabIcon.getContext(), R.drawable.icon_tab_home_normal);
            Resources homeResources = homeTabIcon.getResources();
            homeTabIconPadding = homeChecked ? homeResources.getDimension(R.dimen.dp4) : homeResources.getDimension(R.dimen.dp14);
            settingTabIconDrawable = AppCompatResources.getDrawable(settingTabIcon.getContext(),
                    settingChecked ? R.drawable.icon_tab_setting_selected : R.drawable.icon_tab_setting_normal);
            settingTabIconPadding = settingChecked ? settingTabIcon.getResources().getDimension(R.dimen.dp4)
                    : settingTabIcon.getResources().getDimension(R.dimen.dp14);
        } else {
            // Reached only when neither bit 0x1 nor 0x2 is set. These placeholder values are never
            // applied, because the block below checks the same mask.
            homeTabIconDrawable = null;
            leaderboardTabIconDrawable = null;
            settingTabIconDrawable = null;
            settingTabIconPadding = 0.0F;
            homeTabIconPadding = 0.0F;
            leaderboardTabIconPadding = 0.0F;
        }
        // All eight setters run together. ViewBindingAdapter.setPadding applies its single value
        // to all four sides of the icon.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setPadding(this.friendTabIcon, friendTabIconPadding);
            ImageViewBindingAdapter.setImageDrawable(this.friendTabIcon, friendTabIconDrawable);
            ViewBindingAdapter.setPadding(this.homeTabIcon, homeTabIconPadding);
            ImageViewBindingAdapter.setImageDrawable(this.homeTabIcon, homeTabIconDrawable);
            ViewBindingAdapter.setPadding(this.leaderboardTabIcon, leaderboardTabIconPadding);
            ImageViewBindingAdapter.setImageDrawable(this.leaderboardTabIcon, leaderboardTabIconDrawable);
            ViewBindingAdapter.setPadding(this.settingTabIcon, settingTabIconPadding);
            ImageViewBindingAdapter.setImageDrawable(this.settingTabIcon, settingTabIconDrawable);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 before any
     * pass runs; every other access to it happens inside synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation_view, 5);
        sViewsWithIds.put(R.id.main_fragment_id, 6);
    }
}
