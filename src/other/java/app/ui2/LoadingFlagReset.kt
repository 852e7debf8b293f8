/*
 * Awaits the view model's load, then sets isLoading to false.
 */
package app.ui2

suspend fun LoadingFlagReset(vm: BibleViewModel) {
    vm.load()
    vm.isLoading = false
}
