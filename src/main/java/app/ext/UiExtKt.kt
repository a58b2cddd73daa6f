/*
 * Small helpers that let code holding an Activity, a Fragment or just a View reach the host
 * activity, its fragment manager, layout inflation, toasts and activity starts. Host lookup goes
 * by type: a FragmentActivity is its own host and a Fragment uses its attached activity. Any other
 * owner gets null or a silent no-op.
 */
package app.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity

/**
 * 辅助扩展
 */

fun View.findActivity(): Activity? = context as? Activity

fun LifecycleOwner.getBaseActivity(): BaseActivity? = getHostContext() as? BaseActivity

fun LifecycleOwner.getHostContext(): Context? {
    return if (this is FragmentActivity) this
    else (this as? Fragment)?.activity
}

fun Context.getDrawableIdentifier(name: String): Int {
    return resources.getIdentifier(name, "drawable", packageName)
}

fun LifecycleOwner.getFragmentManager() : FragmentManager? {
    return if (this is FragmentActivity)
        // Fragments get their child manager, so dialogs shown from a fragment become its child
        // fragments.
        this.supportFragmentManager
    else (this as? Fragment)?.childFragmentManager
}

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachRoot)
}

fun <T : ViewDataBinding> ViewGroup.inflateByDataBinding(
    @LayoutRes layoutId: Int,
    attach: Boolean = false
):  T {
    return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, attach)
}

/**
 * adapterPosition is NO_POSITION (-1) when the holder no longer maps to an item in the adapter.
 */
inline fun RecyclerView.ViewHolder.isAdapterAvailable(): Boolean = adapterPosition >= 0

/**
 * 如果宿主是[BaseActivity]则返回它，否则会抛异常
 */
fun LifecycleOwner.requireBaseActivity(): BaseActivity {
    // The cast throws when the host is null as well as when it is another type.
    return getHostContext() as BaseActivity
}

/**
 * 创建并显示[DialogFragment]
 */
fun <T: DialogFragment> LifecycleOwner.showDialogFragment(fm: Class<T>) {
    getFragmentManager()?.also {
        // newInstance needs a public no-argument constructor; the class name serves as the tag,
        // and executing pending transactions at once makes the dialog added before this returns.
        fm.newInstance().show(it, fm.name)
        it.executePendingTransactions()
    }
}

fun Context.showToast(sequence: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // Null, empty and whitespace-only text shows nothing.
    if (sequence?.isBlank() == false){
        Toast.makeText(this, sequence, duration).show()
    }
}

fun View.showToast(sequence: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    context.showToast(sequence, duration)
}

fun Fragment.showToast(sequence: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    activity?.showToast(sequence, duration)
}

/**
 * 根据宿主类型启动Activity
 */
fun LifecycleOwner.startActivity(intent: Intent) {
    if (this is FragmentActivity) this.startActivity(intent)
    else (this as? Fragment)?.startActivity(intent)
}

fun LifecycleOwner.startActivityForResult(intent: Intent, requestCode: Int, options: Bundle? = null) {
    // Fragment is checked first so the result comes back to the fragment's onActivityResult rather
    // than only to its activity.
    if (this is Fragment) this.startActivityForResult(intent, requestCode, options)
    else (this as? Activity)?.startActivityForResult(intent, requestCode, options)
}

/**
 * 转的不严谨，能凑活能用。仅适用于转换基础类型
 */
fun Map<String, Any?>.toSimpleBundle(): Bundle{
    val b = Bundle()
    for ((k, v) in this) {
        // The when has no else, so null values and other types, such as Short or nested objects,
        // are silently left out.
        when (v) {
            is String -> b.putString(k, v)
            is Int -> b.putInt(k, v)
            is Long -> b.putLong(k, v)
            is Boolean -> b.putBoolean(k, v)
            is Float -> b.putFloat(k, v)
            is Double -> b.putDouble(k, v)
            is Char -> b.putChar(k, v)
            is Byte -> b.putByte(k, v)
        }
    }
    return b
}
