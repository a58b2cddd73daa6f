/*
 * Abstract binding for a frame that pairs a ToolbarLayout with a content FrameLayout and a divider
 * view; a concrete subclass implements setToolbarInfo to pass a ToolbarViewModel to the toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.core.ToolbarViewModel;

import com.solbeza.widget.ToolbarLayout;

public abstract class ToolbarFrameBinding extends ViewDataBinding
{
  public final View divider;
  public final FrameLayout container;
  public final ToolbarLayout toolbar;
  
  public ToolbarFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ToolbarLayout toolbar, View divider)
  {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.divider = divider;
  }
  
  public abstract void setToolbarInfo(ToolbarViewModel toolbarInfo);
}
