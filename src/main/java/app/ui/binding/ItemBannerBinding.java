/*
 * Abstract base binding for a banner layout. It holds final references to a spacer, a card, a
 * title text view, a list and an image, plus a nullable bannerText value. Subclasses such as
 * EnjoyAppBinding map these views from their own layouts and implement setBannerText to record the
 * change and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBannerBinding extends ViewDataBinding{
    @NonNull
    public final Space spacer;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView imageView;

    @Nullable
    public String bannerText;


    public ItemBannerBinding(Object bindingComponent, View root, int localFieldCount
            , Space spacer
            , androidx.cardview.widget.CardView cardView
            , AppCompatTextView titleView
            , RecyclerView recyclerView
            , AppCompatImageView imageView) {
        super( bindingComponent,  root,  localFieldCount);
        this.spacer = spacer;
        this.cardView = cardView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
    }


    /**
     * The subclass decides which view shows the text, and EnjoyAppBinding formats it into its own
     * messageView rather than titleView.
     */
    public abstract void setBannerText(@Nullable String bannerText);

}
