package app.verse

class PagerCollector(private val pager : s.z_2 , private val state : M.c0_2 ) : suspend (M5.u_2) -> Unit {

    override suspend fun invoke(scope: M5.u_2) {
        val pageReader = PagerPageReader(pager, 0)
        M.d_2.f0(pageReader).f(PageStateWriter(state, 1))
    }
}
