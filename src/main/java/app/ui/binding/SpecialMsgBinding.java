/*
 * Abstract binding for a special-message dialog that exposes only a title text view and an OK
 * button; it declares no model variable, so callers set text and clicks on these views directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SpecialMsgBinding extends ViewDataBinding
{
  public final AppCompatButton okButton;
  
  public final AppCompatTextView titleText;
  
  public SpecialMsgBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatButton okButton)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.okButton = okButton;
  }
}
