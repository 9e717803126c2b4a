/*
 * Applies one function to the top operand of an evaluation stack, replacing it with the result.
 * The isUnary flag selects between two code tables: unary operators go to Recorder, and all other
 * function codes go to SeriesMath or TrigFunctions, with the options consulted only by the trig
 * functions.
 */
package unnamed;

import java.util.Stack;

public class OperationEvaluator {
   public static void applyOperation(BaseOptions options, Stack operandStack, int funcCode, boolean isUnary) throws BaseAppException {
      // Popping before dispatch means an unknown code throws with the operand already removed and
      // not restored. An empty stack makes Stack.pop throw EmptyStackException, and a
      // non-CellValue entry throws ClassCastException.
      CellValue operand = (CellValue)operandStack.pop();

      CellValue result;
      if (isUnary) {
         switch(funcCode) {
         // Unary codes 1 to 4 form a separate table, so code 4 here calls Recorder.factorial,
         // while code 35 in the other branch calls SeriesMath.fact.
         case 1:
            result = Recorder.negate(operand);
            break;
         case 2:
            result = Recorder.plus(operand);
            break;
         case 3:
            result = Recorder.not(operand);
            break;
         case 4:
            result = Recorder.factorial(operand);
            break;
         default:
            throw new UnsupportedOperationException();
         }
      } else {
         switch(funcCode) {
         case 8:
            result = SeriesMath.log(operand);
            break;
         case 9:
            result = SeriesMath.ln(operand);
            break;
         case 11:
            result = SeriesMath.round(operand);
            break;
         case 12:
            result = SeriesMath.abs(operand);
            break;
         // Codes 13 and 44 share the square root.
         case 13:
         case 44:
            result = SeriesMath.sqrt(operand);
            break;
         case 14:
            result = SeriesMath.exp(operand);
            break;
         case 15:
            result = SeriesMath.truncate(operand);
            break;
         case 16:
            result = SeriesMath.frac(operand);
            break;
         case 17:
            result = SeriesMath.sgn(operand);
            break;
         // Trig codes 18 to 23 pass options through, so angle units follow the degree setting.
         case 18:
            result = TrigFunctions.sin(options, operand);
            break;
         case 19:
            result = TrigFunctions.cos(options, operand);
            break;
         case 20:
            result = TrigFunctions.tan(options, operand);
            break;
         case 21:
            result = TrigFunctions.asin(options, operand);
            break;
         case 22:
            result = TrigFunctions.acos(options, operand);
            break;
         case 23:
            result = TrigFunctions.atan(options, operand);
            break;
         case 24:
            result = SeriesMath.sinh(operand);
            break;
         case 25:
            result = SeriesMath.cosh(operand);
            break;
         case 26:
            result = SeriesMath.tanh(operand);
            break;
         case 28:
            result = SeriesMath.asinh(operand);
            break;
         case 29:
            result = SeriesMath.acosh(operand);
            break;
         case 30:
            result = SeriesMath.atanh(operand);
            break;
         case 31:
            result = SeriesMath.floor(operand);
            break;
         case 32:
            result = SeriesMath.ceil(operand);
            break;
         case 35:
            result = SeriesMath.fact(operand);
            break;
         case 36:
            result = SeriesMath.cbrt(operand);
            break;
         case 50:
            result = SeriesMath.sqr(operand);
            break;
         default:
            throw new UnsupportedOperationException();
         }
      }

      // The result replaces the operand, so the stack size is unchanged on success.
      operandStack.push(result);
   }
}
