/*
 * Static holder of the default locale's decimal and grouping separators, read once from
 * DecimalFormatSymbols when the class loads, alongside mode switches and a shared cache.
 */
package unnamed;

import java.text.DecimalFormatSymbols;
import java.util.Vector;

public class FormatSymbols {
	public static char decimalSeparator = 0;
	public static char groupingSeparator = 0;
	public static boolean strictMode = false;
	public static boolean lenientMode = false;
	public static boolean verboseMode = false;
	protected static Vector cache = new Vector();

	static {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		decimalSeparator = symbols.getDecimalSeparator();
		groupingSeparator = symbols.getGroupingSeparator();
	}
}
