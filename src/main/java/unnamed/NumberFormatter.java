package unnamed;

import java.awt.FontMetrics;
import java.text.DecimalFormat;
import java.text.ParsePosition;

public class NumberFormatter {
  private static final String[][] patterns;
  private static final String[] texts;

  public static boolean isHexDigit(String string, int i) {
    final char c = Character.toUpperCase(string.charAt(i));
    return c >= '0' && c <= '9' || c >= 'A' && c <= 'F';
  }

  public static int parseRadixInteger(
    final BaseOptions baseOptions,
    final String string,
    final ParsePosition parsePosition) throws InvalidNumberException {
    int i = parsePosition.getIndex();
    while (true) {
      if (i >= string.length()) {
        break;
      }

      if (isHexDigit(string, i)) {
        i++;
      } else {
        break;
      }
    }
    if (i == parsePosition.getIndex()) return 0;
    final int length = string.length();
    final int digitsEnd = i;
    final int radix;
    // Position after the digits and an optional radix suffix
    int parsedEnd = i;
    final int c = i < length ? string.charAt(i) : 0;
    if (c == '_' && i + 1 < length) {
      switch (Character.toUpperCase(string.charAt(++i))) {
        case 'D':
          radix = 10;
          break;
        case 'H':
          radix = 16;
          break;
        case 'B':
          radix = 2;
          break;
        case 'O':
          radix = 8;
          break;
        default:
          return 0;
      }
      parsedEnd = i + 1;
    } else if (baseOptions.realNumbers
      || c == FormatSymbols.decimalSeparator
      || c == FormatSymbols.groupingSeparator) {
      return 0;
    }
    else {
      // Without a suffix, use the radix from the options
      radix = baseOptions.radix;
    }

    long result = 0;
    int position = parsePosition.getIndex();
    while (position < digitsEnd) {
      int digit = Character.toUpperCase(string.charAt(position));
      if (digit >= 'A') {
        digit -= 7;
      }
      digit -= '0';
      if (digit >= radix) return 0;
      result = result * radix + digit;
      if (result > Integer.MAX_VALUE) {
        parsePosition.setIndex(parsedEnd);
        throw new InvalidNumberException();
      }
      position++;
    }
    parsePosition.setIndex(parsedEnd);
    return (int) result;
  }

  public static int parseHexDigits(final String string) {

    int result = 0;
    int i = 0;
    while (true) {
      if (i < string.length()) {
        int digit = string.charAt(i) - '0';
        if (digit > 9)
          digit -= 7;
        result = (result << 4) + digit;
        i++;
        continue;
      }
      return result;
    }
  }

  public static String toHexString(final int value) {
    int v = value;
    final byte[] bytes = new byte[8];
    int i = 0;
    while (true) {
      if (i < bytes.length) {
        final int digit = (v & 0xF);
        if (digit > 10 - 1) {
          bytes[7 - i] = (byte) (digit + 55);
        } else bytes[7 - i] = (byte) (0x30 + digit);
        v >>>= 4;
        i++;
        continue;
      }
      return new String(bytes);
    }
  }

