/*
 * Startup component initializer. a reads manifest-style metadata from a Bundle, collects the
 * classes it names, and builds each one. b creates a component, builds its dependencies first, and
 * caches the result. c returns one shared instance, created lazily with double-checked locking on
 * the lock object e. Created components live in map a for the life of that instance, so each class
 * is built at most once per instance.
 */
package B1;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.bible.ui.HttpClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class a_2 {
    public static final Object e = new Object();
    /**
     * volatile lets the unlocked first check in c see a fully constructed instance.
     */
    public static volatile a_2 d;

    public final Context c;

    /**
     * Initializer classes found in metadata; entries accumulate across calls to a.
     */
    public final HashSet b;
    /**
     * Cache from component class to the object its initializer created.
     */
    public final HashMap a;

    public a_2(Context context) {
        this.c = context.getApplicationContext();
        this.b = new HashSet();
        this.a = new HashMap();
    }

    public static a_2 c(Context context) {
        if (d == null) {
            synchronized (e) {
                if (d == null) {
                    d = new a_2(context);
                }
            }
        }
        return d;
    }

    /**
     * Only a key whose string value equals the string resource counts as a discovery entry; other
     * keys are skipped. A null bundle does nothing.
     */
    public final void a(Bundle bundle) {
        String string = this.c.getString(2131492864);
        if (bundle != null) {
            try {
                // In-progress set shared by the whole build pass, so cycle detection works across
                // every root component.
                HashSet hashSet = new HashSet();
                Iterator<String> it = bundle.keySet().iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    HashSet hashSet2 = this.b;
                    if (!hasNext) {
                        Iterator it2 = hashSet2.iterator();
                        while (it2.hasNext()) {
                            b((Class) it2.next(), hashSet);
                        }
                        return;
                    }
                    String next = it.next();
                    String string2 = bundle.getString(next, null);
                    // The key itself is taken as a class name, and the class is kept only if it
                    // implements Initializer.
                    if (string.equals(string2)) {
                        Class<?> cls = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            hashSet2.add(cls);
                        }
                    }
                }
            } catch (ClassNotFoundException e2) {
                // A key that names no loadable class aborts discovery with StartupException before
                // any component is built.
                throw new StartupException(e2);
            }
        }
    }

    public final Object b(Class componentType, HashSet hashSet) {
        // The result of C1.a_2.a() decides whether a trace section named after the class is begun.
        boolean tracingEnabled = C1.a_2.a();
        try {
            if (tracingEnabled) {
                String simpleName = componentType.getSimpleName();
                HttpClient.beginSection(simpleName);
            }
            // Example: A depends on B and B depends on A. b(A) marks A, b(B) marks B, B's
            // dependency A is already marked, so this throws. B's catch wraps the error in
            // StartupException, and A's catch wraps it again.
            if (hashSet.contains(componentType)) {
                throw new IllegalStateException("Cannot initialize " + componentType.getName() + ". Cycle detected.");
            }
            HashMap hashMap = this.a;
            Object component;
            if (!hashMap.containsKey(componentType)) {
                // Marked before the dependencies are built and unmarked only after create
                // succeeds, so any re-entry for the same class in between is a cycle.
                hashSet.add(componentType);
                try {
                    // Each Initializer needs a no-argument constructor; one that is missing or
                    // throws surfaces as StartupException.
                    Initializer initializer = (Initializer) componentType.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls = (Class) it.next();
                            // Dependencies already in the cache are skipped; the rest are built
                            // recursively before this component's create runs.
                            if (!hashMap.containsKey(cls)) {
                                b(cls, hashSet);
                            }
                        }
                    }
                    component = initializer.create(this.c);
                    hashSet.remove(componentType);
                    // Cached only after success, so a failing initializer leaves no entry for its
                    // class.
                    hashMap.put(componentType, component);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                component = hashMap.get(componentType);
            }
            return component;
        } finally {
            Trace.endSection();
        }
    }
}
