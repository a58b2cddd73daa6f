/*
 * Abstract binding for an offer wall list item. It holds the card and image views found in the
 * inflated layout, plus the item model. It leaves setItem to the concrete class, which pushes that
 * model into the image view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.main.GameItemAdOfferWallModel;
import com.google.android.material.card.MaterialCardView;

public abstract class AdOfferWallItemBinding extends ViewDataBinding
{
  public final MaterialCardView cardView;
  public final AppCompatImageView image;
  
  public GameItemAdOfferWallModel item;
  
  public AdOfferWallItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, AppCompatImageView image)
  {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.image = image;
  }
  
  public abstract void setItem(GameItemAdOfferWallModel item);
}
