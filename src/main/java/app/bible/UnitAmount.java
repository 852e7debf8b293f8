/*
 * Pairs a MeasureType with a double amount; Measures builds its unit tables from these.
 */
package app.bible;

public final class UnitAmount {
    public final MeasureType unit;
    public final double amount;

    public UnitAmount(MeasureType measureType, double d) {
        this.unit = measureType;
        this.amount = d;
    }
}
