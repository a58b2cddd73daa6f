/*
 * Abstract base binding for a gift card tile. It holds final references to the tile's container,
 * layout, frame, dash line, image and spacer views, plus the nullable GiftCard being shown. A
 * subclass maps these views from its layout and implements setGiftCard to store the model and
 * schedule a rebind that updates the image and the count text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.GiftCard;
import com.solbeza.widget.DashLineView;
import com.google.android.material.card.MaterialCardView;

public abstract class GiftCardBaseBinding extends ViewDataBinding{
    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView cardFrame;

    @NonNull
    public final DashLineView dashLine;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final Space spacer;

    @Nullable
    public GiftCard giftCard;


    public GiftCardBaseBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cardView
            , ConstraintLayout contentLayout
            , MaterialCardView cardFrame
            , DashLineView dashLine
            , AppCompatImageView imageView
            , Space spacer) {
        super( bindingComponent,  root,  localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.cardFrame = cardFrame;
        this.dashLine = dashLine;
        this.imageView = imageView;
        this.spacer = spacer;
    }


    /**
     * Implementations must mark the change dirty and request a rebind, as GiftCardItemBinding
     * does, because assigning giftCard alone leaves the views unchanged.
     */
    public abstract void setGiftCard(@Nullable GiftCard giftCard);

}
