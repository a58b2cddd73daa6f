/*
 * Abstract holder for a rules layout. It passes the binding component, root and local field count
 * to ViewDataBinding and keeps final references to a spacer, a button, a checked text view, a
 * recycler view, an image view and a text view, in constructor order. It declares no variables or
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayRulesBaseBinding extends ViewDataBinding {
    public PlayRulesBaseBinding(Object bindingComponent, View root, int localFieldCount,
      Space bsp, AppCompatButton cbtn, AppCompatCheckedTextView cb, RecyclerView rv,
      AppCompatImageView tbt, TextView ttv) {
        super(bindingComponent, root, localFieldCount);
        this.bsp = bsp;
        this.cbtn = cbtn;
        this.cb = cb;
        this.rv = rv;
        this.tbt = tbt;
        this.ttv = ttv;
    }
    public final Space bsp;
    public final AppCompatButton cbtn;
    public final AppCompatCheckedTextView cb;
    public final RecyclerView rv;
    public final AppCompatImageView tbt;
    public final TextView ttv;
}
