/*
 * Declares the views of the main screen and one variable, currentTab, which picks the active tab
 * icon. The views are a bottom bar with four tab icons and a frame that holds the page content.
 * MainTabBindingImpl takes these views from the inflated layout and turns each setCurrentTab call
 * into a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabBinding extends ViewDataBinding {

    /**
     * Holds the index last passed to setCurrentTab. Writing this field directly marks nothing
     * dirty, so the icons stay as they are until a setter call or invalidateAll schedules a pass.
     */
    public int currentTab;

    public final LinearLayout bottomNavigationView;
    public final FrameLayout mainFragmentId;
    public final AppCompatImageView friendTabIcon;
    public final AppCompatImageView homeTabIcon;
    public final AppCompatImageView leaderboardTabIcon;
    public final AppCompatImageView settingTabIcon;

    public MainTabBinding(Object bindingComponent, View root, int localFieldCount,
                          LinearLayout bottomNavigationView, FrameLayout mainFragmentId, AppCompatImageView friendTabIcon,
                          AppCompatImageView homeTabIcon, AppCompatImageView leaderboardTabIcon, AppCompatImageView settingTabIcon) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.mainFragmentId = mainFragmentId;
        this.friendTabIcon = friendTabIcon;
        this.homeTabIcon = homeTabIcon;
        this.leaderboardTabIcon = leaderboardTabIcon;
        this.settingTabIcon = settingTabIcon;
    }

    public abstract void setCurrentTab(int currentTab);
}
