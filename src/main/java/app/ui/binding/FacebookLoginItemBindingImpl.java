/*
 * Concrete binding that renders a Facebook-login item. It reads a message flag and text from the
 * model, then the card's image URL and income, and pushes them into the container visibility, the
 * image, the message text, and the income text with its icon. setFacebookItem and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, then derives each value through the null-tolerant chain item, card, income, so any
 * missing link yields null or default values.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.image.ImageLoader;

import com.solbeza.main.GameItemLoginByFacebookModel;
import com.solbeza.model.ConnectFacebookCard;
import com.solbeza.model.NodelInfo;
import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

public class FacebookLoginItemBindingImpl
  extends FacebookLoginItemBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;
  public final AppCompatTextView mboundView3;
  
  static
  {
    // Three views are located by id into slots 5 to 7; slots 1 to 4 carry binding tags instead and
    // are untagged in the constructor.
    sViewsWithIds.put(R.id.cp, 5);
    sViewsWithIds.put(R.id.win_value_tv, 6);
    sViewsWithIds.put(R.id.cftv, 7);
  }
  
  public FacebookLoginItemBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  public FacebookLoginItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 7 (cftv) becomes titleText and slot 6 (win_value_tv) becomes cardText; the message text
    // in slot 3 has no base-class field and is kept here as mboundView3.
    super(bindingComponent, root, 0, (LinearLayout)bindings[2], (AppCompatTextView)bindings[7], (MaterialCardView)bindings[5], (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[4]);
    container.setTag(null);
    image.setTag(null);
    mboundView0 = ((ConstraintLayout)bindings[0]);
    mboundView0.setTag(null);
    mboundView3 = ((AppCompatTextView)bindings[3]);
    mboundView3.setTag(null);
    incomeText.setTag(null);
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
    GameItemLoginByFacebookModel item = facebookItem;
    // Starts at 0 (VISIBLE), but it is only applied when a dirty bit is set, and in that branch it
    // is always overwritten.
    int visibility = 0;
    // bit 1: facebookItem, bit 2: invalidateAll
    long itemDirty = dirtyFlags & 3L;
    String message;
    String imageUrl;
    String amountText;
    Drawable incomeIcon;
    if (itemDirty != 0L)
    {
      boolean hasMessage;
      ConnectFacebookCard card;
      if (item != null)
      {
        hasMessage = item.hasFacebookCardMessage();
        message = item.getFacebookCardMessage();
        card = item.getFacebookCardInfo();
      }
      else
      {
        // A null item counts as having no message, so the container ends up hidden.
        card = null;
        message = null;
        hasMessage = false;
      }
      if (itemDirty != 0L) {
        dirtyFlags |= hasMessage ? 8L : 4L;
      }
      // 0 is View.VISIBLE and 8 is View.GONE, so when hasFacebookCardMessage is false the
      // container is removed from the layout, not just made invisible.
      int containerVisibility = hasMessage ? 0 : 8;
      NodelInfo income;
      if (card != null)
      {
        income = card.getIncome();
        imageUrl = card.getImageUrl();
      }
      else
      {
        imageUrl = null;
        income = null;
      }
      boolean isCash = false;
      // With no income, isCash stays false, so the gold icon is still chosen while the amount text
      // is null.
      if (income != null)
      {
        isCash = income.isCash();
        amountText = income.formatAmountText();
      }
      else
      {
        amountText = null;
      }
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= isCash ? 32L : 16L;
      }
      // Cash amounts have no icon, gold amounts show the gold icon
      incomeIcon = isCash ? null : AppCompatResources.getDrawable(incomeText.getContext(), R.drawable.icon_gold);
      visibility = containerVisibility;
    }
    else
    {
      // No dirty bit is set here, and these nulls are never applied because the write block below
      // checks the same mask.
      imageUrl = null;
      incomeIcon = null;
      message = null;
      amountText = null;
    }
    if ((dirtyFlags & 3L) != 0L)
    {
      container.setVisibility(visibility);
      // The two extra arguments, which UserProfileBindingImpl fills with a default drawable, are
      // null here.
      ImageLoader.loadImage(image, imageUrl, null, null);
      TextViewBindingAdapter.setText(mboundView3, message);
      TextViewBindingAdapter.setDrawableStart(incomeText, incomeIcon);
      TextViewBindingAdapter.setText(incomeText, amountText);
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
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public void setFacebookItem(GameItemLoginByFacebookModel facebookItem)
  {
    this.facebookItem = facebookItem;
    synchronized (this)
    {
      // Sets bit 1; together with invalidateAll's bit 2, mask 3 in executeBindings is nonzero for
      // either cause (1, 2, or 1|2 = 3).
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
}
