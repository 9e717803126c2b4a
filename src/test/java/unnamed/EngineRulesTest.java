/*
 * Checks the calculator engine through its public entry points: each expression goes through a new
 * CharClass parser with a set of options, and the result's value, type code or text is compared
 * with the expected one. The tests cover operator precedence and families, functions and type
 * promotion, angle units, number entry and integer mode, and error codes with the offsets they
 * point at. They also cover result formatting by NumberFormatter, CalendarDate arithmetic and the
 * static EntryRegistry of variables, which the last test clears before and after use.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The operator, function, number and error rules the engine's jobs rest on. */
class EngineRulesTest {

    /**
     * Builds a new parser for each expression, so no state carries over between cases, then parses
     * and fetches the result; any engine error reaches the caller as a BaseAppException.
     */
    private static CellValue run(BaseOptions options, String text) throws BaseAppException {
        CharClass parser = new CharClass(options);
        parser.parse(text);
        return parser.getResult();
    }

    /**
     * Uses the default options and the value's text form, so expected strings carry the grouping
     * commas, e.g. 2^10 gives "1,024".
     */
    private static String show(String text) throws BaseAppException {
        return run(FlaggedOptions.DEFAULT, text).toString();
    }

    /** Precedence, associativity and the value each operator family gives. */
    @Test
    void operatorsFollowTheirPrecedence() throws Exception {
        // Each row is {expression, expected text}. Worked cases: 2^3^2 gives 512, so power groups
        // to the right (3^2=9, 2^9=512); -2^2 gives -4, so power binds before negation; -7 mod 3
        // gives -1, the sign of the left operand; 1+2 < 4 is true, so arithmetic binds before
        // comparison; 6_D and 3_D gives 2 bitwise (110 & 011 = 010); not 0_D gives -1, the
        // complement of a 32-bit zero.
        String[][] cases = {
            {"2^10", "1,024"}, {"2^3^2", "512"}, {"-2^2", "-4"}, {"2^-1", "0.5"}, {"1+2*3-4/2", "5"},
            {"7 mod 3", "1"}, {"-7 mod 3", "-1"}, {"3!+1", "7"}, {"\"ab\" & \"c\"", "abc"},
            {"1+2 < 4", "true"}, {"2 <= 1", "false"}, {"3 >= 3", "true"}, {"3 <> 3", "false"},
            {"\"a\" < \"b\"", "true"}, {"1<2 and 2<1", "false"}, {"1<2 or 2<1", "true"},
            {"1<2 xor 1<2", "false"}, {"1<2 nand 1<2", "false"}, {"1<2 nor 2<1", "false"},
            {"1<2 xnor 2<1", "false"}, {"not (1 > 2)", "true"}, {"6_D and 3_D", "2"}, {"6_D xor 3_D", "5"},
            {"not 0_D", "-1"}, {"true or false", "true"}, {"pi > 3.14 and e < 2.72", "true"},
            {"rand >= 0 and rand < 1", "true"},
        };
        for (String[] c : cases) {
            // The third argument names the failing expression in the report.
            assertEquals(c[1], show(c[0]), c[0]);
        }
    }

