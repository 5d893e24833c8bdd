package S

/**
 * Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt under the half-renamed name
 * S.ComposableLambdas: {@code c} is composableLambdaInstance, as {@link c_2} builds it.
 */
object ComposableLambdas {
    @JvmStatic
    fun c(key: Int, tracked: Boolean, block: Any): a_2 = c_2.c(key, tracked, block)
}
