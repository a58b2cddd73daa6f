/*
 * Concrete profile binding that pushes two independent variables into the screen: loginInfo fills
 * the name, email and phone edits and loads the avatar, and toolbarInfo goes to the ToolbarLayout.
 * Each setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings takes the
 * bits under the lock and tests each group with its own mask, so changing one variable does not
 * rewrite the other's views. invalidateAll sets a third bit that both masks include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.core.ToolbarViewModel;
import app.image.ImageLoader;

import com.solbeza.model.LoginInfo;
import com.solbeza.widget.ToolbarLayout;

import scratch.lotto.raffle.luckygold.R;

public class UserProfileBindingImpl
  extends UserProfileBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;
  
  static
  {
    // Five views are found by id into slots 6 to 10; the toolbar, the avatar and the three edits
    // in slots 1 to 5 carry binding tags, which the constructor clears.
    sViewsWithIds.put(R.id.user_img_parent, 6);
    sViewsWithIds.put(R.id.user_name_tv_edit, 7);
    sViewsWithIds.put(R.id.l1, 8);
    sViewsWithIds.put(R.id.l2, 9);
    sViewsWithIds.put(R.id.l3, 10);
  }
  
  public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  
  public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 7 (user_name_tv_edit) becomes titleText, while nameEdit comes from tagged slot 5.
    super(bindingComponent, root, 0, (LinearLayout)bindings[8], (LinearLayout)bindings[9], (LinearLayout)bindings[10], (ToolbarLayout)bindings[1], (EditText)bindings[5], (AppCompatImageView)bindings[2], (CardView)bindings[6], (EditText)bindings[3], (AppCompatTextView)bindings[7], (EditText)bindings[4]);
    mboundView0 = ((ConstraintLayout)bindings[0]);
    mboundView0.setTag(null);
    toolbar.setTag(null);
    nameEdit.setTag(null);
    userImage.setTag(null);
    emailEdit.setTag(null);
    phoneEdit.setTag(null);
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
    LoginInfo info = loginInfo;
    ToolbarViewModel toolbarViewModel = toolbarInfo;
    String name = null;
    // bit 1: loginInfo, bit 2: toolbarInfo, bit 4: invalidateAll
    long loginInfoDirty = 5L & dirtyFlags;
    String email;
    String phone;
    String avatarUrl;
    // If loginInfo is null, all four strings stay null, so the three edits are emptied and the
    // avatar load receives a null URL.
    if ((loginInfoDirty != 0L) && (info != null))
    {
      avatarUrl = info.getAvatar();
      name = info.getName();
      email = info.getEmail();
      phone = info.getPhoneNumber();
    }
    else
    {
      avatarUrl = null;
      phone = null;
      email = null;
    }
    // Mask 6 covers toolbarInfo and invalidateAll. For example, setToolbarInfo alone gives flags
    // 2: 2 & 5 = 0, so the profile views are left alone, while 2 & 6 = 2, so the toolbar is
    // updated.
    if ((dirtyFlags & 6L) != 0L) {
      toolbar.setToolbarInfo(toolbarViewModel);
    }
    if (loginInfoDirty != 0L)
    {
      TextViewBindingAdapter.setText(nameEdit, name);
      ImageView imageView = userImage;
      // The same default user drawable is passed for both placeholder arguments, each fetched
      // through the image view's context.
      ImageLoader.loadImage(imageView, avatarUrl, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.icon_user_default_img), AppCompatResources.getDrawable(userImage.getContext(), R.drawable.icon_user_default_img));
      TextViewBindingAdapter.setText(emailEdit, email);
      TextViewBindingAdapter.setText(phoneEdit, phone);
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
      // Bit 4 is used because bits 1 and 2 belong to the two variables; it is in both masks 5 and
      // 6, so one invalidation rebinds every view.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public void setLoginInfo(LoginInfo loginInfo)
  {
    this.loginInfo = loginInfo;
    synchronized (this)
    {
      // Bit 1 is only in mask 5, so this refreshes the profile fields but not the toolbar.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  
  @Override
  public void setToolbarInfo(ToolbarViewModel toolbarInfo)
  {
    this.toolbarInfo = toolbarInfo;
    synchronized (this)
    {
      // Bit 2 is only in mask 6, so this updates the toolbar and leaves the edits and the avatar
      // untouched.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
}
