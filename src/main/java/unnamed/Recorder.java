package unnamed;

/** The unary operators: 1 negation, 2 plus, 3 not, 4 factorial (postfix !). */
class Recorder {

    /** -x. */
    static CellValue negate(CellValue x) throws BaseAppException {
        if (x.type == 2) {
            return new CellValue(-x.toInt());
        }
        if (x.type != 3) {
            throw new TypeMismatchException();
        }
        return new CellValue(-x.getValue());
    }

    /** +x. */
    static CellValue plus(CellValue x) throws BaseAppException {
        if (x.type != 2 && x.type != 3) {
            throw new TypeMismatchException();
        }
        return new CellValue(x);
    }

    /** not x: logical on a boolean, bitwise on an integer. */
    static CellValue not(CellValue x) throws BaseAppException {
        if (x.type == 1) {
            return new CellValue(!x.isTrue());
        }
        if (x.type == 2) {
            return new CellValue(~x.toInt());
        }
        throw new TypeMismatchException();
    }

    /** x!: the factorial of a whole number from 0 to 170. */
    static CellValue factorial(CellValue x) throws BaseAppException {
        if (x.type != 2 && x.type != 3) {
            throw new TypeMismatchException();
        }
        double n = x.getValue();
        if (n < 0.0 || n != Math.rint(n)) {
            throw new ArgumentOutOfRangeException();
        }
        if (n > 170.0) {
            throw new ResultOutOfRangeException();
        }
        double result = 1.0;
        for (int i = 2; i <= n; i++) {
            result *= i;
        }
        return new CellValue(result);
    }
}
