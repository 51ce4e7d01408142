/*
 * Reusable one-argument callbacks picked by arity: 0, 1 and above 6 pass the receiver to xs.b_2.a,
 * 2 sets three flags on a pv.h_2, and 3 to 6 read a regex match. The companion holds one shared
 * instance per arity.
 */
package typeform.api

class ConfigLambda(val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? = when (arity) {
        0 -> {
            xs.b_2.a(receiver as ls.b_2)
            Unit
        }
        1 -> {
            xs.b_2.a(receiver as ls.b_2)
            Unit
        }
        2 -> {
            val jsonb = receiver as pv.h_2
            jsonb.c = true
            jsonb.b = false
            jsonb.d = true
            Unit
        }
        // Each of arities 3 to 6 returns capture group 1; a match with no capture group throws.
        3 -> (receiver as MatchResult).groupValues[1]
        4 -> (receiver as MatchResult).groupValues[1]
        5 -> (receiver as MatchResult).groupValues[1]
        6 -> (receiver as MatchResult).groupValues[1]
        else -> {
            xs.b_2.a(receiver as ls.b_2)
            Unit
        }
    }

    companion object {
        val pluginInstaller = ConfigLambda(0)
        val pluginInstallerAlt = ConfigLambda(1)
        val jsonConfig = ConfigLambda(2)
        val firstGroupExtractor = ConfigLambda(3)
        val secondGroupExtractor = ConfigLambda(4)
        val thirdGroupExtractor = ConfigLambda(5)
        val fourthGroupExtractor = ConfigLambda(6)
        val defaultInstaller = ConfigLambda(7)
    }
}
