/*
 * Abstract holder for a check-in row. It keeps the day and value text views and the status image
 * as final fields set once in the constructor, plus a CheckInItemModel item. GoldInfoBinding
 * implements the abstract setter by storing the item and scheduling a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.dialog.CheckInItemModel;

public abstract class GoldInfoBaseBinding extends ViewDataBinding {
    public CheckInItemModel item;

    public GoldInfoBaseBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatTextView day, AppCompatImageView status, AppCompatTextView value) {
        super(bindingComponent, root, localFieldCount);
        this.day = day;
        this.status = status;
        this.value = value;
    }
    public final AppCompatTextView day;
    public final AppCompatImageView status;
    public final AppCompatTextView value;

    /**
     * Sets the item.
     *
     * @param item the item to set
     */
    public abstract void setItem(CheckInItemModel item);

}
