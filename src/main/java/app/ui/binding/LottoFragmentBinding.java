/*
 * Abstract binding for the lotto screen. It holds the logo, the close button, the date and title
 * texts, a view flipper, three recycler views for the normal, lucky and result lists, the submit
 * button, two linear containers, a spacer, and a nested LotteryStatusBinding for the result-number
 * layout. It declares no model variables, and the concrete class forwards its binding work to the
 * nested layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LottoFragmentBinding extends ViewDataBinding
{
  public final ImageView closeButton;
  public final ImageView logoImage;
  public final TextView lottoDateText;
  public final RecyclerView lottoLuckRecycler;
  public final RecyclerView lottoNormalRecycler;
  public final AppCompatButton lottoSubmitButton;
  public final TextView lottoTitleText;
  public final ViewFlipper lottoViewFlipper;
  public final LotteryStatusBinding resultNumberLayout;
  public final LinearLayout container;
  public final LinearLayout lottoContainer;
  public final RecyclerView resultRecycler;
  public final Space space;
  
  public LottoFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeButton, ImageView logoImage, TextView lottoDateText, RecyclerView lottoLuckRecycler, RecyclerView lottoNormalRecycler, AppCompatButton lottoSubmitButton, TextView lottoTitleText, ViewFlipper lottoViewFlipper, LotteryStatusBinding resultNumberLayout, LinearLayout container, LinearLayout lottoContainer, RecyclerView resultRecycler, Space space)
  {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.lottoDateText = lottoDateText;
    this.lottoLuckRecycler = lottoLuckRecycler;
    this.lottoNormalRecycler = lottoNormalRecycler;
    this.lottoSubmitButton = lottoSubmitButton;
    this.lottoTitleText = lottoTitleText;
    this.lottoViewFlipper = lottoViewFlipper;
    this.resultNumberLayout = resultNumberLayout;
    // Links the nested binding to this one, so a rebind requested by the child is routed through
    // this parent; it follows the field assignment because it needs the assigned instance.
    setContainedBinding(resultNumberLayout);
    this.container = container;
    this.lottoContainer = lottoContainer;
    this.resultRecycler = resultRecycler;
    this.space = space;
  }
}
