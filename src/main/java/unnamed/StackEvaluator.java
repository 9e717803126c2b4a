package unnamed;

import java.util.Stack;

/**
 * Evaluates binary operators over an operand stack, where each call replaces the top two values
 * with one result.
 */
public class StackEvaluator {

    /**
     * Pops two operands from the stack, brings them to a common type,
     * applies the operation and pushes the result back onto the stack.
     *
     * @param op         Operation code
     * @param isOperator Whether the code is a binary operator of BinaryOps (true) or a two-argument
     *                   function of SeriesMath (false)
     */
    public static void applyOp(BaseOptions options, Stack stack, int op, boolean isOperator)
            throws BaseAppException {
        // The top of the stack is the right operand and the entry below it is the left, so order
        // matters for subtract, divide and comparisons. The stack needs at least two CellValue
        // entries. Both are popped before any check, so a failed call leaves them removed.
        CellValue right = (CellValue) stack.pop();
        CellValue left = (CellValue) stack.pop();

        // Promote types for mixed operations
        if (left.type == 1) {
            // Mixed 1/2 pairs become numbers, whichever side is converted. Any pair with type 3
            // converts the operand that is not type 3 to a real.
            if (right.type == 2) {
                left = new CellValue(left.toInt());
            } else if (right.type == 3) {
                left = new CellValue(left.toDouble());
            } else if (right.type != 1) {
                throw new TypeMismatchException();
            }
        } else if (left.type == 2) {
            if (right.type == 1) {
                right = new CellValue(right.toInt());
            } else if (right.type == 3) {
                left = new CellValue(left.toDouble());
            } else if (right.type != 2) {
                throw new TypeMismatchException();
            }
        } else if (left.type == 3) {
            if (right.type == 1 || right.type == 2) {
                right = new CellValue(right.toDouble());
            } else if (right.type != 3) {
                throw new TypeMismatchException();
            }
        } else if (left.type == 5) {
            // Type 5 combines only with type 5, and no conversion happens. Any left type other
            // than 1, 2, 3 or 5 is rejected.
            if (right.type != 5) {
                throw new TypeMismatchException();
            }
        } else {
            throw new TypeMismatchException();
        }

        CellValue result;

        // Codes are looked up per table, so the same number means different operations. For
        // example, 8 is multiply here but log in SeriesMath.
        if (isOperator) {
            switch (op) {
                case 0:
                    result = BinaryOps.power(left, right);
                    break;
                case 5:
                    result = BinaryOps.add(options, left, right);
                    break;
                case 6:
                    result = BinaryOps.subtract(options, left, right);
                    break;
                case 8:
                    result = BinaryOps.multiply(options, left, right);
                    break;
                case 27:
                    // Only allowed when the options enable it; otherwise handled like op 9
                    if (!options.allowDivisionSign) {
                        throw new OperationNotAllowedException();
                    }
                // Case 27 falls through to here without a break when options.allowDivisionSign is true.
                case 9:
                    result = BinaryOps.divide(options, left, right);
                    break;
                case 10:
                    result = BinaryOps.modulo(left, right);
                    break;
                case 11:
                    result = BinaryOps.concat(left, right);
                    break;
                case 12:
                    result = BinaryOps.lessThan(left, right);
                    break;
                case 13:
                    result = BinaryOps.lessOrEqual(left, right);
                    break;
                case 14:
                    result = BinaryOps.greaterThan(left, right);
                    break;
                case 15:
                    result = BinaryOps.greaterOrEqual(left, right);
                    break;
                case 16:
                    result = BinaryOps.equal(left, right);
                    break;
                case 17:
                    result = BinaryOps.notEqual(left, right);
                    break;
                case 18:
                    result = BinaryOps.and(left, right);
                    break;
                case 19:
                    result = BinaryOps.or(left, right);
                    break;
                case 20:
                    result = BinaryOps.xor(left, right);
                    break;
                case 21:
                    result = BinaryOps.nand(left, right);
                    break;
                case 22:
                    result = BinaryOps.nor(left, right);
                    break;
                case 23:
                    result = BinaryOps.xnor(left, right);
                    break;
                // Unknown codes throw after both operands are already popped.
                default:
                    throw new UnsupportedOperationException();
            }
        } else {
            switch (op) {
                case 8:
                    result = SeriesMath.log(left, right);
                    break;
                case 10:
                    result = SeriesMath.root(left, right);
                    break;
                case 11:
                    result = SeriesMath.round(left, right);
                    break;
                case 27:
                    result = SeriesMath.min(left, right);
                    break;
                case 33:
                    result = SeriesMath.max(left, right);
                    break;
                case 34:
                    result = SeriesMath.combinations(left, right);
                    break;
                case 49:
                    result = SeriesMath.permutations(left, right);
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        // Pushed only on success, so the stack ends one entry shorter than before the call.
        stack.push(result);
    }
}
