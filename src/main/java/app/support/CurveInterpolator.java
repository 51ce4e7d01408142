/*
 * Builds a curve from keyframe times and value rows, choosing its kind from an easing code, and
 * declares the evaluation methods every curve supplies.
 */
package app.support;

import curves.LinearCurve;
import curves.SingleSegmentCurve;
import curves.SplineCurve;

public abstract class CurveInterpolator {
    public static CurveInterpolator create(int easing, double[] times, double[][] values) {
        // A single time point forces easing 2, so one keyframe always yields a SingleSegmentCurve
        // whatever code was passed.
        if (times.length == 1) {
            easing = 2;
        }
        // Easing 0 gives LinearCurve, and 2 gives a SingleSegmentCurve holding times[0] and
        // values[0]. Any other code gives SplineCurve; for example, easing 1 with three times
        // builds a spline.
        if (easing != 0) {
            if (easing == 2) {
                double time = times[0];
                double[] value = values[0];
                SingleSegmentCurve curve = new SingleSegmentCurve();
                curve.time = time;
                curve.value = value;
                return curve;
            }

            SplineCurve curve = new SplineCurve();

            // Width of each value row, taken from the first row. The spline gets a scratch array
            // of that width and keeps the times and values arrays themselves, not copies.
            int length = values[0].length;
            double[] scratch = new double[length];

            curve.scratch = scratch;
            curve.times = times;
            curve.values = values;

            if (length > 2) {
                double previousTime = 0.0D;
                for (int i = 0; i < times.length; ++i) {
                    double time = values[i][0];
                    if (i > 0) {
                        double deltaTime = time - previousTime;
                        Math.hypot(deltaTime, deltaTime);
                    }
                    previousTime = time;
                }
            }

            return curve;
        } else {
            return new LinearCurve(times, values);
        }
    }

    public abstract double interpolate(double t);

    public abstract void getPosition(double t, double[] pos);

    public abstract void getVelocity(double x, float[] y);

    public abstract void getAcceleration(double t, double[] value);

    public abstract double[] getTimePoints();
}
