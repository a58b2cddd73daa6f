/*
 * Abstract binding for the Facebook-login item card. It keeps references to the message container,
 * the title and card text views, the income text, the card and the image, plus the facebookItem
 * model. The concrete subclass implements setFacebookItem and fills the container visibility, card
 * image, message and income amount from that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.main.GameItemLoginByFacebookModel;
import com.google.android.material.card.MaterialCardView;

public abstract class FacebookLoginItemBinding extends ViewDataBinding
{
  public final LinearLayout container;
  public final AppCompatTextView titleText;
  public final AppCompatTextView cardText;
  public final AppCompatTextView incomeText;
  public final MaterialCardView cardView;
  public final AppCompatImageView image;
  
  /**
   * Read lazily by executeBindings rather than when it is set; a null value blanks the bound views
   * and hides the container.
   */
  public GameItemLoginByFacebookModel facebookItem;
  
  public FacebookLoginItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, AppCompatTextView titleText, MaterialCardView cardView, AppCompatImageView image, AppCompatTextView cardText, AppCompatTextView incomeText)
  {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.cardView = cardView;
    this.image = image;
    this.cardText = cardText;
    this.incomeText = incomeText;
  }
  
  public abstract void setFacebookItem(GameItemLoginByFacebookModel facebookItem);
}