  public static double parseDouble(final String string, final ParsePosition parsePosition) throws InvalidNumberException {
    int index = parsePosition.getIndex();
    while (true) {
      if (index < string.length()) {
        if (string.charAt(index) != ' ' && string.charAt(index) != '\t') {
          break;
        }
        index++;
      }
      else break;
    }
    final boolean negative;
    if (index < string.length() && (string.charAt(index) == '-')) {
      negative = true;
    }
    else negative = false;
    if (index < string.length() && (string.charAt(index) == '-' || string.charAt(index) == '+')) {
      index++;
    }
    int c;
    if (index < string.length()) c = string.charAt(index);
    else c = 0;
    if (c < '0' || c > '9') {
      if (c != FormatSymbols.decimalSeparator) {
        return 0.0;
      }
    }
    double accum = 0;

    // Number of digits after the decimal separator, -1 before one is seen
    int decimalIndex = -1;

    while (index < string.length()) {
      final int ch = string.charAt(index);
      if (!(ch >= '0' && ch <= '9'
        || FormatSymbols.groupingSeparator != 0 && ch == FormatSymbols.groupingSeparator
        || decimalIndex < 0 && ch == FormatSymbols.decimalSeparator)) {
        break;
      }
      if (ch == FormatSymbols.decimalSeparator) {
        decimalIndex = 0;
      }
      else if (ch != FormatSymbols.groupingSeparator) {
        accum = 10 * accum + (ch - '0');
        if (decimalIndex >= 0) {
          decimalIndex++;
        }
      }
      index++;
    }

    boolean negativeExponent = false;
    int exponent = 0;
    char next;
    if (index < string.length()) {
      next = Character.toUpperCase(string.charAt(index));
      if (next == 'E') {
        index++;
        negativeExponent = index < string.length() && string.charAt(index) == '-';
        if (index < string.length() && (string.charAt(index) == '-' || string.charAt(index) == '+')) {
          index++;
        }
        boolean hasDigits = false;
        int ch;
        while (index < string.length() && (ch = string.charAt(index)) >= '0' && ch <= '9') {
          exponent = 10 * exponent + (ch - '0');
          index++;
          hasDigits = true;
        }
        if (!hasDigits) {
          parsePosition.setIndex(index);
          throw new InvalidNumberException(texts[25]);
        }
      }
    }

    // Fold the fraction digits into the exponent
    if (decimalIndex > 0) {
      if (negativeExponent) {
        exponent = -exponent;
      }
      exponent -= decimalIndex;
      negativeExponent = exponent < 0;
      if (negativeExponent) {
        exponent = -exponent;
      }
    }
    if (exponent > 0) {
      double pow;
      if (exponent > 10) {
        pow = Math.pow(10.0, exponent);
      }
      else {
        pow = 1.0;
        while (exponent > 0) {
          pow *= 10.0;
          exponent--;
        }
      }
      if (negativeExponent) {
        accum /= pow;
      }
      else {
        accum *= pow;
      }
      if (Double.isInfinite(accum)) {
        parsePosition.setIndex(index);
        throw new InvalidNumberException();
      }
    }

    if (negative) {
      accum = -accum;
    }

    parsePosition.setIndex(index);
    return accum;
  }

  private static int countDigits(final String string) {
    int i = 0;
    int digits = 0;
    int decimalPos = -1;
    for (; i < string.length(); i++) {
      final char c = string.charAt(i);
      if (c == FormatSymbols.decimalSeparator) {
        decimalPos = i;
      }
      else if (c == 'E') {
        break;
      }
      else if (c == '0' && digits > 0 || c >= '1' && c <= '9') {
        digits++;
      }
    }
    // Trailing zeros after the decimal separator are not significant
    if (decimalPos >= 0) {
      if (digits > 0) {
        while (--i > decimalPos) {
          if (string.charAt(i) != '0') {
            break;
          } else digits--;
        }
      }
    }
    return digits;
  }

  private static String formatFitted(
    final double value,

    int minInt, int maxInt, int maxFrac, final FontMetrics fontMetrics, final int width) {
    int optionalDigits = 0;
    if (maxFrac < 0 || maxFrac > 12) maxFrac = 12;
    if (maxInt < 0) {
      optionalDigits = 1;
      maxInt = maxFrac;
    }
    else if (maxInt > 12) maxInt = 12;
    if (minInt == 0) {
      if (Math.abs(value) >= 1E12) {
        minInt = 1;
        optionalDigits = 1;
        maxInt = 12;
      }
    }
    String text = null;
    int patternIndex = maxInt + 1;
    // Lower the precision until at most 12 significant digits remain
    do {
      if (--patternIndex < 0) {
        if (minInt == 0) return "";
        return text;
      }
      final String dformat = patterns[minInt][patternIndex].replace('f', (optionalDigits == 0 ? '0' : '#'));
      text = new DecimalFormat(dformat).format(value);
    } while (countDigits(text) > 12);
    boolean noGrouping = false;
    boolean reduced = false;
    while (true) {
      if (fontMetrics == null
        || width <= 0
        || fontMetrics.stringWidth(text) <= width) {
        return text;
      }
      /* reduce the number */
      if (!reduced && minInt == 0) {
        noGrouping = true;
      }
      else if (--patternIndex < 0) {
        if (minInt == 0) {
          return "";
        }
        return text;
      }
      String dformat = patterns[minInt][patternIndex].replace('f', (optionalDigits == 0 ? '0' : '#'));
      if (noGrouping) {
        dformat = dformat.substring(4);
      }
      text = new DecimalFormat(dformat).format(value);
      reduced = true;
    }
  }

