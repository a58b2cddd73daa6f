/*
 * Declares the binding for the user center screen. It holds final references to the text views,
 * avatar image, card, dividers and action buttons, plus the bound login info. The constructor only
 * stores views that the concrete binding has already located. setLoginInfo is left to that
 * subclass, which turns the login info into view updates.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.LoginInfo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class UserCenterBinding extends ViewDataBinding {

    public final AppCompatTextView coinText;

    public final View divider;

    public final AppCompatImageView avatarImage;

    public final MaterialCardView userCard;

    public final ConstraintLayout userInfoLayout;

    public final AppCompatTextView nicknameText;

    public final AppCompatTextView jtText;

    public final MaterialButton lottoButton;

    public final MaterialButton wheelButton;

    public final MaterialButton starButton;

    public final MaterialButton feedbackButton;

    public final MaterialButton leaderboardButton;

    public final MaterialButton settingButton;

    public final AppCompatTextView userDescText;

    public final AppCompatTextView userIdText;

    public final View separator;

    /**
     * Returns the loginInfo field as last stored, which is null until a value has been set.
     */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
    public abstract void setLoginInfo(LoginInfo loginInfo);

    /**
     * Public and writable, but assigning it directly schedules no view update, unlike calling
     * setLoginInfo.
     */
    public LoginInfo loginInfo;

    /**
     * The parameter order, not the field names, decides which view lands in which field. The
     * subclass must cast its slots in exactly this order, and because many parameters share a
     * type, a mismatch still compiles.
     */
    public UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatTextView coinText, MaterialButton feedbackButton,
                                AppCompatTextView jtText, MaterialButton leaderboardButton,
                                MaterialButton lottoButton, MaterialButton settingButton,
                                MaterialButton starButton, AppCompatTextView userIdText, View separator, AppCompatTextView userDescText,
                                AppCompatImageView avatarImage, MaterialCardView userCard, ConstraintLayout userInfoLayout,
                                AppCompatTextView nicknameText, View divider, MaterialButton wheelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinText = coinText;
        this.feedbackButton = feedbackButton;
        this.jtText = jtText;
        this.leaderboardButton = leaderboardButton;
        this.lottoButton = lottoButton;
        this.settingButton = settingButton;
        this.starButton = starButton;
        this.userIdText = userIdText;
        this.divider = divider;
        this.userDescText = userDescText;
        this.avatarImage = avatarImage;
        this.userCard = userCard;
        this.userInfoLayout = userInfoLayout;
        this.nicknameText = nicknameText;
        this.separator = separator;
        this.wheelButton = wheelButton;
    }

}
