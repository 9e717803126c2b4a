/*
 * Trig functions on CellValue operands that honour a degree option. sin, cos and tan convert their
 * input to radians and consult resolveAngle, so table angles give exact values instead of
 * floating-point residue. The inverse functions convert their output to degrees instead.
 */
package unnamed;

public class TrigFunctions {
   // Angles in degrees for which sin, cos and tan have exact results.
   private static final int[] angleSteps = new int[]{0, 45, -45, 90, -90, 135, -135, 180, -180, 225, -225, 270, -270, 315, -315, 360, -360};
   // Rows: sin, cos, tan. 110 means no exact value (compute normally), 101 means an infinite result.
   private static final int[][] angleTable = new int[][]{{0, 110, 110, 1, -1, 110, 110, 0, 0, 110, 110, -1, 1, 110, 110, 0, 0}, {1, 110, 110, 0, 0, 110, 110, -1, -1, 110, 110, 0, 0, 110, 110, 1, 1}, {0, 1, -1, 101, 101, -1, 1, 0, 0, 1, -1, 101, 101, -1, 1, 0, 0}};

   // Returns the exact result for the given angle in radians, or null when it has to be computed.
   private static Double resolveAngle(int funcCode, double angle) {
      double pi = Math.PI;
      // An angle so large, or infinite, that adding pi leaves it unchanged gets no exact lookup.
      // NaN passes these tests and falls through to return null.
      if (angle == angle + pi) {
         return null;
      } else if (angle == angle - pi) {
         return null;
      } else {
         // Large magnitudes are first reduced modulo 2 pi in one step, so the loops below run only
         // a few times.
         if (Math.abs(angle) > 314.1592653589793D) {
            angle -= Math.floor(angle / (2.0D * pi)) * (2.0D * pi);
         }

         // Brings the angle into the range from -pi to pi.
         while(angle < -pi) {
            angle += 2.0D * pi;
         }

         while(angle > pi) {
            angle -= 2.0D * pi;
         }

         // Only exact double equality counts. An angle matches a step only when it converts to
         // precisely the same radians, as when the degree input was itself a table angle.
         for(int i = 0; i < angleSteps.length; ++i) {
            double angleStep = Math.toRadians(angleSteps[i]);
            if (angle == angleStep) {
               // funcCode 18, 19 and 20 select the sin, cos and tan rows.
               int tableValue = angleTable[funcCode - 18][i];
               if (tableValue == 110) {
                  return null;
               }

               if (tableValue != 101) {
                  return new Double(tableValue);
               }

               // Example: tan of 90 in degree mode converts to the same radians as step 90, reads
               // 101 and returns positive infinity. Tan of -90 returns negative infinity.
               return new Double(angle < 0.0D ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
            }
         }

         return null;
      }
   }

   public static CellValue sin(BaseOptions options, CellValue angle) throws BaseAppException {
      double radians = angle.getValue();
      if (options.useDegrees) {
         radians = Math.toRadians(radians);
      }

      Double result = resolveAngle(18, radians);

      double value;
      if (result != null) {
         value = result;
      } else {
         value = Math.sin(radians);
      }

      return new CellValue(value);
   }

   public static CellValue cos(BaseOptions options, CellValue angle) throws BaseAppException {
      double radians = angle.getValue();
      if (options.useDegrees) {
         radians = Math.toRadians(radians);
      }

      Double result = resolveAngle(19, radians);

      double value;
      if (result != null) {
         value = result;
      } else {
         value = Math.cos(radians);
      }

      return new CellValue(value);
   }

   public static CellValue tan(BaseOptions options, CellValue angle) throws BaseAppException {
      double radians = angle.getValue();
      if (options.useDegrees) {
         radians = Math.toRadians(radians);
      }

      Double result = resolveAngle(20, radians);

      double value;
      if (result != null) {
         value = result;
      } else {
         value = Math.tan(radians);
      }

      return new CellValue(value);
   }

   /**
    * Math.asin returns NaN for inputs outside -1 to 1, and that NaN is passed through. Degree mode
    * only rescales the radian result.
    */
   public static CellValue asin(BaseOptions options, CellValue angle) throws BaseAppException {
      double value = Math.asin(angle.getValue());
      if (options.useDegrees) {
         value = Math.toDegrees(value);
      }

      return new CellValue(value);
   }

   public static CellValue acos(BaseOptions options, CellValue angle) throws BaseAppException {
      double value = Math.acos(angle.getValue());
      if (options.useDegrees) {
         value = Math.toDegrees(value);
      }

      return new CellValue(value);
   }

   public static CellValue atan(BaseOptions options, CellValue angle) throws BaseAppException {
      double value = Math.atan(angle.getValue());
      if (options.useDegrees) {
         value = Math.toDegrees(value);
      }

      return new CellValue(value);
   }
}
