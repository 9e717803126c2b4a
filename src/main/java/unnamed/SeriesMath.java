package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The functions of one argument, named as in the expression language, and of two arguments. Arguments
 * must be numbers; integer arguments keep their type where the result is a whole number.
 */
class SeriesMath {

    /** log(x): logarithm to base 10. */
    static CellValue log(CellValue x) throws BaseAppException {
        return new CellValue(Math.log10(positive(x)));
    }

    /** ln(x): natural logarithm. */
    static CellValue ln(CellValue x) throws BaseAppException {
        return new CellValue(Math.log(positive(x)));
    }

    /** round(x): the nearest whole number, halves away from zero. */
    static CellValue round(CellValue x) throws BaseAppException {
        if (number(x) && x.type == 2) {
            return new CellValue(x);
        }
        double v = x.getValue();
        return new CellValue(Math.signum(v) * Math.floor(Math.abs(v) + 0.5));
    }

    /** abs(x). */
    static CellValue abs(CellValue x) throws BaseAppException {
        if (number(x) && x.type == 2) {
            return new CellValue(Math.abs(x.toInt()));
        }
        return new CellValue(Math.abs(x.getValue()));
    }

    /** sqrt(x), also written with the root sign. */
    static CellValue sqrt(CellValue x) throws BaseAppException {
        number(x);
        double v = x.getValue();
        if (v < 0.0) {
            throw new ArgumentOutOfRangeException();
        }
        return new CellValue(Math.sqrt(v));
    }

    /** exp(x). */
    static CellValue exp(CellValue x) throws BaseAppException {
        number(x);
        return new CellValue(Math.exp(x.getValue()));
    }

    /** int(x): the whole part, towards zero. */
    static CellValue truncate(CellValue x) throws BaseAppException {
        if (number(x) && x.type == 2) {
            return new CellValue(x);
        }
        double v = x.getValue();
        return new CellValue(v < 0.0 ? Math.ceil(v) : Math.floor(v));
    }

    /** frac(x): x minus its whole part. */
    static CellValue frac(CellValue x) throws BaseAppException {
        if (number(x) && x.type == 2) {
            return new CellValue(0);
        }
        double v = x.getValue();
        return new CellValue(v - (v < 0.0 ? Math.ceil(v) : Math.floor(v)));
    }

    /** sgn(x): -1, 0 or 1. */
    static CellValue sgn(CellValue x) throws BaseAppException {
        if (number(x) && x.type == 2) {
            return new CellValue(Integer.signum(x.toInt()));
        }
        return new CellValue(Math.signum(x.getValue()));
    }

    /** sinh(x). */
    static CellValue sinh(CellValue x) throws BaseAppException {
        number(x);
        return new CellValue(Math.sinh(x.getValue()));
    }

    /** cosh(x). */
    static CellValue cosh(CellValue x) throws BaseAppException {
        number(x);
        return new CellValue(Math.cosh(x.getValue()));
    }

    /** tanh(x). */
    static CellValue tanh(CellValue x) throws BaseAppException {
        number(x);
        return new CellValue(Math.tanh(x.getValue()));
    }

    /** asinh(x). */
    static CellValue asinh(CellValue x) throws BaseAppException {
        number(x);
        double v = x.getValue();
        double a = Math.abs(v);
        return new CellValue(Math.copySign(Math.log(a + Math.sqrt(a * a + 1.0)), v));
    }

    /** acosh(x), x >= 1. */
    static CellValue acosh(CellValue x) throws BaseAppException {
        number(x);
        double v = x.getValue();
        if (v < 1.0) {
            throw new ArgumentOutOfRangeException();
        }
        return new CellValue(Math.log(v + Math.sqrt(v * v - 1.0)));
    }

    /** atanh(x), -1 < x < 1. */
    static CellValue atanh(CellValue x) throws BaseAppException {
        number(x);
        double v = x.getValue();
        if (Math.abs(v) >= 1.0) {
            throw new ArgumentOutOfRangeException();
        }
        return new CellValue(0.5 * Math.log((1.0 + v) / (1.0 - v)));
    }

    /** floor(x). */
    static CellValue floor(CellValue x) throws BaseAppException {
        if (number(x) && x.type == 2) {
            return new CellValue(x);
        }
        return new CellValue(Math.floor(x.getValue()));
    }

    /** ceil(x). */
    static CellValue ceil(CellValue x) throws BaseAppException {
        if (number(x) && x.type == 2) {
            return new CellValue(x);
        }
        return new CellValue(Math.ceil(x.getValue()));
    }

