/*
 * Abstract binding for the configuration/update dialog. It exposes the card, the update button,
 * the message and title text views and a spare view found in the layout, plus a ConfModel. A
 * concrete subclass implements setConf and writes that model's update title and message into the
 * two text views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.ConfModel;
import com.google.android.material.card.MaterialCardView;

public abstract class ConfigDialogBinding extends ViewDataBinding
{
  public final MaterialCardView contentCard;
  public final AppCompatButton updateButton;
  public final AppCompatTextView messageText;
  public final AppCompatTextView titleText;
  public final View tempView;
  
  public ConfModel conf;
  
  public ConfigDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView contentCard, View tempView, AppCompatButton updateButton, AppCompatTextView messageText, AppCompatTextView titleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.contentCard = contentCard;
    this.tempView = tempView;
    this.updateButton = updateButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }
  
  public abstract void setConf(ConfModel conf);
}
