package S

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Stand-in for androidx.compose.runtime.internal.ComposableLambda under its renamed name: the real
 * lambda as the renamed function types of two, three and four arguments.
 */
class a_2(private val lambda: ComposableLambda) : u4.p_2, u4.q_2, u4.r_2 {
    override fun k(p1: Any?, p2: Any?): Any? = lambda.invoke(p1 as Composer, (p2 as Number).toInt())

    override fun j(p1: Any?, p2: Any?, p3: Any?): Any? = lambda.invoke(p1, p2 as Composer, (p3 as Number).toInt())

    override fun s(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = lambda.invoke(p1, p2, p3 as Composer, (p4 as Number).toInt())
}
