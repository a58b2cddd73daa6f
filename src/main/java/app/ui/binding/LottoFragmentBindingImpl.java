/*
 * Concrete lotto screen binding with no model of its own; its binding work consists of delegating
 * to the included result-number layout. The static tables tell mapBindings to inflate that include
 * inside slot 1 and to find eleven more views by id. executeBindings clears the flags and runs the
 * child's bindings, hasPendingBindings checks both levels, and invalidateAll resets both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import scratch.lotto.raffle.luckygold.R;

public class LottoFragmentBindingImpl
  extends LottoFragmentBinding
{
  /**
   * Sized 14 to match the length of the bindings array passed to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags;
  public final ConstraintLayout mboundView0;
  
  static
  {
    // Inside the view at slot 1 (lottoContainer), the include tagged
    // item_lotto_result_number_layout is inflated from that layout, and its binding is stored in
    // slot 2.
    sIncludes.setIncludes(1, new String[] { "item_lotto_result_number_layout" }, new int[] { 2 }, new int[] { R.layout.item_lotto_result_number_layout });
    sViewsWithIds.put(R.id.logo_iv, 3);
    sViewsWithIds.put(R.id.close_btn_lotto, 4);
    sViewsWithIds.put(R.id.lotto_date_tv, 5);
    sViewsWithIds.put(R.id.p1, 6);
    sViewsWithIds.put(R.id.lotto_title_tv, 7);
    sViewsWithIds.put(R.id.lotto_viewflipper, 8);
    sViewsWithIds.put(R.id.lotto_normal_recycleview, 9);
    sViewsWithIds.put(R.id.lotto_luck_recycleview, 10);
    sViewsWithIds.put(R.id.sc, 11);
    sViewsWithIds.put(R.id.result_recycleview, 12);
    sViewsWithIds.put(R.id.lotto_submit_btn, 13);
  }
  
  public LottoFragmentBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  
  public LottoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 6 (id p1) becomes container and slot 1 becomes lottoContainer, while slot 2 holds the
    // nested LotteryStatusBinding rather than a view.
    super(bindingComponent, root, 1, (ImageView)bindings[4], (ImageView)bindings[3], (TextView)bindings[5], (RecyclerView)bindings[10], (RecyclerView)bindings[9], (AppCompatButton)bindings[13], (TextView)bindings[7], (ViewFlipper)bindings[8], (LotteryStatusBinding)bindings[2], (LinearLayout)bindings[6], (LinearLayout)bindings[1], (RecyclerView)bindings[12], (Space)bindings[11]);
    // Assigned after super, the same point where the field initialisers run in the other bindings;
    // invalidateAll on the next lines then replaces it with 2.
    mDirtyFlags = -1L;
    mboundView0 = ((ConstraintLayout)bindings[0]);
    mboundView0.setTag(null);
    lottoContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    // There are no variables to read, so the flags are only cleared; the child binding is still
    // executed on every pass.
    synchronized (this)
    {
      mDirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(resultNumberLayout);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Checked outside the lock, so a child with pending changes keeps this parent reported as
    // dirty even after the parent's own flags are cleared.
    if (resultNumberLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 2L;
    }
    // Invalidating the child as well makes its views re-bind on the next pass, not only the
    // parent.
    resultNumberLayout.invalidateAll();
    requestRebind();
  }
}
