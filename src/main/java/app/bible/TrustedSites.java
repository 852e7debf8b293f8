/*
 * Holds a fixed, read-only list of eight bare domain names, with no scheme or path, built once
 * when the class loads.
 */
package app.bible;

import java.util.List;

public abstract class TrustedSites {
    public static final List domains;

    static {
        List<String> domains2;
        domains2 = kotlin.collections.CollectionsKt.listOf(new String[]{"gotquestions.org", "ligonier.org", "desiringgod.org", "thegospelcoalition.org", "blueletterbible.org", "biblehub.com", "ccel.org", "monergism.com"});
        domains = domains2;
    }
}
