package app.bible;

public final class AidSwitches {
    public final boolean hard;

    public final boolean names;

    public final boolean customs;

    public final boolean symbols;

    /**
     * Four independent flags. Equality and hashing both use all four, so instances can serve as
     * map keys.
     */
    public AidSwitches(boolean z, boolean z2, boolean z3, boolean z4) {
        this.hard = z;
        this.names = z2;
        this.customs = z3;
        this.symbols = z4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AidSwitches)) {
            return false;
        }
        AidSwitches aidSwitches = (AidSwitches) obj;
        return this.hard == aidSwitches.hard && this.names == aidSwitches.names && this.customs == aidSwitches.customs && this.symbols == aidSwitches.symbols;
    }

    public final int hashCode() {
        // All four fields feed the hash, matching the fields compared in equals.
        return Boolean.hashCode(this.symbols) + ((Boolean.hashCode(this.hard) * 31 + Boolean.hashCode(this.names)) * 31 + Boolean.hashCode(this.customs)) * 31;
    }

    public final String toString() {
        return "AidSwitches(hard=" + this.hard + ", names=" + this.names + ", customs=" + this.customs + ", symbols=" + this.symbols + ")";
    }
}