    /** Functions of one and two arguments, and the mixed-type promotion of the two-argument ones. */
    @Test
    void functionsGiveTheirValues() throws Exception {
        // Worked cases: round(-2.5) gives -3, so halves round away from zero; int(-2.7) gives -2,
        // so it truncates; log(81;3) gives 4, so the second argument is the base; root(-32;5)
        // gives -2, so odd roots of negatives are allowed; round(1234.5;-2) gives 1,200, so
        // negative digits round to the left of the point; min on two strings compares text.
        String[][] cases = {
            {"log(1000)", "3"}, {"ln(e^2)", "2"}, {"round(-2.5)", "-3"}, {"abs(-4)", "4"}, {"sqrt(16)", "4"},
            {"\u221a(9)+1", "4"}, {"exp(0)", "1"}, {"int(-2.7)", "-2"}, {"frac(2.75)", "0.75"}, {"sgn(-3)", "-1"},
            {"sinh(0)+cosh(0)+tanh(0)", "1"}, {"asinh(sinh(2))", "2"}, {"acosh(cosh(2))", "2"},
            {"atanh(tanh(0.5))", "0.5"}, {"floor(-1.5)", "-2"}, {"ceil(1.2)", "2"}, {"fact(6)", "720"},
            {"cbrt(-27)", "-3"}, {"sqr(1.5)", "2.25"}, {"log(81;3)", "4"}, {"root(-32;5)", "-2"},
            {"round(2.675;2)", "2.68"}, {"round(1234.5;-2)", "1,200"}, {"min(3;-4)", "-4"}, {"max(3;-4)", "3"},
            {"min(\"b\";\"a\")", "a"}, {"nCr(10;3)", "120"}, {"nPr(10;3)", "720"},
        };
        for (String[] c : cases) {
            assertEquals(c[1], show(c[0]), c[0]);
        }
        // a real with an integer is promoted to real on either side (StackEvaluator)
        assertEquals(3, run(FlaggedOptions.DEFAULT, "min(2.5;1_D)").getType());
        assertEquals(3, run(FlaggedOptions.DEFAULT, "min(1_D;2.5)").getType());
        assertEquals(3.5, run(FlaggedOptions.DEFAULT, "2.5+1_D").getValue());
    }

    /** Trigonometry follows the angle unit both ways. */
    @Test
    void trigonometryFollowsTheAngleUnit() throws Exception {
        // Radians are a clone of the degree options with only the angle flag flipped. The final
        // assertion shows that flipping the clone leaves the original in degrees.
        BaseOptions degrees = new BaseOptions(true, 10, true, true);
        BaseOptions radians = (BaseOptions) degrees.clone();
        radians.useDegrees = false;
        assertEquals(0.5, run(degrees, "sin(30)").getValue(), 1e-15);
        // This has no tolerance, so cos(90) in degrees must come out as exactly 0.0, and cos(pi)
        // below as exactly -1.0.
        assertEquals(0.0, run(degrees, "cos(90)").getValue());
        assertEquals(90.0, run(degrees, "asin(1)").getValue(), 1e-12);
        assertEquals(45.0, run(degrees, "atan(1)").getValue(), 1e-12);
        // In radians sin(30) equals Math.sin(30), not 0.5.
        assertEquals(Math.sin(30), run(radians, "sin(30)").getValue(), 1e-15);
        assertEquals(Math.PI / 2, run(radians, "asin(1)").getValue(), 1e-15);
        assertEquals(-1.0, run(radians, "cos(pi)").getValue());
        assertTrue(degrees.useDegrees);
    }

    /** Number entry: exponents, radix suffixes (32-bit integers) and the integer mode of the options. */
    @Test
    void numbersAreRead() throws Exception {
        assertEquals(1500.0, run(FlaggedOptions.DEFAULT, "1.5E3").getValue());
        assertEquals(0.002, run(FlaggedOptions.DEFAULT, "2E-3").getValue());
        assertEquals(0.5, run(FlaggedOptions.DEFAULT, ".5").getValue());
        // The suffix selects the base, and the result is always type 2. 7FFFFFFF_H is the largest
        // 32-bit int and still reads without error.
        String[][] radix = {{"FF_H", "255"}, {"101_B", "5"}, {"17_O", "15"}, {"12_D", "12"}, {"7FFFFFFF_H", "2147483647"}};
        for (String[] c : radix) {
            CellValue v = run(FlaggedOptions.DEFAULT, c[0]);
            assertEquals(2, v.getType(), c[0]);
            assertEquals(c[1], v.toString(), c[0]);
        }
        // Without a suffix the same digits give type 3, not an integer.
        assertEquals(3, run(FlaggedOptions.DEFAULT, "12").getType());
        // Dividing two integers yields 3.5, not 3, and 7FFFFFFF_H+1_D gives 2147483648 instead of
        // wrapping. The commas are stripped before comparing.
        assertEquals("3.5", show("7_D/2_D"));
        assertEquals("2147483648", show("7FFFFFFF_H+1_D").replace(",", ""));

        // With these options, plain digits are read in base 16 (1A gives 26), 7FFFFFFF+1 wraps to
        // -2147483648, and 7/2 gives 3.
        BaseOptions integers = new BaseOptions(false, 16, false, false);
        assertEquals("26", run(integers, "1A").toString());
        assertEquals("-2147483648", run(integers, "7FFFFFFF+1").toString());
        assertEquals("3", run(integers, "7/2").toString());
    }

