/*
 * Renders one CheckInItemModel as a day label, a gold status icon and a number. setItem stores the
 * item and sets bit 1, invalidateAll() sets bit 2, and both request a rebind. executeBindings
 * reads the item once, picks colors and an icon from getCheckEnable, and writes all five view
 * properties whenever either bit is present. A null item, or an item with null info, renders as
 * day 0 with value "0" in the disabled style.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.dialog.CheckInItemModel;

import com.solbeza.model.NodelInfo;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds one CheckInItemModel into the day, status and value views. Bit 1 marks a new item and bit
 * 2 is a full refresh from invalidateAll().
 */
public class GoldInfoBinding extends GoldInfoBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by ID, so all four slots come from mapBindings: the root layout at 0,
     * then day, status and value at 1 to 3.
     */
    public static final SparseIntArray viewsWithIds = null;

    public final ConstraintLayout rootLayout;
    /**
     * Overwritten by the constructor's invalidateAll(), so the first pass starts from the refresh
     * bit alone.
     */
    public long dirtyFlags = -1L;

    public GoldInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    public GoldInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
        this.day.setTag(null);
        this.status.setTag(null);
        this.value.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setItem( CheckInItemModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Executes bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when item is null: day 0 and checkEnable false, so the disabled
        // colors and the gray icon are chosen.
        int dayNumber = 0;
        Drawable drawableCheckEnableIconGoldBigDrawableIconGoldGrayF = null;
        CheckInItemModel item = this.item;
        boolean checkEnable = false;

        long infoNumber = 0;

        NodelInfo item0Info = null;
        int valueAndroidColorColorCCCCCC100valueAndroidColorColor444444100 = 0;
        int dayColorDayAndroidColorColor444444100 = 0;
        String valueStringGetNumberF = null;
        String daySDayDayNumberValueResourcesF = null;

        if ((dirtyFlags & 0x3) != 0) {
            if (item != null) {
                item0Info = item.getInfo();
                dayNumber = item.getDayNumber();
                checkEnable = item.getCheckEnable();
            }
            // These three blocks only record which checkEnable branch was taken, in bits 4 to 128
            // of the local copy. Every write below tests mask 0x3 alone, so those bits change
            // nothing.
            if ((dirtyFlags & 0x3) != 0) {
                if (checkEnable) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if ((dirtyFlags & 0x3) != 0) {
                if (checkEnable) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 0x3) != 0) {
                if (checkEnable) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // Missing info falls back to 0L, so the value text becomes "0".
            infoNumber = item0Info != null ? item0Info.getNumber() : 0L;
            // day_xd is formatted with dayNumber; for example, dayNumber 3 fills the string's
            // placeholder with 3.
            daySDayDayNumberValueResourcesF = day.getResources().getString(R.string.day_xd, dayNumber);

            // Example: checkEnable true with info number 50 gives the value "50" in
            // color_444444_100, the day in color_666666_100 and icon_gold_big. With checkEnable
            // false, both colors are color_CCCCCC_100 and the icon is icon_gold_gray.
            if (checkEnable) {
                valueAndroidColorColorCCCCCC100valueAndroidColorColor444444100 = ViewDataBinding.getColorFromResource(this.value, R.color.color_444444_100);
            } else {
                valueAndroidColorColorCCCCCC100valueAndroidColorColor444444100 = ViewDataBinding.getColorFromResource(this.value, R.color.color_CCCCCC_100);
            }

            if (checkEnable) {
                dayColorDayAndroidColorColor444444100 = ViewDataBinding.getColorFromResource(this.day, R.color.color_666666_100);
            } else {
                dayColorDayAndroidColorColor444444100 = ViewDataBinding.getColorFromResource(this.day, R.color.color_CCCCCC_100);
            }

            if (checkEnable) {
                drawableCheckEnableIconGoldBigDrawableIconGoldGrayF = AppCompatResources.getDrawable(this.status.getContext(), R.drawable.icon_gold_big);
            } else {
                drawableCheckEnableIconGoldBigDrawableIconGoldGrayF = AppCompatResources.getDrawable(this.status.getContext(), R.drawable.icon_gold_gray);
            }
            valueStringGetNumberF = String.valueOf(infoNumber);
        }
        // Every write uses the same 0x3 mask, so the five properties are applied together or not
        // at all.
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.day, daySDayDayNumberValueResourcesF);
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.day.setTextColor(dayColorDayAndroidColorColor444444100);
        }
        if ((dirtyFlags & 0x3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.status, drawableCheckEnableIconGoldBigDrawableIconGoldGrayF);
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.value, valueStringGetNumberF);
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.value.setTextColor(valueAndroidColorColorCCCCCC100valueAndroidColorColor444444100);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 drops a pending bit 1 without loss, because the refresh
            // pass reads this.item again.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
