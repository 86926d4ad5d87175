package aa

/**
 * Javaアノテーションオーナーのアノテーションを遅延解決して提供する
 */
class d_2(
    private val c: g_2,
    private val annotationOwner: ea.d_2,
    private val o: Boolean = false
) : p9.g_2 {

    private val p = c.a().u().c { annotation: ea.a_2 ->
        y9.c_2.e(annotation, c, o)
    }

    /**
     * s() keeps this non-empty with no listed annotations, since iterator may still add an entry.
     */
    override fun isEmpty(): Boolean =
        annotationOwner.j().isEmpty() && !annotationOwner.s()

    override fun iterator(): Iterator<p9.c_2> {
        // Null results from p and y9.c_2.a are dropped.
        return ((annotationOwner.j().asSequence()
            .mapNotNull(p) + y9.c_2.a(
            l9.j_2.a_2.y,
            annotationOwner,
            c
        )).filterNotNull()).iterator()
    }

    override fun k(fqName: na.c_2): p9.c_2? {
        // The lookup falls back to y9.c_2.a when the owner lacks fqName or p yields null for it.
        return annotationOwner.k(fqName)?.let { annotation ->
            p(annotation)
        }
            ?: y9.c_2.a(fqName, annotationOwner, c)
    }
}
