/*
 * Zero-argument action whose caseIndex picks its effect: 0 resets the editor, clears editingItem,
 * selects templateId, navigates to the editor and calls onComplete; any other value opens the
 * installed module named by that template.
 */
package app.ui2

class ReaderAction(
    val vm: BibleViewModel,
    val templateId: String,
    val onComplete: () -> Unit,
    val caseIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                vm.resetEditor()
                vm.editingItem.value = null
                vm.selectedTemplateId.value = templateId
                vm.navigate(Screen.EDITOR)
                onComplete()
            }
            else -> {
                val module = TemplateCatalog.templates.firstOrNull { it.id == templateId }
                if (module != null) {
                    val name = module.moduleName()
                    // Only installed modules match, and the first hit wins; if the template or
                    // module is not found, nothing happens and onComplete is not called.
                    val match = vm.modules.firstOrNull { it.isInstalled() && it.name == name }
                    if (match != null) {
                        vm.openModule(match)
                        onComplete()
                    }
                }
            }
        }
    }
}