    /** Each error comes back with its code at its place in the text. */
    @Test
    void errorsPointAtTheirPlace() {
        // Each row is {text, error code, position}. The position is the character offset at fault:
        // "1 + 4/0" gives 5, the slash; "2*(3+" gives 5, the end of the text; "1 + foo" gives 4,
        // the start of the name; "1 + (2 > 1)!" gives 11, the factorial sign.
        Object[][] cases = {
            {"1 + 4/0", 10, 5}, {"2*(3+", 5, 5}, {"2 3", 5, 2}, {"12_", 5, 2}, {"1 + foo", 19, 4},
            {"bar(2)", 19, 0}, {"1 + \"a\"", 12, 2}, {"\"a\" & 1", 12, 4}, {"FFFFFFFFF_H", 11, 0},
            {"1E999", 11, 0}, {"sqrt(-1)", 13, 0}, {"2 + ln(0)", 13, 4}, {"1E300*1E300", 14, 5},
            {"sin(1;2)", 5, 0}, {"1 + (2 > 1)!", 12, 11}, {"zero(\"x^2+1\";0;0)", 15, 0},
            {"fmin(\"x*y\";0;1)", 19, 8}, {"solve(\"x=1\";sin;0;1)", 5, 12}, {"\"abc", 5, 0},
        };
        for (Object[] c : cases) {
            CharClass parser = new CharClass(FlaggedOptions.DEFAULT);
            // Both parse and getResult sit inside the lambda because an error may surface at
            // either step. The position is read from the parser after the throw.
            BaseAppException e = assertThrows(BaseAppException.class, () -> {
                parser.parse((String) c[0]);
                parser.getResult();
            }, (String) c[0]);
            assertEquals(c[1], e.getErrorCode(), (String) c[0]);
            assertEquals(c[2], parser.getErrorPosition(), (String) c[0]);
            // The description must be the errorMessages entry indexed by the same code.
            assertEquals(CharClass.errorMessages[e.getErrorCode()], e.getDescription());
        }
        assertFalse(new ArgumentOutOfRangeException().getMessage().isEmpty());
    }

