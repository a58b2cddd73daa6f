/*
 * Concrete dialog binding that copies the update title and message from a ConfModel into the
 * dialog's two text views. setConf and invalidateAll each mark a bit in mDirtyFlags and request a
 * rebind. executeBindings takes the bits under the lock and, if either is set, rewrites both texts
 * together. The card, the button and the spare view are located but never written to.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.solbeza.model.ConfModel;
import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

public class ConfigDialogBindingImpl
  extends ConfigDialogBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;
  
  static
  {
    // The three id-mapped views fill slots 3 to 5 of the six-slot array; slot 0 is the root.
    sViewsWithIds.put(R.id.content_lyout, 3);
    sViewsWithIds.put(R.id.update_btn, 4);
    sViewsWithIds.put(R.id.ttemp, 5);
  }
  
  public ConfigDialogBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  public ConfigDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots 3 to 5 come from the id map; the message (slot 2) and the title (slot 1) are found by
    // binding tags, which the next lines clear.
    super(bindingComponent, root, 0, (MaterialCardView)bindings[3], (View)bindings[5], (AppCompatButton)bindings[4], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
    mboundView0 = ((ConstraintLayout)bindings[0]);
    mboundView0.setTag(null);
    messageText.setTag(null);
    titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ConfModel confModel = conf;
    String message = null;
    // bit 1: conf, bit 2: invalidateAll
    long confDirty = dirtyFlags & 3L;
    String title;
    // Both strings stay null when conf is null, so setting a null model blanks both text views
    // rather than leaving stale text.
    if ((confDirty != 0L) && (confModel != null))
    {
      message = confModel.getAppUpdateMessage();
      title = confModel.getAppUpdateTitle();
    }
    else
    {
      title = null;
    }
    // The shared mask 3 means a change to conf or a full invalidation rewrites the message and the
    // title in the same pass.
    if (confDirty != 0L)
    {
      TextViewBindingAdapter.setText(messageText, message);
      TextViewBindingAdapter.setText(titleText, title);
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
      // Sets only bit 2, discarding the all-ones starting value of the field.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public void setConf(ConfModel conf)
  {
    this.conf = conf;
    synchronized (this)
    {
      // The OR keeps a pending invalidateAll bit, so flags 2 become 3 and one pass covers both
      // reasons.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
}
