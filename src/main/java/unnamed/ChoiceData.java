package unnamed;

import java.util.Vector;

/**
 * Labels, tooltips and inserted texts of the key and catalog codes 0..85, one record a code.
 * The inserted texts are written in the calculator's expression language; a template such as
 * {@code round(x;n)} is inserted with its first argument selected.
 */
public class ChoiceData {

	/** Whether the keys show tooltips (ETSMain.showToolTip). */
	public static boolean toolTipsEnabled;

	/** Text a key shows; also the catalog menu text. */
	public String label;

	/** Key image relative to GridPanel.baseUrl; empty: the key shows its label. */
	public String iconUrl;

	/** The same image reference as {@link #iconUrl} (menu and toolbar icons). */
	public String iconPath;

	/** Tooltip: its title, then the lines shown after the hotkey. */
	final String[] tooltip;

	/** Texts inserted for the forms of this code (null: the code inserts nothing). */
	final String[] names;

	/** Display names of the same forms. */
	final String[] options;

	/** The records of all codes; {@link #choices} and {@link #entries} are the same array. */
	public static final ChoiceData[] items = table();

	/** Records read for menu and toolbar icons. */
	public static final ChoiceData[] choices = items;

	/** Records read for the catalog menus (DataMenu). */
	public static final ChoiceData[] entries = items;

	/** Templates offered by completion that no key inserts. */
	private static final String[] extraTemplates = { "sqr(x)", "fact(x)" };

	private ChoiceData(String label, String tip, String... names) {
		this.label = label;
		this.iconUrl = "";
		this.iconPath = this.iconUrl;
		this.tooltip = tip == null ? null : new String[] { tip };
		this.names = names.length == 0 ? null : names;
		this.options = this.names;
	}

