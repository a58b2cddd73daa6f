/*
 * Gates a per-activity focus observer behind the shared flag b. c() queues work on the executor
 * from k_2.l(); unless com.facebook.internal.a.l(k_2.e()) returns true, that work sets b and,
 * through b() and e(), passes the f() string of the m_2.o(k_2.f(), false) result to c_2.g.
 * d(activity) does nothing until b is set and c_2.d() is non-empty, then hands the activity to
 * d_2.g.
 */
package com.facebook.appevents.q;

import android.app.Activity;

import com.facebook.internal.l_2;
import com.facebook.internal.m_2;
import com.facebook.internal.w;

import e.f.k_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a {

    public static final String a_4 = "com.facebook.appevents.q.a";
    public static final AtomicBoolean b = new AtomicBoolean(false);

    public static AtomicBoolean a() {
        return b;
    }

    public static void b() {
        e();
    }

    public static void c() {
        try {
            k_2.l().execute(new Runnable() {
                @Override
                public void run() {
                    if (com.facebook.internal.a.l(k_2.e())) {
                        return;
                    }
                    // b is set before e() runs, so d() may still find c_2.d() empty and return
                    // early.
                    a.a().set(true);
                    a.b();
                }
            });
        } catch (Exception e) {
            w.O(a_4, e);
        }
    }

    public static void d(Activity activity) {
        try {
            if (!b.get()) {
                return;
            }

            if (c_2.d().isEmpty()) {
                return;
            }

            d_2.g(activity);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void e() {
        l_2 feature = m_2.o(k_2.f(), false);
        if (feature == null) {
            return;
        }

        String raw = feature.f();
        if (raw == null) {
            return;
        }

        c_2.g(raw);
    }
}
