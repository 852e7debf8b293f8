/*
 * Builds, once at class load, int tables that map enum ordinals to 1-based case numbers. Each
 * store sits in its own try block, so a NoSuchFieldError for one constant leaves that entry at
 * zero instead of stopping the initializer. A four-entry ViewMode table and an eight-entry
 * ToolMode table are built, and the ToolMode table is the one stored in the public field.
 */
package app.ui2;

// Lookup tables from enum ordinals to the case numbers used when switching over them.
public abstract class EnumSwitchMaps {
    /**
     * Set once in the static initializer; holds the ToolMode case numbers.
     */
    public static final int[] $SwitchMap$app$ui2$ViewMode;

    static {
        // Sized from values().length, so any ordinal the code never writes stays zero.
        final int[] viewModeCases = new int[ViewMode.values().length];
        try {
            viewModeCases[0] = 1;
        } catch (final NoSuchFieldError e) {}
        try {
            final ViewMode[] values = ViewMode.values();
            viewModeCases[1] = 2;
        } catch (final NoSuchFieldError e) {}
        try {
            final ViewMode[] values = ViewMode.values();
            viewModeCases[2] = 3;
        } catch (final NoSuchFieldError e) {}
        try {
            final ViewMode[] values = ViewMode.values();
            viewModeCases[3] = 4;
        } catch (final NoSuchFieldError e) {}
        // Indices up to 7 are written, so ToolMode needs at least eight constants; a shorter array
        // throws ArrayIndexOutOfBoundsException, which these handlers do not catch.
        final int[] toolModeCases = new int[ToolMode.values().length];
        try {
            toolModeCases[0] = 1;
        } catch (final NoSuchFieldError e) {}
        try {
            final ToolMode mode = ToolMode.PICKER;
            toolModeCases[1] = 2;
        } catch (final NoSuchFieldError e) {}
        try {
            final ToolMode mode = ToolMode.PICKER;
            toolModeCases[2] = 3;
        } catch (final NoSuchFieldError e) {}
        try {
            final ToolMode mode = ToolMode.PICKER;
            toolModeCases[3] = 4;
        } catch (final NoSuchFieldError e) {}
        try {
            final ToolMode mode = ToolMode.PICKER;
            toolModeCases[4] = 5;
        } catch (final NoSuchFieldError e) {}
        try {
            final ToolMode mode = ToolMode.PICKER;
            // Ordinals 5 to 7 get case numbers in reverse: 7 gives 6, 6 gives 7, 5 gives 8.
            toolModeCases[7] = 6;
        } catch (final NoSuchFieldError e) {}
        try {
            final ToolMode mode = ToolMode.PICKER;
            toolModeCases[6] = 7;
        } catch (final NoSuchFieldError e) {}
        try {
            final ToolMode mode = ToolMode.PICKER;
            toolModeCases[5] = 8;
        } catch (final NoSuchFieldError e) {}
        $SwitchMap$app$ui2$ViewMode = toolModeCases;
    }
}
