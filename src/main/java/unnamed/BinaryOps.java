/*
 * Implements the binary operators on CellValue operands: arithmetic, comparison, text joining and
 * the logical and bitwise operators. Each operator first checks operand types through numeric,
 * logical or compare, which throw TypeMismatchException on the wrong kinds. The arithmetic methods
 * take an integer path when the left operand is type 2 and a real path otherwise. Sums,
 * differences, products and quotients go through integer, which uses realNumbers to decide what
 * happens on 32-bit overflow. The class keeps no state, so each call depends only on its arguments
 * and options.
 */
package unnamed;

/**
 * The binary operators. Operands come promoted to a common type by StackEvaluator: booleans (1),
 * integers (2, 32-bit), reals (3) or texts (5).
 */
class BinaryOps {

    /** l ^ r. An integer power of integers stays an integer while it fits. */
    static CellValue power(CellValue l, CellValue r) throws BaseAppException {
        numeric(l, r);
        double base = l.getValue();
        double exponent = r.getValue();
        // A zero base with a negative exponent would give an infinity, so it is reported as
        // division by zero.
        if (base == 0.0 && exponent < 0.0) {
            throw new DivisionByZeroException();
        }
        // Math.pow gives NaN for a negative base with a fractional exponent, for example (-8)^0.5,
        // so that case is rejected up front.
        if (base < 0.0 && exponent != Math.rint(exponent)) {
            throw new ArgumentOutOfRangeException();
        }
        double result = Math.pow(base, exponent);
        // Example: 2^10 gives 1024 as an integer; 2^31 exceeds Integer.MAX_VALUE and 2^-1 has a
        // negative exponent, so both become reals.
        if (l.type == 2 && exponent >= 0.0 && Math.abs(result) <= Integer.MAX_VALUE) {
            return new CellValue((int) result);
        }
        return new CellValue(result);
    }

    static CellValue add(BaseOptions options, CellValue l, CellValue r) throws BaseAppException {
        numeric(l, r);
        if (l.type == 2) {
            // Widening to long lets the exact sum exist before integer decides, for example
            // MAX_VALUE + 1 = 2147483648.
            return integer(options, (long) l.toInt() + r.toInt());
        }
        return new CellValue(l.getValue() + r.getValue());
    }

    static CellValue subtract(BaseOptions options, CellValue l, CellValue r) throws BaseAppException {
        numeric(l, r);
        if (l.type == 2) {
            return integer(options, (long) l.toInt() - r.toInt());
        }
        return new CellValue(l.getValue() - r.getValue());
    }

    static CellValue multiply(BaseOptions options, CellValue l, CellValue r) throws BaseAppException {
        numeric(l, r);
        if (l.type == 2) {
            return integer(options, (long) l.toInt() * r.toInt());
        }
        return new CellValue(l.getValue() * r.getValue());
    }

    /**
     * l / r. Integers give an integer when the division is exact, or with integer input
     * ({@code realNumbers} false) the truncated quotient; otherwise a real.
     */
    static CellValue divide(BaseOptions options, CellValue l, CellValue r) throws BaseAppException {
        numeric(l, r);
        // The zero test uses getValue, so it catches integer and real divisors alike before any
        // integer division.
        if (r.getValue() == 0.0) {
            throw new DivisionByZeroException();
        }
        if (l.type == 2) {
            long a = l.toInt();
            long b = r.toInt();
            // Example: 6 / 3 gives integer 2. With 7 / 2, realNumbers true gives real 3.5 and
            // realNumbers false gives integer 3.
            if (a % b == 0 || !options.realNumbers) {
                return integer(options, a / b);
            }
        }
        return new CellValue(l.getValue() / r.getValue());
    }

    /** Remainder of l / r, with the sign of l. */
    static CellValue modulo(CellValue l, CellValue r) throws BaseAppException {
        numeric(l, r);
        if (r.getValue() == 0.0) {
            throw new DivisionByZeroException();
        }
        if (l.type == 2) {
            // Java's % keeps the sign of the dividend: -7 mod 2 gives -1.
            return new CellValue(l.toInt() % r.toInt());
        }
        return new CellValue(l.getValue() % r.getValue());
    }

