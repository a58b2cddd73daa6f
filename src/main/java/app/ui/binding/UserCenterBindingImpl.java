/*
 * Fills the user center from a LoginInfo: the formatted cash goes to the coin text, the formatted
 * token to the user id text, and the avatar image and nickname are set as well. Bit 1 marks a
 * login info change and bit 2 a full rebind. executeBindings takes and clears both bits under the
 * lock. When either is set, it reads the login info once and writes all four views together. No
 * value is bound here to the action buttons or the other id-mapped views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.image.ImageLoader;
import app.util.NumberFormatter;
import scratch.lotto.raffle.luckygold.R;

public class UserCenterBindingImpl extends UserCenterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the twelve ids to slots 5 to 16. Slots 0 to 4 (scroll view, avatar, nickname, coin text
     * and user id text) are found through binding tags, giving 17 slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_info_layout, 5);
        sViewsWithIds.put(R.id.ttt2, 6);
        sViewsWithIds.put(R.id.user_img_layout, 7);
        sViewsWithIds.put(R.id.jt, 8);
        sViewsWithIds.put(R.id.user_des_tv, 9);
        sViewsWithIds.put(R.id.vl, 10);
        sViewsWithIds.put(R.id.wheel_actionn_btn, 11);
        sViewsWithIds.put(R.id.lotto_actionn_btn, 12);
        sViewsWithIds.put(R.id.leaderboard_actionn_btn, 13);
        sViewsWithIds.put(R.id.feedback_action_btn, 14);
        sViewsWithIds.put(R.id.star_action_btn, 15);
        sViewsWithIds.put(R.id.setting_actionn_btn, 16);
    }
    // views
    public final android.widget.ScrollView scrollView;

    public UserCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public UserCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: coin text 3, feedback 14, jt 8, leaderboard
        // 13, lotto 12, setting 16, star 15, user id 4, separator 6, description 9, avatar 1, card
        // 7, info layout 5, nickname 2, divider 10, wheel 11.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            );
        // Clears the binding tags of the views that mapBindings found by tag.
        this.coinText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.userIdText.setTag(null);
        this.avatarImage.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2, so the first executeBindings() fills every view even before
        // setLoginInfo is called.
        invalidateAll();
    }

    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setLoginInfo(com.solbeza.model.LoginInfo LoginInfo) {
        this.loginInfo = LoginInfo;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long loginInfoToken = 0;
        java.lang.String loginInfoAvatar = null;
        com.solbeza.model.LoginInfo loginInfo = this.loginInfo;
        long loginInfoCash = 0;
        java.lang.String loginInfoCashFormatCash = null;
        java.lang.String loginInfoTokenFormatToken = null;
        java.lang.String loginInfoName = null;

        // A full rebind with no login info still runs this block. Token and cash stay 0 and the
        // avatar and name stay null, so the formatters are called with 0 and the views receive
        // whatever those values produce.
        if ((dirtyFlags & 0x3L) != 0) {
                if (loginInfo != null) {
                    // read loginInfo.getToken()
                    loginInfoToken = loginInfo.getToken();
                    // read loginInfo.getCash()
                    loginInfoCash = loginInfo.getCash();
                    // read loginInfo.getAvatar()
                    loginInfoAvatar = loginInfo.getAvatar();
                    // read loginInfo.getName()
                    loginInfoName = loginInfo.getName();
                }

                // read NumberFormatter.formatToken(loginInfoToken)
                loginInfoTokenFormatToken = NumberFormatter.INSTANCE.formatToken(loginInfoToken);
                // read NumberFormatter.formatCash(loginInfoCash)
                loginInfoCashFormatCash = NumberFormatter.INSTANCE.formatCash(loginInfoCash);
        }
        // For example, setLoginInfo with a cash of 1500 sets bit 1. The block above passes 1500 to
        // NumberFormatter.formatCash, the result becomes the coin text, and the avatar is reloaded
        // through ImageLoader in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.coinText, loginInfoCashFormatCash);
            TextViewBindingAdapter.setText(this.userIdText, loginInfoTokenFormatToken);
            // The default user drawable is passed as both drawable arguments of
            // ImageLoader.loadImage, each taken from its own getDrawable call.
            ImageLoader.loadImage(this.avatarImage, loginInfoAvatar, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.icon_user_default_img), AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.icon_user_default_img));
            TextViewBindingAdapter.setText(this.nicknameText, loginInfoName);
        }
    }

}