	private static ChoiceData[] table() {
		ChoiceData[] t = new ChoiceData[86];
		for (int i = 0; i < t.length; i++)
			t[i] = new ChoiceData("", null);
		String point = String.valueOf(FormatSymbols.decimalSeparator);

		// digits 1..9, 0 and the number keys
		for (int d = 1; d <= 9; d++)
			t[d + 1] = new ChoiceData(Integer.toString(d), "Digit " + d, Integer.toString(d));
		t[11] = new ChoiceData("0", "Digit 0", "0");
		t[12] = new ChoiceData(point, "Decimal point", point);
		t[14] = new ChoiceData("\"", "Quotation mark (text)", "\"");
		t[15] = new ChoiceData("(", "Opening parenthesis", "(");
		t[16] = new ChoiceData(")", "Closing parenthesis", ")");
		t[17] = new ChoiceData(";", "Argument separator", ";");
		t[18] = new ChoiceData("E", "Exponent: 1.5E3 = 1500", "E");
		t[19] = new ChoiceData("\u2190", "Backspace");
		t[20] = new ChoiceData("C", "Clear the input; on an empty input, clear the display");
		t[21] = new ChoiceData("+", "Add", "+");
		t[22] = new ChoiceData("\u2212", "Subtract", "-");
		t[23] = new ChoiceData("\u00d7", "Multiply", "*");
		t[24] = new ChoiceData("\u00f7", "Divide", "/");
		t[25] = new ChoiceData("=", "Evaluate");
		t[26] = new ChoiceData("=", "Evaluate");
		t[27] = new ChoiceData("STO", "Store the value into a memory cell");
		t[28] = new ChoiceData("RCL", "Recall a memory cell");

		// functions, constants and operators (function pages and catalog)
		t[29] = new ChoiceData("sin", "Sine", "sin(x)");
		t[30] = new ChoiceData("cos", "Cosine", "cos(x)");
		t[31] = new ChoiceData("tan", "Tangent", "tan(x)");
		t[32] = new ChoiceData("\u03c0", "Pi", "pi");
		t[33] = new ChoiceData("x\u02b8", "Power", "^");
		t[34] = new ChoiceData("x!", "Factorial", "!");
		t[35] = new ChoiceData("ln", "Natural logarithm", "ln(x)");
		t[36] = new ChoiceData("\u221a", "Roots", "sqrt(x)", "cbrt(x)", "root(x;n)");
		t[37] = new ChoiceData("log", "Logarithm to base 10 or to base b", "log(x)", "log(x;b)");
		t[38] = new ChoiceData("mod", "Remainder of a division", " mod ");
		t[39] = new ChoiceData("abs", "Absolute value and sign", "abs(x)", "sgn(x)");
		t[40] = new ChoiceData("e\u02e3", "Exponential function", "exp(x)");
		t[41] = new ChoiceData("nCr", "Combinations and permutations", "nCr(n;k)", "nPr(n;k)");
		t[42] = new ChoiceData("rnd", "Round to an integer or to n digits", "round(x)", "round(x;n)");
		t[43] = new ChoiceData("int", "Integer and fractional parts", "int(x)", "frac(x)", "floor(x)", "ceil(x)");
		t[44] = new ChoiceData("asin", "Arc sine", "asin(x)");
		t[45] = new ChoiceData("acos", "Arc cosine", "acos(x)");
		t[46] = new ChoiceData("atan", "Arc tangent", "atan(x)");
		t[47] = new ChoiceData("sinh", "Hyperbolic sine and its inverse", "sinh(x)", "asinh(x)");
		t[48] = new ChoiceData("cosh", "Hyperbolic cosine and its inverse", "cosh(x)", "acosh(x)");
		t[49] = new ChoiceData("tanh", "Hyperbolic tangent and its inverse", "tanh(x)", "atanh(x)");
		t[50] = new ChoiceData("e", "Euler's number", "e");
		t[51] = new ChoiceData("=", "Equal to", "=");
		t[52] = new ChoiceData("<>", "Not equal to", "<>");
		t[53] = new ChoiceData("<", "Less than", "<");
		t[54] = new ChoiceData(">", "Greater than", ">");
		t[55] = new ChoiceData("<=", "Less than or equal to", "<=");
		t[56] = new ChoiceData(">=", "Greater than or equal to", ">=");
		t[57] = new ChoiceData("and", "Logical and, not and", " and ", " nand ");
		t[58] = new ChoiceData("or", "Logical or, exclusive or and their negations", " or ", " xor ", " nor ", " xnor ");
		t[59] = new ChoiceData("zero", "Zero, minimum, maximum, intersection, equation",
				"zero(\"f\";a;b)", "fmin(\"f\";a;b)", "fmax(\"f\";a;b)", "intersect(\"f\";\"g\";a;b)",
				"solve(\"equation\";var;lower;upper)");
		t[66] = new ChoiceData("x\u00b2", "Square", "^2");
		t[76] = new ChoiceData("min", "Minimum and maximum", "min(a;b)", "max(a;b)");
		t[77] = new ChoiceData("not", "Logical not", "not ");
		t[78] = new ChoiceData("rand", "Random number from 0 to 1", "rand");
		return t;
	}

	/** Texts inserted for the forms of a code: one is inserted, several make a choice list. */
	public static String[] getChoices(int code) {
		return items[code].names;
	}

	/** Texts inserted for the forms of a catalog code (the same array as getChoices). */
	public static String[] getNames(int code) {
		return items[code].names;
	}

	/** Display names of the forms of a code. */
	public static String[] optionsFor(int code) {
		return items[code].options;
	}

	/** Argument templates of the function called {@code name}, or null when it has none. */
	public static String[] findMatches(String name) {
		Vector found = new Vector();
		for (int i = 0; i <= items.length; i++) {
			String[] list = i < items.length ? items[i].names : extraTemplates;
			for (int k = 0; list != null && k < list.length; k++) {
				int open = list[k].indexOf('(');
				if (open > 0 && list[k].substring(0, open).equals(name) && !found.contains(list[k]))
					found.add(list[k]);
			}
		}
		return found.isEmpty() ? null : (String[]) found.toArray(new String[found.size()]);
	}

	/** Tooltip lines of a code, or null when it has none or tooltips are off. */
	public static String[] getTooltip(int code) {
		return toolTipsEnabled ? items[code].tooltip : null;
	}

	/** Help lines: each inserted form with the description of its code. */
	static Vector helpLines() {
		Vector lines = new Vector();
		for (int i = 29; i < items.length; i++)
			for (int k = 0; items[i].names != null && k < items[i].names.length; k++)
				lines.add(items[i].names[k].trim() + "   \u2013 " + items[i].tooltip[0]);
		return lines;
	}
}
