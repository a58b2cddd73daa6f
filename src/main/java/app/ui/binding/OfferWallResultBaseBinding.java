/*
 * Abstract base binding for an offer wall result layout that holds two text views, an OK button
 * and a nullable resultMessage. OfferWallResultBinding implements setResultMessage and fills
 * primaryText from it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OfferWallResultBaseBinding extends ViewDataBinding{
    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final AppCompatButton okButton;

    @Nullable
    public String resultMessage;


    public OfferWallResultBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView primaryText
            , AppCompatTextView secondaryText
            , AppCompatButton okButton) {
        super( bindingComponent,  root,  localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.okButton = okButton;
    }


    /**
     * Implementations must request a rebind after storing the message, because assigning
     * resultMessage alone leaves primaryText unchanged.
     */
    public abstract void setResultMessage(@Nullable String resultMessage);

}