    /** Results show in normal, scientific and engineering form, fixed or free, fitted to a width. */
    @Test
    void numbersAreDisplayedInEachForm() {
        // Free form keeps 12 significant digits (1/3 shows twelve 3s) and switches to E notation
        // for 1e15 and 1.5e-13.
        assertEquals("1,234,567.891", NumberFormatter.format(1234567.891));
        assertEquals("0.333333333333", NumberFormatter.format(1.0 / 3));
        assertEquals("1E15", NumberFormatter.format(1e15));
        assertEquals("1.5E-13", NumberFormatter.format(1.5e-13));
        // The second argument selects normal (0), scientific (1) or engineering (2) form, and the
        // third gives fixed digits or -1 for free. Engineering keeps the exponent a multiple of 3:
        // 12345 gives 12.345E3, and 6.02e23 gives 602E21.
        assertEquals("1,234,567.89", NumberFormatter.formatNumber(1234567.891, 0, 2, -1, null, 0));
        assertEquals("1.234567891E6", NumberFormatter.formatNumber(1234567.891, 1, -1, -1, null, 0));
        assertEquals("1.23E6", NumberFormatter.formatNumber(1234567.891, 1, 2, -1, null, 0));
        assertEquals("12.345E3", NumberFormatter.formatNumber(12345, 2, -1, -1, null, 0));
        assertEquals("602E21", NumberFormatter.formatNumber(6.02e23, 2, -1, -1, null, 0));
        // Real font metrics are needed because the width is in pixels. A width of 400 fits the
        // 12-digit normal form, while the width of "1.2E6" forces an E6 form no wider than that.
        java.awt.FontMetrics fm = new javax.swing.JLabel().getFontMetrics(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        String wide = NumberFormatter.formatNumber(1234567.891234, 0, -1, -1, fm, 400);
        String narrow = NumberFormatter.formatNumber(1234567.891234, 0, -1, -1, fm, fm.stringWidth("1.2E6"));
        assertEquals("1,234,567.89123", wide);
        assertTrue(fm.stringWidth(narrow) <= fm.stringWidth("1.2E6") && narrow.endsWith("E6"), narrow);
        assertEquals("true", new CellValue(true).toString());
        assertEquals("-7", new CellValue(-7).toString());
    }

    /** CalendarDate's date arithmetic: milliseconds since 1900-01-01 and back, with leap years. */
    @Test
    void calendarDatesCountDays() throws Exception {
        // 2000 is divisible by 400, so February has a 29th, and the 28th lies two days before the
        // first of March.
        CalendarDate date = new CalendarDate(0L);
        date.year = 2000;
        date.month = 3;
        date.day = 1;
        long march = date.toMillis();
        date.month = 2;
        date.day = 28;
        assertEquals(2L * 86400000L, march - date.toMillis());
        // Adding 13 hours in milliseconds and converting back gives the same day with hour 13.
        CalendarDate back = new CalendarDate(march + 13 * 3600000L);
        assertEquals(2000, back.year);
        assertEquals(3, back.month);
        assertEquals(1, back.day);
        assertEquals(13, back.hour);
        assertEquals(29, CalendarDate.daysInMonth(2000, 2));
        // 1900 is divisible by 100 but not by 400, so February has 28 days.
        assertEquals(28, CalendarDate.daysInMonth(1900, 2));
        assertEquals(30, CalendarDate.daysInMonth(2001, 4));
        // The month is still 2, so day 30 does not exist and toMillis refuses it.
        date.day = 30;
        assertThrows(InvalidNumberException.class, date::toMillis);
    }

    /** The variables: unnamed rows are skipped by look-ups; names are checked against the language. */
    @Test
    void variablesAreFoundAndNamesChecked() {
        // The registry is static, so it is cleared at the start and the end to keep other tests
        // unaffected.
        EntryRegistry.clear();
        // An unnamed row goes in first and keeps index 0, which is why "rate" is found at 1.
        EntryRegistry.addOrReplace(new NamedItem(), false);
        EntryRegistry.add(new NamedItem("rate", 0.25));
        // The second "rate" replaces the first: the size stays 2, and rate*4 gives 2 from 0.5.
        EntryRegistry.add(new NamedItem("rate", 0.5));
        assertEquals(2, EntryRegistry.entries.size());
        assertEquals(1, EntryRegistry.indexOf("rate"));
        assertNull(EntryRegistry.find("none"));
        assertEquals("2", EntryRegistry.parse("rate*4", FlaggedOptions.DEFAULT).toString());
        assertNull(EntryRegistry.validateName("rate2"));
        // An empty name is accepted.
        assertNull(EntryRegistry.validateName(""));
        // Refused names: a leading digit, a function, an operator word, a constant, a solver
        // function, a radix literal and an operator character.
        for (String bad : new String[] {"2x", "sin", "mod", "pi", "zero", "FF_H", "a-b"}) {
            assertNotNull(EntryRegistry.validateName(bad), bad);
        }
        EntryRegistry.clear();
    }
}
