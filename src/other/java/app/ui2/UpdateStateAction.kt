/*
 * Sets appColourState to the given colour and returns Unit; only variant 0 then calls
 * saveSettings, so any other variant changes the colour without saving.
 */
package app.ui2

/**
 * Sets the app's colour choice. Variant 0 also saves the settings.
 */
class UpdateStateAction(
    val viewModel: BibleViewModel,
    val colour: ColourChoice,
    val variant: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                viewModel.appColourState.value = colour
                viewModel.saveSettings()
                Unit
            }
            else -> {
                viewModel.appColourState.value = colour
                Unit
            }
        }
    }
}
