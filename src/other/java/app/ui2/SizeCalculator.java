package app.ui2;

public final class SizeCalculator {
    public final androidx.compose.ui.text.TextLayoutResult currentBlock;
    public final androidx.compose.ui.text.TextLayoutResult otherBlock;

    public SizeCalculator(androidx.compose.ui.text.TextLayoutResult textLayout, androidx.compose.ui.text.TextLayoutResult textLayout2) {
        this.currentBlock = textLayout;
        this.otherBlock = textLayout2;
    }

    /**
     * Example: high halves of 100 and 40 give 100 + 28 + 6 + 40 = 174.
     */
    public final float totalWidth() {
        // high 32 bits (width) of each packed size plus fixed spacing
        return ((int) (this.currentBlock.getSize-YbymL2g() >> 32)) + 28.0f + 6.0f + ((int) (this.otherBlock.getSize-YbymL2g() >> 32));
    }
}
