package app.verse

class PagerPrefetcher(private val pager: s.z_2 ) : suspend (M5.u_2) -> Unit {

    override suspend fun invoke(scope: M5.u_2) {
        s.z_2.k(pager, 0)
    }

}
