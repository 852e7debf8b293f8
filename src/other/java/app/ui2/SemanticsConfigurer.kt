package app.ui2

/** Semantics block: sets a boolean property when [heading] is set, and the "read" state when [reading] is set. */
class SemanticsConfigurer(
  private val heading: Boolean,
  private val reading: Boolean,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    // Any value other than a C0.j_2 throws ClassCastException.
    val props = value as C0.j_2
    if (heading) C0.u_2.g(props, true)
    if (reading) C0.s_2.b.a(props, "read")
  }
}
