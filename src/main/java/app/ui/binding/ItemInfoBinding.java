/*
 * Abstract binding for an item-info row. It exposes two image views (badge and icon) and two text
 * views (name and value). It declares no model variable, so callers set these views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding
{
  public final AppCompatImageView badge;
  public final AppCompatImageView icon;
  public final TextView nameText;
  public final TextView valueText;
  
  public ItemInfoBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView badge, TextView nameText, TextView valueText, AppCompatImageView icon)
  {
    super(bindingComponent, root, localFieldCount);
    this.badge = badge;
    this.nameText = nameText;
    this.valueText = valueText;
    this.icon = icon;
  }
}
