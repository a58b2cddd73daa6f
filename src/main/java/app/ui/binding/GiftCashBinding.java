/*
 * Abstract binding for the gift-cash redeem screen. It holds the redeem button, the balance text,
 * and two edit fields for the amount and the target, plus a GiftCashInfo model. A concrete
 * subclass receives that model through setGiftCashInfo and is responsible for showing it in these
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.GiftCashInfo;

public abstract class GiftCashBinding extends ViewDataBinding
{
  public final EditText amountEdit;
  public final EditText targetEdit;
  public final AppCompatButton redeemButton;
  public final AppCompatTextView balanceText;
  
  public GiftCashInfo giftCashInfo;
  
  public GiftCashBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton redeemButton, AppCompatTextView balanceText, EditText amountEdit, EditText targetEdit)
  {
    super(bindingComponent, root, localFieldCount);
    this.redeemButton = redeemButton;
    this.balanceText = balanceText;
    this.amountEdit = amountEdit;
    this.targetEdit = targetEdit;
  }
  
  public abstract void setGiftCashInfo(GiftCashInfo giftCashInfo);
}
