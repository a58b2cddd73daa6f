/*
 * Abstract data-binding base for a layout with a MaterialButton inside a MaterialCardView. It
 * keeps final references to both views and a nullable text value; a concrete subclass implements
 * setText to store the value and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ButtonCardBinding extends ViewDataBinding{
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView card;

    @Nullable
    public String text;


    public ButtonCardBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton button
            , MaterialCardView card) {
        super( bindingComponent,  root,  localFieldCount);
        this.button = button;
        this.card = card;
    }


    /**
     * Implementations store the value in text and mark it dirty, and CpcButtonBinding then writes
     * it into button on the next executeBindings pass.
     */
    public abstract void setText(@Nullable String text);

}
