/*
 * Tests values against a set of names. Kind 0 accepts a String that is not in the set, and any
 * other kind accepts a ResolvedMember whose raw member name is in the set.
 */
package app.serialization;

import com.fasterxml.classmate.members.ResolvedMember;

import java.util.HashSet;
import java.util.function.Predicate;

/**
 * Unified predicate for Set-based name matching/exclusion logic.
 */
public final class NameFilter implements Predicate<Object> {
    
    public final int kind;
    public final HashSet<String> names;
    
    public NameFilter(HashSet<String> names, int kind) {
        this.kind = kind;
        // The set is stored by reference, so later changes to it change later test results.
        this.names = names;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public boolean test(Object value) {
        return switch (kind) {
            case 0 -> !names.contains((String) value);
            default -> names.contains(((ResolvedMember) value).getRawMember().getName());
        };
    }
}
