/*
 * Fills the welcome screen from a WelcomeInfo: a greeting built from the user name, and two lines
 * with the scratcher and lotto play counts, each shown only when its matching flag is true.
 * setInfo stores the info and sets bit 1, and invalidateAll() sets bit 2. executeBindings reads
 * every info value once, then writes the five view properties when either bit is present. A null
 * info leaves both counts at 0 and both flags false, so both lines are hidden and the greeting is
 * formatted with a null name.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.solbeza.main.WelcomeInfo;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds the WelcomeInfo into the title and two play-count lines. Bit 1 marks a new info and bit 2
 * is a full refresh from invalidateAll().
 */
public class WelcomeBinding extends WelcomeBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Five IDs map to slots 4 to 8, and slots 0 to 3 (root, ttv, play_txt1, play_txt2) complete
     * the nine-slot array. R.id.tbt2 fills slot 4, which the constructor stores as tbt1.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;
    public final FrameLayout root;

    static {
        viewsWithIds.put(R.id.tbt2, 4);
        viewsWithIds.put(R.id.games_parent, 5);
        viewsWithIds.put(R.id.play_txt3, 6);
        viewsWithIds.put(R.id.cbtn, 7);
        viewsWithIds.put(R.id.bsp, 8);
    }

    public WelcomeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    public WelcomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slot 1 is ttv, 2 is
        // play_txt1, 3 is play_txt2 and 6 is play_txt3.
        super(bindingComponent, view, 0, (Space) bindings[8], (AppCompatButton) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (AppCompatImageView) bindings[4], (TextView) bindings[1]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.play_txt1.setTag(null);
        this.play_txt2.setTag(null);
        this.ttv.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setInfo( WelcomeInfo info) {
        this.info= info;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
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
        WelcomeInfo info = this.info;

        int scratchersPlayCount = 0;
        boolean hasLottoPlaysIntegerValueOfInfoGetLottoPlayCount = false;
        String userName = null;
        int infoGetLottoPlayCount = 0;
        boolean scratchersPlayCountJavaLangStringWelcomeTitle = false;
        String lottoText = null;
        String scratchersText = null;
        String welcomeTitleEmpty = null;
        int lottoVisibility = 0;
        int scratchersVisibility = 0;



        if ((dirtyFlags & 0x3) != 0) {
            if (info != null) {
                infoGetLottoPlayCount = info.getLottoPlayCount();
                hasLottoPlaysIntegerValueOfInfoGetLottoPlayCount = info.hasLottoPlays();
                userName = info.getUserName();
                scratchersPlayCount = info.getScratchersPlayCount();
                scratchersPlayCountJavaLangStringWelcomeTitle = info.hasScratcherPlays();
            }
            // These two blocks only record which branch was taken, in bits 4 to 32 of the local
            // copy. Every later test uses mask 0x3 alone.
            if ((dirtyFlags & 0x3) != 0) {
                if (hasLottoPlaysIntegerValueOfInfoGetLottoPlayCount) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 0x3) != 0) {
                if (scratchersPlayCountJavaLangStringWelcomeTitle) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // Example: a lotto count of 5 formats xd_lotto_to_play with 5. With hasLottoPlays true
            // the line gets 0 (View.VISIBLE); with it false it gets 8 (View.GONE), but its text is
            // still set.
            lottoText = play_txt2.getResources().getString(R.string.xd_lotto_to_play, infoGetLottoPlayCount);
            lottoVisibility = hasLottoPlaysIntegerValueOfInfoGetLottoPlayCount ? 0 : 8;
            welcomeTitleEmpty = ttv.getResources().getString(R.string.welcome_back_title, userName);
            scratchersText = play_txt1.getResources().getString(R.string.xd_scratchers_to_play, scratchersPlayCount);
            // scratchersVisibility keeps its default 0 (View.VISIBLE) unless hasScratcherPlays
            // returns false.
            if (!scratchersPlayCountJavaLangStringWelcomeTitle) {
                scratchersVisibility = 8;
            }
        }

        // Text and visibility are written together, so a hidden line still carries text formatted
        // from the current info.
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.play_txt1, scratchersText);
            this.play_txt1.setVisibility(scratchersVisibility);
            TextViewBindingAdapter.setText(this.play_txt2, lottoText);
            this.play_txt2.setVisibility(lottoVisibility);
            TextViewBindingAdapter.setText(this.ttv, welcomeTitleEmpty);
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
            // Replacing a pending bit 1 with 2 loses nothing, because the refresh pass reads
            // this.info again.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
