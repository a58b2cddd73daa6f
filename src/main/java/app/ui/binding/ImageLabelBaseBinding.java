/*
 * Abstract holder for a layout made of a LinearLayout parent, a text label and an icon, kept as
 * final fields set in the constructor, plus a title string. CashPrizeBinding implements setTitle
 * by storing the title and scheduling the label update.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBaseBinding extends ViewDataBinding {
    public String title;

    public ImageLabelBaseBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout parent, AppCompatTextView label, AppCompatImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.parent = parent;
        this.label = label;
        this.icon = icon;
    }
    public final LinearLayout parent;
    public final AppCompatTextView label;
    public final AppCompatImageView icon;

    /**
     * Sets the title.
     *
     * @param title the title to set
     */
    public abstract void setTitle(String title);

}
