/*
 * Abstract binding for the user profile screen. It exposes three row layouts, a ToolbarLayout, the
 * name, email and phone edit fields, a title text, and the avatar image with its card parent, plus
 * the loginInfo and toolbarInfo variables. The concrete subclass implements both setters, each
 * storing its value and marking it dirty. Later it copies the profile fields into the edits and
 * the avatar, and the toolbar model into the toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.core.ToolbarViewModel;

import com.solbeza.model.LoginInfo;
import com.solbeza.widget.ToolbarLayout;

public abstract class UserProfileBinding extends ViewDataBinding
{
  public final LinearLayout l1Layout;
  public final LinearLayout l2Layout;
  public final LinearLayout l3Layout;
  public final EditText emailEdit;
  public final EditText nameEdit;
  public final EditText phoneEdit;
  public final ToolbarLayout toolbar;
  public final AppCompatTextView titleText;
  public final CardView userImageParent;
  public final AppCompatImageView userImage;
  
  /**
   * Source of the name, email, phone and avatar URL; when it is null, those fields are blanked.
   */
  public LoginInfo loginInfo;
  /**
   * Handed to the toolbar as is; it is kept separate from loginInfo so that each can be re-bound
   * on its own.
   */
  public ToolbarViewModel toolbarInfo;
  
  public UserProfileBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout l1Layout, LinearLayout l2Layout, LinearLayout l3Layout, ToolbarLayout toolbar, EditText nameEdit, AppCompatImageView userImage, CardView userImageParent, EditText emailEdit, AppCompatTextView titleText, EditText phoneEdit)
  {
    super(bindingComponent, root, localFieldCount);
    this.l1Layout = l1Layout;
    this.l2Layout = l2Layout;
    this.l3Layout = l3Layout;
    this.toolbar = toolbar;
    this.nameEdit = nameEdit;
    this.userImage = userImage;
    this.userImageParent = userImageParent;
    this.emailEdit = emailEdit;
    this.titleText = titleText;
    this.phoneEdit = phoneEdit;
  }
  
  public abstract void setToolbarInfo(ToolbarViewModel toolbarInfo);
  
  public abstract void setLoginInfo(LoginInfo loginInfo);
}
