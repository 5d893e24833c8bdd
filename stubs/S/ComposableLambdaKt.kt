package S

/**
 * Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt under the half-renamed name
 * S.ComposableLambdaKt, for blocks of renamed code: composableLambdaInstance as {@link c_2} builds it,
 * with the real composer and scope wrapped in their stand-ins.
 */
object ComposableLambdaKt {
    @JvmStatic
    fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): a_2 = c_2.c(key, tracked, block)
}
