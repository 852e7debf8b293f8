/*
 * Launches one of two activity result launchers with the given type strings as an array: the first
 * when useFirstTarget is set, the second otherwise.
 */
package app.ui2

import androidx.activity.compose.ManagedActivityResultLauncher

class TypeFilterAction(
    private val useFirstTarget: Boolean,
    private val firstTarget: ManagedActivityResultLauncher<Array<String>, *>,
    private val secondTarget: ManagedActivityResultLauncher<Array<String>, *>
) : Function1<List<String>, Unit>
{
    override fun invoke(types: List<String>)
    {
        (if (useFirstTarget) firstTarget else secondTarget).launch(types.toTypedArray())
    }
}
