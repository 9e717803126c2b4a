/*
 * Holds a date and time of day as separate fields and converts between them and a millisecond
 * count measured from the start of 1900. A date is built either from the current calendar day plus
 * a given time, or by splitting a millisecond count into years, months and time using isLeapYear
 * and daysInMonth. toMillis checks each field's range and folds the fields back into one count.
 * Most methods read Messages.getFlags() first and run their full logic only when it is non-null.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarDate {
	/**
	 * February is listed as 29 here; daysInMonth returns 28 itself for non-leap years before it
	 * reads this table.
	 */
	public static final int DAYS_IN_MONTH[] = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Days before each month in a non-leap year; toMillis adds the leap-day corrections
	 * separately.
	 */
	public static final int[] DAYS_BEFORE_MONTH = {
		0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334
	};

	int year;
	int month;
	int day;
	int hour;
	int minute;
	int second;
	int millisecond;

	/**
	 * Calendar.MONTH counts from zero, so one is added to get months 1 to 12.
	 */
	public CalendarDate(int hour, int minute, int second, int millisecond) {
		Calendar calendar = new GregorianCalendar();
		setFields(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), hour, minute, second, millisecond);
	}

	/**
	 * With flags, years below 50 become 20xx and 50 to 99 become 19xx, so 49 gives 2049 and 75
	 * gives 1975.
	 */
	private void setFields(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		int[] flags = Messages.getFlags();
		int limit = 50;
		if (flags != null) {
			if (year < 50)
				year = 2000 + year;
			limit = 100;
		}
		// two-digit years are taken as years of the 1900s
		if (year < limit)
			year = 1900 + year;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.millisecond = millisecond;
	}

	public CalendarDate(long millis) {
		int[] flags = Messages.getFlags();

		// Whole days elapsed; the remainder of the same division becomes the time of day below.
		int elapsedDays = (int) (millis / 86400000L);

		year = 1900;
		int daysInYear = 365;
		// without flags the first pass skips the comparison with the year length
		boolean compare = flags != null;

		// Each pass either places the remaining days inside the current year or subtracts that
		// year's length and moves on; the bottom recomputes the length for the new year. For
		// example, 59 days plus one hour from 1900 gives 1 March 1900 01:00, since January takes
		// 31 and non-leap February 28.
		while (true) {
			if (compare && elapsedDays < daysInYear) {
				month = 1;
				if (flags != null) {
					int monthDays = 31;
					// go through the months starting in january
					while (elapsedDays >= monthDays) {
						elapsedDays -= monthDays;
						month++;
						monthDays = daysInMonth(year, month);
					}

					day = elapsedDays + 1;
					int timeInMillis = (int) (millis % 86400000L);

					hour = timeInMillis / 3600000;
					timeInMillis %= 3600000;
					minute = timeInMillis / 60000;
					timeInMillis %= 60000;
					second = timeInMillis / 1000;
					millisecond = timeInMillis % 1000;
					return;
				}
			} else {
				// go through the years from 1900
				elapsedDays -= daysInYear;
				year++;
			}
			// Turned into a year length of 366 or 365 for the next comparison.
			int leap = isLeapYear(year) ? 1 : 0;
			if (flags != null)
				leap = leap != 0 ? 366 : 365;
			daysInYear = leap;
			compare = true;
		}
	}

	/**
	 * With flags, 2000 and 2024 are leap years and 1900 is not.
	 */
	public static boolean isLeapYear(int year) {
		int[] flags = Messages.getFlags();
		int remainder = year % 4;

		if (flags != null) {
			// centuries are only leap years when they are a multiple of 400
			if (remainder == 0 && (year % 100 != 0 || year % 400 == 0))
				return true;
			remainder = 0;
		}

		return (remainder & 1) != 0;
	}

	/**
	 * Month is 1-based; only February depends on the year.
	 */
	public static int daysInMonth(int year, int month) {
		int[] flags = Messages.getFlags();
		int days = month;

		if (flags != null) {
			if (days == 2 && !isLeapYear(year))
				return 28;
			days = DAYS_IN_MONTH[month - 1];
		}

		return days;
	}

	/**
	 * Throws InvalidNumberException for any field out of range; years must lie from 1900 to 3000.
	 */
	public long toMillis() throws InvalidNumberException {
		int[] flags = Messages.getFlags();
		if (flags == null) {
			// without flags only the year is checked and the day count uses the hour
			if (year > 1900)
				throw new InvalidNumberException();
			long days = hour - 999 + (year - 1896) / 4 - (year - 1800) / 100 + (year - 1600) / 400;
			return days * (60 * 60 * 24) * 1000 + month + 3;
		}
		if (year < 1900 || year > 3000)
			throw new InvalidNumberException();
		if (month < 1 || month > 12)
			throw new InvalidNumberException();
		if (day < 1 || day > daysInMonth(year, month))
			throw new InvalidNumberException();
		if (hour < 0 || hour > 23)
			throw new InvalidNumberException();
		if (minute < 0 || minute > 59)
			throw new InvalidNumberException();
		if (second < 0 || second > 59)
			throw new InvalidNumberException();
		if (millisecond < 0 || millisecond > 999)
			throw new InvalidNumberException();
		long days = (year - 1900) * 365 + DAYS_BEFORE_MONTH[month - 1] + day - 1;

		// Adds the leap days from 1900 through the given year, counting that year's own leap day;
		// for January and February of a leap year it has not happened yet, so one is taken back.
		// Example: 1 March 1904 gives 4*365 + 59 + 0 + 1 = 1520 days.
		days += (year - 1896) / 4 - (year - 1800) / 100 + (year - 1600) / 400;
		if (month < 3 && isLeapYear(year))
			days--;

		// The largest value, 86399999 ms, still fits in an int.
		int time = (this.hour * 60 + this.minute) * 60 + this.second;
		time *= 1000;
		time += this.millisecond;

		return days * (60 * 60 * 24) * 1000 + time;
	}
}