  public static String formatNumber(double value,
                                    final int minInt,
                                    final int maxInt,
                                    final int maxFrac,
                                    final FontMetrics fontMetrics,
                                    final int preferredWidth) {

    if (Double.isNaN(value)) {
      return texts[23];
    }
    if (Double.isInfinite(value)) {
      if (value < 0) {
        return texts[28];
      }
      else {
        return texts[8];
      }
    }

    String fitNative;
    String fitDigits;

    fitNative = formatFitted(
      value,
      minInt,
      maxInt,
      maxFrac,
      fontMetrics, preferredWidth);

    if (fitNative.length() != 0
      && (minInt != 0 || maxInt >= 0)) {
      return fitNative;
    }

    fitDigits = formatFitted(value, 1, -1, -1, fontMetrics, preferredWidth);

    int countFitNative = countDigits(fitNative);
    int countFitDigits = countDigits(fitDigits);

    /* for numbers below 0.001 prefer the form that shows more digits */
    if (Math.abs(value) < 0.001) {
      if (countFitDigits > countFitNative) {
        return fitDigits;
      }
      else {
        return fitNative;
      }
    }
    else {
      if (countFitNative != 0) {
        return fitNative;
      }
      else {
        if (countFitDigits > 0)
          return fitDigits;
        else return fitNative;
      }
    }
  }

  public static String format(final double value) {
    return formatNumber(value, 0, -1, -1, null, 0);
  }

  static {
    final String[] decoded = new String[43];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int offset = -1;
    int mask = 12;
    boolean secondPart = false;
    while (true) {
      if (dataLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
      offset++;
      final char[] array = data.substring(offset, offset + chunkLength).toCharArray();
      int i = 0;
      do {
        switch (i % 7) {
          case 0:
            array[i] = (char) (array[i] ^ (mask ^ 72));
            break;
          case 1:
            array[i] = (char) (array[i] ^ (mask ^ 43));
            break;
          case 2:
            array[i] = (char) (array[i] ^ (mask ^ 54));
            break;
          case 3:
            array[i] = (char) (array[i] ^ (mask ^ 75));
            break;
          case 4:
            array[i] = (char) (array[i] ^ (mask ^ 59));
            break;
          case 5:
            array[i] = (char) (array[i] ^ (mask ^ 112));
            break;
          default:
            array[i] = (char) (array[i] ^ (mask ^ 106));
        }
        i++;
      } while (i < array.length);
      decoded[count++] = new String(array).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      mask = 32;
      secondPart = true;
    }
    texts = decoded;
    patterns = new String[][]{
      new String[]{"#,##0", "#,##0.f", "#,##0.ff", "#,##0.fff", "#,##0.ffff", "#,##0.fffff", "#,##0.ffffff", "#,##0.fffffff", "#,##0.ffffffff", "#,##0.fffffffff", "#,##0.ffffffffff", "#,##0.fffffffffff", "#,##0.ffffffffffff"},
      new String[]{"0E0", "0.fE0", "0.ffE0", "0.fffE0", "0.ffffE0", "0.fffffE0", "0.ffffffE0", "0.fffffffE0", "0.ffffffffE0", "0.fffffffffE0", "0.ffffffffffE0", "0.fffffffffffE0", "0.ffffffffffffE0"},
      new String[]{"##0E0", "##0.fE0", "##0.ffE0", "##0.fffE0", "##0.ffffE0", "##0.fffffE0", "##0.ffffffE0", "##0.fffffffE0", "##0.ffffffffE0", "##0.fffffffffE0", "##0.ffffffffffE0", "##0.fffffffffffE0", "##0.ffffffffffffE0"},
    };
  }
}