    /** fact(x): the factorial, like the postfix !. */
    static CellValue fact(CellValue x) throws BaseAppException {
        return Recorder.factorial(x);
    }

    /** cbrt(x): cube root. */
    static CellValue cbrt(CellValue x) throws BaseAppException {
        number(x);
        return new CellValue(Math.cbrt(x.getValue()));
    }

    /** sqr(x): the square. */
    static CellValue sqr(CellValue x) throws BaseAppException {
        number(x);
        double v = x.getValue();
        return new CellValue(v * v);
    }

    /** log(x;b): logarithm to base b. */
    static CellValue log(CellValue x, CellValue base) throws BaseAppException {
        double b = positive(base);
        if (b == 1.0) {
            throw new ArgumentOutOfRangeException();
        }
        return new CellValue(Math.log(positive(x)) / Math.log(b));
    }

    /** root(x;n): the n-th root; of a negative x only for odd whole n. */
    static CellValue root(CellValue x, CellValue n) throws BaseAppException {
        number(x);
        number(n);
        double v = x.getValue();
        double k = n.getValue();
        if (k == 0.0) {
            throw new ArgumentOutOfRangeException();
        }
        if (v < 0.0) {
            if (k != Math.rint(k) || Math.abs(k % 2.0) != 1.0) {
                throw new ArgumentOutOfRangeException();
            }
            return new CellValue(-Math.pow(-v, 1.0 / k));
        }
        return new CellValue(Math.pow(v, 1.0 / k));
    }

    /** round(x;n): x rounded to n decimals (n < 0 rounds to tens, hundreds ...), halves away from zero. */
    static CellValue round(CellValue x, CellValue n) throws BaseAppException {
        number(x);
        number(n);
        double v = x.getValue();
        int decimals = (int) n.getValue();
        if (Double.isNaN(v) || Double.isInfinite(v) || Math.abs(decimals) > 300) {
            throw new ArgumentOutOfRangeException();
        }
        return new CellValue(new BigDecimal(Double.toString(v)).setScale(decimals, RoundingMode.HALF_UP).doubleValue());
    }

    /** min(a;b): the smaller number, or the text that sorts first. */
    static CellValue min(CellValue a, CellValue b) throws BaseAppException {
        return order(a, b) <= 0 ? new CellValue(a) : new CellValue(b);
    }

    /** max(a;b): the larger number, or the text that sorts last. */
    static CellValue max(CellValue a, CellValue b) throws BaseAppException {
        return order(a, b) >= 0 ? new CellValue(a) : new CellValue(b);
    }

    /** nCr(n;k): the number of ways to choose k of n (0 when k > n). */
    static CellValue combinations(CellValue n, CellValue k) throws BaseAppException {
        double a = whole(n);
        double b = whole(k);
        if (b > a) {
            return new CellValue(0.0);
        }
        b = Math.min(b, a - b);
        double result = 1.0;
        for (double i = 1.0; i <= b && !Double.isInfinite(result); i++) {
            result = result * (a - b + i) / i;
        }
        return new CellValue(Math.rint(result));
    }

    /** nPr(n;k): the number of ordered choices of k of n (0 when k > n). */
    static CellValue permutations(CellValue n, CellValue k) throws BaseAppException {
        double a = whole(n);
        double b = whole(k);
        if (b > a) {
            return new CellValue(0.0);
        }
        double result = 1.0;
        for (double i = a - b + 1.0; i <= a && !Double.isInfinite(result); i++) {
            result *= i;
        }
        return new CellValue(result);
    }

    /** Whether x is an integer or real; a type mismatch for other values. */
    private static boolean number(CellValue x) throws BaseAppException {
        if (x.type != 2 && x.type != 3) {
            throw new TypeMismatchException();
        }
        return true;
    }

    private static double positive(CellValue x) throws BaseAppException {
        number(x);
        double v = x.getValue();
        if (v <= 0.0) {
            throw new ArgumentOutOfRangeException();
        }
        return v;
    }

    private static double whole(CellValue x) throws BaseAppException {
        number(x);
        double v = x.getValue();
        if (v < 0.0 || v != Math.rint(v)) {
            throw new ArgumentOutOfRangeException();
        }
        return v;
    }

    private static int order(CellValue a, CellValue b) throws BaseAppException {
        try {
            return a.compareTo(b);
        } catch (UnsupportedOperationException e) {
            throw new TypeMismatchException();
        }
    }
}
