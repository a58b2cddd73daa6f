/*
 * Abstract base binding for a winner row with three text views and one image view, storing the
 * BrineFenItemModel that drives them. Subclasses pass in the mapped views and implement setWinner
 * to record the model, mark it dirty and schedule a rebind, as WinnerItemBinding does.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brinefen.BrineFenItemModel;

/**
 * Base for winner rows driven by a BrineFenItemModel. The four view fields are final, and the
 * model may be null.
 */
public abstract class WinnerItemBaseBinding extends ViewDataBinding{
    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final AppCompatTextView amountView;

    @Nullable
    public BrineFenItemModel winner;


    public WinnerItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView titleView
            , AppCompatTextView subtitleView
            , AppCompatImageView avatarView
            , AppCompatTextView amountView) {
        super( bindingComponent,  root,  localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.amountView = amountView;
    }


    /**
     * Implementations must request a rebind after storing the model, because assigning winner
     * directly leaves the views unchanged until something else triggers a pass.
     */
    public abstract void setWinner(@Nullable BrineFenItemModel winner);

}
