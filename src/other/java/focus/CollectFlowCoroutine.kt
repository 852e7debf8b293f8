package focus

/**
 * Returns a suspending block that passes its receiver and target to z.V_2.p.
 */
fun collectFlow(target: z.j0_2): suspend p0.F.() -> Unit = {
	z.V_2.p(this, target)
}
