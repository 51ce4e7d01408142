/*
 * Computes where a damped spring is, and how fast it moves, after one time step, starting from a
 * position and velocity given by the caller such as SpringMotion. The damping ratio picks one of
 * three closed-form solutions: overdamped, critically damped or underdamped. Each one works on the
 * offset from finalPosition. The two thresholds are only stored here, and update never reads them.
 */
package animation

/**
 * Damped spring toward [finalPosition]; [update] integrates one step of [deltaTime] ms from a
 * value and velocity.
 */
class SpringForce(@JvmField var finalPosition: Double = 0.0) {
    /**
     * With unit mass the natural frequency omega is sqrt(stiffness), so 1500 gives about 38.73
     * rad/s.
     */
    @JvmField var stiffness: Double = 1500.0
    @JvmField var dampingRatio: Double = 0.5
    /** Speed under which the spring may count as at rest (units per second). */
    @JvmField var velocityThreshold: Double = 0.0
    /** Distance to the target under which the spring may count as at rest. */
    @JvmField var valueThreshold: Double = 0.0

    class MassState(@JvmField val value: Float, @JvmField val velocity: Float)

    fun update(lastDisplacement: Double, lastVelocity: Double, deltaTime: Long): MassState {
        /**
         * The step arrives in milliseconds and the formulas use seconds: a 16 ms frame becomes dt
         * = 0.016.
         */
        val dt = deltaTime / 1000.0
        val omega = Math.sqrt(stiffness)
        /**
         * The solution is taken relative to the target so it decays toward 0; finalPosition is
         * added back at the return.
         */
        val x0 = lastDisplacement - finalPosition
        val displacement: Double
        val velocity: Double
        /**
         * A ratio above 1 has two real negative roots, gammaPlus and gammaMinus, and the motion is
         * a sum of two decaying exponentials with no overshoot.
         */
        if (dampingRatio > 1.0) {
            val root = Math.sqrt(dampingRatio * dampingRatio - 1.0)
            val gammaPlus = -dampingRatio * omega + omega * root
            val gammaMinus = -dampingRatio * omega - omega * root
            val coeffA = x0 - (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus)
            val coeffB = (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus)
            displacement = coeffA * Math.exp(gammaMinus * dt) + coeffB * Math.exp(gammaPlus * dt)
            velocity = coeffA * gammaMinus * Math.exp(gammaMinus * dt) + coeffB * gammaPlus * Math.exp(gammaPlus * dt)
        } else if (dampingRatio == 1.0) {
            // The critical case matches only a ratio of exactly 1.0, because the comparison is
            // exact double equality; any other value falls into one of the other branches.
            val coeffA = x0
            val coeffB = lastVelocity + omega * x0
            displacement = (coeffA + coeffB * dt) * Math.exp(-omega * dt)
            velocity = (coeffA + coeffB * dt) * Math.exp(-omega * dt) * -omega + coeffB * Math.exp(-omega * dt)
        } else {
            // With the default ratio 0.5 and stiffness 1500, dampedFreq = 38.73 * sqrt(0.75) ≈
            // 33.54 rad/s. A ratio of 0 also lands here, with dampedFreq equal to omega and no
            // decay.
            val dampedFreq = omega * Math.sqrt(1.0 - dampingRatio * dampingRatio)
            val cosCoeff = x0
            val sinCoeff = (dampingRatio * omega * x0 + lastVelocity) / dampedFreq
            val decay = Math.exp(-dampingRatio * omega * dt)
            displacement = decay * (cosCoeff * Math.cos(dampedFreq * dt) + sinCoeff * Math.sin(dampedFreq * dt))
            velocity = displacement * -omega * dampingRatio +
                decay * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * dt) + dampedFreq * sinCoeff * Math.cos(dampedFreq * dt))
        }
        /**
         * The position is shifted back from target-relative to absolute and narrowed to Float
         * together with the velocity.
         */
        return MassState((displacement + finalPosition).toFloat(), velocity.toFloat())
    }
}
