/*
 * Concrete special-message binding that only locates views. The static map finds the title and the
 * OK button by id, and because no variables are declared, executeBindings just clears mDirtyFlags.
 * invalidateAll and hasPendingBindings keep the usual dirty-flag handshake, so the framework's
 * rebind cycle still completes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import scratch.lotto.raffle.luckygold.R;

public class SpecialMsgBindingImpl
  extends SpecialMsgBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final FrameLayout mboundView0;
  
  static
  {
    // Both child views are found by id (slots 1 and 2), so neither carries a binding tag to clear;
    // only the root FrameLayout in slot 0 is untagged.
    sViewsWithIds.put(R.id.special_msg_tv, 1);
    sViewsWithIds.put(R.id.special_ok_btn, 2);
  }
  
  public SpecialMsgBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  public SpecialMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AppCompatTextView)bindings[1], (AppCompatButton)bindings[2]);
    mboundView0 = ((FrameLayout)bindings[0]);
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // With no variables, the single bit 1 serves as the invalidate marker, unlike the 2 or 4
      // used by the bindings that have variables.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
