package app.ui2;

/**
 * Holds a single {@link ChartData} value.
 */
public final class Wrapper {
    /**
     * Set once in the constructor and never checked for null.
     */
    public final ChartData value;

    public Wrapper(ChartData chartData) {
        this.value = chartData;
    }
}
