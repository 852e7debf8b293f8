package app.ui2;

public final class SizeCalculator {
    public final E0.J_2 currentBlock;
    public final E0.J_2 otherBlock;

    public SizeCalculator(E0.J_2 textLayout, E0.J_2 textLayout2) {
        this.currentBlock = textLayout;
        this.otherBlock = textLayout2;
    }

    /**
     * Example: low halves of 100 and 40 give 100 + 28 + 6 + 40 = 174.
     */
    public final float totalWidth() {
        // low 32 bits of each packed size plus fixed spacing
        return ((int) (this.currentBlock.c & 4294967295L)) + 28.0f + 6.0f + ((int) (this.otherBlock.c & 4294967295L));
    }
}
