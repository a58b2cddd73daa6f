/*
 * Concrete binding that wires the offer wall item layout to its model. The constructor maps the
 * layout's views into a three-slot array. setItem stores the model, and setItem and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock, then sets the image resource, so each change is applied in one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.solbeza.main.GameItemAdOfferWallModel;
import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

public class AdOfferWallItemBindingImpl
  extends AdOfferWallItemBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the card view's id to slot 2 of the bindings array; slots 0 and 1 (root and image) are
   * located by their binding tags instead.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;
  
  static
  {
    sViewsWithIds.put(R.id.ad_offerwall_cp, 2);
  }
  
  public AdOfferWallItemBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  public AdOfferWallItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 2 is the id-mapped card and slot 1 the image; clearing the image and root tags removes
    // the markers that mapBindings used to find them.
    super(bindingComponent, root, 0, (MaterialCardView)bindings[2], (AppCompatImageView)bindings[1]);
    image.setTag(null);
    mboundView0 = ((ConstraintLayout)bindings[0]);
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    // Snapshots and resets the flags atomically, so a setItem arriving during this pass sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    int imageRes = 0;
    GameItemAdOfferWallModel itemModel = item;
    // bit 1: item, bit 2: invalidateAll
    long itemDirty = dirtyFlags & 3L;
    // With a null item the resource stays 0, and that 0 is still passed to the image whenever the
    // item bit or the invalidateAll bit is set.
    if ((itemDirty != 0L) && (itemModel != null)) {
      imageRes = itemModel.getOfferWallCount();
    }
    if (itemDirty != 0L) {
      image.setImageResource(imageRes);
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
      // Replaces rather than ORs the flags, leaving only bit 2; because mask 3 in executeBindings
      // includes bit 2, the image is still set on the next pass.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public void setItem(GameItemAdOfferWallModel item)
  {
    this.item = item;
    synchronized (this)
    {
      // The OR keeps any pending invalidateAll bit: flags 2 become 3, and 3 & 3 is nonzero, so a
      // single pass updates the image.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
}