    /** Joins two texts. */
    static CellValue concat(CellValue l, CellValue r) throws BaseAppException {
        // No conversion is done, so a number joined to a text is a type mismatch.
        if (l.type != 5 || r.type != 5) {
            throw new TypeMismatchException();
        }
        return new CellValue(l.getText() + r.getText());
    }

    static CellValue lessThan(CellValue l, CellValue r) throws BaseAppException {
        // compare throws TypeMismatchException when either side is empty, or when a text meets a
        // number.
        return new CellValue(compare(l, r) < 0);
    }

    static CellValue lessOrEqual(CellValue l, CellValue r) throws BaseAppException {
        return new CellValue(compare(l, r) <= 0);
    }

    static CellValue greaterThan(CellValue l, CellValue r) throws BaseAppException {
        return new CellValue(compare(l, r) > 0);
    }

    static CellValue greaterOrEqual(CellValue l, CellValue r) throws BaseAppException {
        return new CellValue(compare(l, r) >= 0);
    }

    static CellValue equal(CellValue l, CellValue r) throws BaseAppException {
        return new CellValue(compare(l, r) == 0);
    }

    static CellValue notEqual(CellValue l, CellValue r) throws BaseAppException {
        return new CellValue(compare(l, r) != 0);
    }

    static CellValue and(CellValue l, CellValue r) throws BaseAppException {
        logical(l, r);
        // Booleans combine logically and integers bitwise: 6 and 3 gives 2.
        if (l.type == 1) {
            return new CellValue(l.isTrue() && r.isTrue());
        }
        return new CellValue(l.toInt() & r.toInt());
    }

    static CellValue or(CellValue l, CellValue r) throws BaseAppException {
        logical(l, r);
        if (l.type == 1) {
            return new CellValue(l.isTrue() || r.isTrue());
        }
        return new CellValue(l.toInt() | r.toInt());
    }

    static CellValue xor(CellValue l, CellValue r) throws BaseAppException {
        logical(l, r);
        if (l.type == 1) {
            return new CellValue(l.isTrue() != r.isTrue());
        }
        return new CellValue(l.toInt() ^ r.toInt());
    }

    /** nand: not (l and r). */
    static CellValue nand(CellValue l, CellValue r) throws BaseAppException {
        return Recorder.not(and(l, r));
    }

    /** nor: not (l or r). */
    static CellValue nor(CellValue l, CellValue r) throws BaseAppException {
        return Recorder.not(or(l, r));
    }

    /** xnor: not (l xor r). */
    static CellValue xnor(CellValue l, CellValue r) throws BaseAppException {
        return Recorder.not(xor(l, r));
    }

    /** An integer result: beyond 32 bits it wraps with integer input, else it becomes a real. */
    private static CellValue integer(BaseOptions options, long value) {
        // A cast that changes the value means more than 32 bits. Example: 2147483648 becomes real
        // 2147483648.0 when realNumbers is true, and wraps to -2147483648 when it is false.
        if (value != (int) value && options.realNumbers) {
            return new CellValue((double) value);
        }
        return new CellValue((int) value);
    }

    private static void numeric(CellValue l, CellValue r) throws BaseAppException {
        // Rejects texts and booleans on either side, so booleans never reach the arithmetic.
        if (l.type == 5 || r.type == 5 || l.type == 1 || r.type == 1) {
            throw new TypeMismatchException();
        }
    }

    private static void logical(CellValue l, CellValue r) throws BaseAppException {
        // Both operands must share one type, boolean or integer; mixing a boolean with an integer
        // is a mismatch.
        if (l.type != r.type || l.type != 1 && l.type != 2) {
            throw new TypeMismatchException();
        }
    }

    private static int compare(CellValue l, CellValue r) throws BaseAppException {
        // Turns the unchecked UnsupportedOperationException from compareTo into the engine's
        // checked type error.
        try {
            return l.compareTo(r);
        } catch (UnsupportedOperationException e) {
            throw new TypeMismatchException();
        }
    }
}
