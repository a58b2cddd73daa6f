/*
 * Inflates every layout listed in InnerLayoutIdLookup and checks that its generated binding is
 * complete. Every non-static View or binding field, on the class and on its superclasses up to
 * ViewDataBinding, must be filled. Pending bindings must run without leaving more, and binding the
 * root again must return the same object.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scratch.lotto.raffle.luckygold.R
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class DataBinderTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithAllViews() {
        // A themed context, so that attributes the layouts take from AppTheme resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for ((tag, layoutId) in DataBinder.InnerLayoutIdLookup.sKeys) {
            // Passing a parent without attaching lets the layout params from the XML apply.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
            assertNotNull(tag, binding)
            // Every view and included binding the class holds was found in the layout.
            var c: Class<*>? = binding.javaClass
            while (c != null && c != ViewDataBinding::class.java) {
                for (f in c.declaredFields) {
                    // Skips static fields and fields that are neither views nor bindings.
                    if (Modifier.isStatic(f.modifiers) || !(View::class.java.isAssignableFrom(f.type) ||
                                ViewDataBinding::class.java.isAssignableFrom(f.type))) continue
                    f.isAccessible = true
                    assertNotNull("$tag: ${c.simpleName}.${f.name}", f.get(binding))
                }
                c = c.superclass
            }
            binding.executePendingBindings()
            assertTrue(tag, !binding.hasPendingBindings())
            // The root already carries its binding, so bind() hands back the same instance.
            assertSame(tag, binding, DataBindingUtil.bind<ViewDataBinding>(binding.root))
        }
    }
}
