/*
 * Watches focus changes in an activity's view tree and, for each EditText losing or gaining focus,
 * tests its trimmed text against every element of c_2.d(), mapping each passing element's c() key
 * to the text and passing the map to m_2.l. g() keeps one instance per activity hash code in the
 * static map e and calls f(), which attaches the listener once. Focus callbacks go through c() and
 * e(), so d() runs on the main thread. The set a lets each distinct text through once per
 * instance.
 */
package com.facebook.appevents.q;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;

import com.facebook.appevents.m_2;
import com.facebook.appevents.r.g.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Weak so the static map e does not keep an activity alive; g() drops entries whose activity
     * has been collected.
     */
    public WeakReference<Activity> c;
    public final Handler b_4;
    public AtomicBoolean d;
    public final Set<String> a = new HashSet<>();

    /**
     * Keyed by Activity.hashCode(), so repeat g() calls for the same activity reuse its instance
     * and its set a.
     */
    public static final Map<Integer, d_2> e = new HashMap<Integer, d_2>();

    public static void g(Activity activity) {
        for (Iterator<d_2> it = e.values().iterator(); it.hasNext(); ) {
            if (it.next().c.get() == null) {
                it.remove();
            }
        }
        int hashCode = activity.hashCode();
        d_2 observer;
        if(!e.containsKey(hashCode)) {
            observer =  new d_2(activity);
            e.put(activity.hashCode(), observer);
        } else {
            observer = e.get(hashCode);
        }
        observer.f();
    }

    public final View b() {
        Activity activity = this.c.get();
        if(activity!= null) {
            Window window = activity.getWindow();
            if(window != null) {
                return window.getDecorView().getRootView();
            }
        }

        return null;
    }

    public d_2(Activity activity) {
        this.c = new WeakReference<>(activity);
        this.b_4 = new Handler(Looper.getMainLooper());
        this.d = new AtomicBoolean(false);
    }

    public static void a(d_2 observer, View view) {
        observer.d(view);
    }

    // only the first call attaches the focus listener
    public final void f() {
        if(!this.d.getAndSet(true)) {
            View view = this.b();
            if (view==null) {
                return;
            }

            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalFocusChangeListener(this);
            }
        }
    }

    public final void c(final View targetView) {
        this.e(new Runnable() {
            @Override
            public void run() {
                // Only EditText views reach d(), which casts without a check.
                if (!(targetView instanceof EditText)) {
                    return;
                }

                d_2.a(d_2.this, targetView);
            }
        });
    }

    public final void d(View targetView) {
        String text = ((EditText) targetView).getText().toString().trim();
        // For example, a field holding only spaces trims to empty and is skipped, as is a
        // 101-character entry or text this instance has already seen.
        if (text.isEmpty() || this.a.contains(text) || text.length() > 100) {
            return;
        }

        this.a.add(text);

        // Built lazily on the first element that needs them and reused for the rest of the loop.
        List<String> textIndicators = null;
        List<String> siblingViewsText = null;

        Map<String, String> maps = new HashMap<>();

        for (c_2 rule : c_2.d()) {
            // check if text match
            if (!b.e(text, rule.e())) {
                continue;
            }

            // check if text indicator match
            if (textIndicators == null) {
                textIndicators = b.a(targetView);
            }

            // When the field's own list passes b.d, the element's key is set and the sibling list
            // is not built for it.
            if (b.d(textIndicators, rule.b())) {
                maps.put(rule.c(), text);
                continue;
            }

            // check if siblings' text indicator match
            if (siblingViewsText == null) {
                siblingViewsText = new ArrayList<>();

                ViewGroup rootParentView = f_2.i(targetView);
                // Without a parent the list stays empty but non-null, so it is not rebuilt and
                // later sibling checks run against no text.
                if (rootParentView == null) {
                    continue;
                }

                List<View> siblings = f_2.b(rootParentView);
                for (View sibling : siblings) {
                    if (targetView == sibling) {
                        continue;
                    }

                    siblingViewsText.addAll(b.b(sibling));
                }
            }

            if (b.d(siblingViewsText, rule.b())) {
                maps.put(rule.c(), text);
            }
        }
        // Called even with an empty map; every value is the same text.
        m_2.l(maps);
    }

    public final void e(Runnable task) {
        // Runs inline on the main thread, otherwise posts to the main-looper handler, so the views
        // are only touched there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            b_4.post(task);
        }
    }


    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (oldFocus != null) {
            c(oldFocus);
        }

        if (newFocus != null) {
            c(newFocus);
        }
    }
}
