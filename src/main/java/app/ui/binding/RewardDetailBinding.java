/*
 * Declares the views and four variables of a reward detail screen that shows one GiftCard.
 * RewardDetailBindingImpl feeds the gift card's description, name, image and token price into
 * featureTv, nameTv, cardImage and tokenTv. It puts emailAddress into emailTv and buttonText onto
 * requestBindButton, and shows or hides rewardGroup according to groupVisible. The remaining views
 * come from the layout by id and receive no bound values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.GiftCard;
import com.google.android.material.card.MaterialCardView;

public abstract class RewardDetailBinding extends ViewDataBinding {

    /**
     * Read by the binding pass, which accepts null: name and image id become null, the description
     * argument is null and the token price is 0.
     */
    public GiftCard giftCard;

    public String emailAddress;

    /**
     * Text for requestBindButton; the binding pass hands the value to the button as it is, null
     * included.
     */
    public String buttonText;

    /**
     * Defaults to false, so rewardGroup is GONE after the first pass until setGroupVisible(true)
     * is called.
     */
    public boolean groupVisible;

    public final EditText emailEd;
    public final Group rewardGroup;
    public final AppCompatTextView ettv;
    public final AppCompatTextView featureTv;
    public final AppCompatButton requestBindButton;
    public final AppCompatTextView nameTv;
    public final AppCompatImageView cardImage;
    public final CardView imgPlll;
    public final AppCompatTextView emailTv;
    public final AppCompatTextView priceTv;
    public final AppCompatTextView tokenTv;
    public final AppCompatImageView rewardDetailCloseBtn;
    public final NestedScrollView sc;
    public final MaterialCardView yourEmailEd;

    /**
     * Takes the views in the order in which RewardDetailBindingImpl casts them from its binding
     * array; localFieldCount is passed to ViewDataBinding unchanged.
     */
    public RewardDetailBinding(Object bindingComponent, View root, int localFieldCount, EditText emailEd,
                               Group rewardGroup, AppCompatTextView ettv, AppCompatTextView featureTv,
                               AppCompatButton requestBindButton, AppCompatTextView nameTv, AppCompatImageView cardImage,
                               CardView imgPlll, AppCompatTextView emailTv, AppCompatTextView priceTv,
                               AppCompatTextView tokenTv, AppCompatImageView rewardDetailCloseBtn, NestedScrollView sc,
                               MaterialCardView yourEmailEd) {
        super(bindingComponent, root, localFieldCount);
        this.emailEd = emailEd;
        this.rewardGroup = rewardGroup;
        this.ettv = ettv;
        this.featureTv = featureTv;
        this.requestBindButton = requestBindButton;
        this.nameTv = nameTv;
        this.cardImage = cardImage;
        this.imgPlll = imgPlll;
        this.emailTv = emailTv;
        this.priceTv = priceTv;
        this.tokenTv = tokenTv;
        this.rewardDetailCloseBtn = rewardDetailCloseBtn;
        this.sc = sc;
        this.yourEmailEd = yourEmailEd;
    }

    public abstract void setButtonText(String buttonText);

    public abstract void setGiftCard(GiftCard giftCard);

    public abstract void setEmailAddress(String emailAddress);

    public abstract void setGroupVisible(boolean groupVisible);
}
