/*
 * Defines twelve shared SchemeSpec instances, parameterSetA through parameterSetL, created once in
 * the static initializer. The class has no fields of its own and does not override equals, so the
 * instances differ only by reference identity, and code must compare against these exact
 * constants.
 */
package app.scheme;

import spec.SchemeSpec;

public final class SchemeParameterSet implements SchemeSpec {
    public static final SchemeParameterSet parameterSetA;
    public static final SchemeParameterSet parameterSetB;
    public static final SchemeParameterSet parameterSetC;
    public static final SchemeParameterSet parameterSetD;
    public static final SchemeParameterSet parameterSetE;
    public static final SchemeParameterSet parameterSetF;
    public static final SchemeParameterSet parameterSetG;
    public static final SchemeParameterSet parameterSetH;
    public static final SchemeParameterSet parameterSetI;
    public static final SchemeParameterSet parameterSetJ;
    public static final SchemeParameterSet parameterSetK;
    public static final SchemeParameterSet parameterSetL;

    static {
        parameterSetA = new SchemeParameterSet();
        parameterSetB = new SchemeParameterSet();
        parameterSetC = new SchemeParameterSet();
        parameterSetD = new SchemeParameterSet();
        parameterSetE = new SchemeParameterSet();
        parameterSetF = new SchemeParameterSet();
        parameterSetG = new SchemeParameterSet();
        parameterSetH = new SchemeParameterSet();
        parameterSetI = new SchemeParameterSet();
        parameterSetJ = new SchemeParameterSet();
        parameterSetK = new SchemeParameterSet();
        parameterSetL = new SchemeParameterSet();
    }
}
