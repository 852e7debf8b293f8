/*
 * Immutable value holding four boolean switches, with equality, hashing and text output all based
 * on every field, so two instances with the same switches are interchangeable as map keys.
 */
package app.bible;

public final class AidSwitches {
    public final boolean hard;

    public final boolean names;

    public final boolean customs;

    public final boolean symbols;

    public AidSwitches(boolean hard, boolean names, boolean customs, boolean symbols) {
        this.hard = hard;
        this.names = names;
        this.customs = customs;
        this.symbols = symbols;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AidSwitches)) {
            return false;
        }
        AidSwitches aidSwitches = (AidSwitches) other;
        return this.hard == aidSwitches.hard && this.names == aidSwitches.names && this.customs == aidSwitches.customs && this.symbols == aidSwitches.symbols;
    }

    public final int hashCode() {
        // Combines the field hashes as a base-31 polynomial in declared order (hard, names,
        // customs, symbols), covering exactly the fields equals compares.
        return Boolean.hashCode(this.symbols) + ((Boolean.hashCode(this.hard) * 31 + Boolean.hashCode(this.names)) * 31 + Boolean.hashCode(this.customs)) * 31;
    }

    public final String toString() {
        return "AidSwitches(hard=" + this.hard + ", names=" + this.names + ", customs=" + this.customs + ", symbols=" + this.symbols + ")";
    }
}
