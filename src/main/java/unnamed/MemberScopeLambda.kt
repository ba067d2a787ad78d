/*
 * Computes a value on demand according to an integer mode, each time calling i with a source and a
 * g0 constant. Modes 0 to 3 cover all four pairings of w() or x() from the b0.a outer instance
 * with DECLARED or INHERITED. Mode 4 instead uses h of a b1 target with e.a() cast to q. Unknown
 * modes throw NullPointerException.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.b0
import kotlin.reflect.jvm.internal.b1
import kotlin.reflect.jvm.internal.g0
import kotlin.reflect.jvm.internal.impl.resolve.scopes.q

class MemberScopeLambda(
    private val mode: Int,
    private val target: Any
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (mode) {
            0 -> (target as b0.a).`this$0`.i(
                (target as b0.a).`this$0`.w(),
                g0.DECLARED
            )
            1 -> (target as b0.a).`this$0`.i(
                (target as b0.a).`this$0`.x(),
                g0.DECLARED
            )
            // Same source as mode 0, but with INHERITED instead of DECLARED.
            2 -> (target as b0.a).`this$0`.i(
                (target as b0.a).`this$0`.w(),
                g0.INHERITED
            )
            3 -> (target as b0.a).`this$0`.i(
                (target as b0.a).`this$0`.x(),
                g0.INHERITED
            )
            // e.a() must yield a q, or the cast throws ClassCastException.
            4 -> (target as b1).h.i(
                (target as b1).e.a() as q,
                g0.DECLARED
            )
            else -> throw NullPointerException()
        }
    }

}
