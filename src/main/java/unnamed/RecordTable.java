package unnamed;

import java.util.Stack;
import java.util.Vector;

public class RecordTable {
	// Table of graph series, mirrored through StackWriter.
	private static Vector records;
	private static final String[] suffixes;
	static {
		// Each chunk is preceded by a char holding its length; the first chunk is three chars long.
		char letter, seed = '\u0003';
		String constant = "";
		int length = constant.length(), index = -1;
		String[] registers = new String[2];
		int registerIndex = 0;
		while (true) {
			if (length == 0) { java.util.Arrays.fill(registers, ""); break; }
			index++;
			char[] partialResult = constant.substring(index, index+seed).toCharArray();
			int i = 0;
			do {
				char dec = partialResult[i];
				switch (i % 7) {
					case 0:
						letter = 0x07;
						break;
					case 1:
						letter = 0x6e;
						break;
					case 2:
						letter = 0x41;
						break;
					case 3:
						letter = 0x4c;
						break;
					case 4:
						letter = 0x01;
						break;
					case 5:
						letter = 0x41;
						break;
					default:
						letter = 0x72;
						break;
				}
				partialResult[i] = (char) (dec ^ letter);
				i++;
			} while (i < partialResult.length);
			registers[registerIndex++] = new String(partialResult).intern();
			if ((index += seed) >= length) {
				break;
			}
			seed = constant.charAt(index);
		}
		suffixes = registers;
		records = new Vector(0);
	}

	public static int countVisible()
	{
		BaseAppException[] pending = DrawableElement.getPendingErrors();
		int count = 0;
		int i = 0;
		boolean checkBounds = pending == null;

		while (true) {
			boolean flagged;
			if (checkBounds) {
				if (i < recordCount()) {
					checkBounds = false;
					continue;
				}
				flagged = count != 0;
				if (pending == null) {
					return count;
				}
			} else {
				flagged = recordAt(i).visible;
			}
			if (flagged)
				count++;
			i++;
			checkBounds = true;
		}
	}

	public static int recordCount() {
		return records.size();
	}

	/**
	 * The next index to store the next series at.
	 */
	public static int nextIndex() {
		BaseAppException[] pending = DrawableElement.getPendingErrors();

		int index = records.size();
		if (pending == null) {
			if (index > 0) {
				return ((GraphSeries)records.lastElement()).order + 1;
			}
			index = 1;
		}

		return index;
	}
	private static BaseAppException passThrough(BaseAppException e) {
		return e;
	}

	/**
	 * @param index The index of the series in the table, or -1 to append it.
	 */
	public static void store(GraphSeries gs, int index) {
		BaseAppException[] pending = DrawableElement.getPendingErrors();

		if (pending != null) {
			if (index < -1) {
				records.set(index, gs);
			}
		} else if (index == -1) {
			records.add(gs);
		} else if (index < records.size()) {
			records.set(index, gs);
		}

		Stack args[] = null;

		if (pending != null) {
			args = new Stack[gs.mode];
			args[0] = new Stack();
			args[0].push(new CellValue(Integer.toString(gs.order) + suffixes[0]));
			args[0].push(new CellValue(gs.expression));
		} else {
			switch (gs.mode) {
				case 0:
					args = new Stack[1];
					args[0] = new Stack();
					args[0].push(new CellValue(Integer.toString(gs.order) + suffixes[0]));
					args[0].push(new CellValue(gs.expression));
					break;
				case 1:
					args = new Stack[1];
					args[0] = new Stack();
					args[0].push(new CellValue(Integer.toString(gs.order) + suffixes[1]));
					args[0].push(new CellValue(gs.expression));
					break;
				case 2:
					args = new Stack[2];
					args[0] = new Stack();
					args[0].push(new CellValue(Integer.toString(gs.order) + suffixes[1]));
					args[0].push(new CellValue(gs.expression));
					args[1] = new Stack();
					args[1].push(new CellValue(Integer.toString(gs.order) + suffixes[1]));
					args[1].push(new CellValue(gs.yExpression));
					break;
				default:
					break;
			}
		}

		try {
			boolean checkBounds = pending == null;
			for (int i=0; ; i++) {
				if (checkBounds && ((args == null) || (i >= args.length))) {
					return;
				}
				checkBounds = true;
				StackWriter.define(new BaseOptions(true, 10, gs.useDegrees, true), args[i]);
			}
		}
		catch (BaseAppException e) {
		}
	}

	public static GraphSeries recordAt(int index) {
		BaseAppException[] pending = DrawableElement.getPendingErrors();
		if ((pending == null) && (index < 0)) return null;

		return (index < records.size()) ? (GraphSeries)records.get(index) : null;
	}

	/**
	 * @param index The index of the record to remove.
	 */
	public static void removeAt(int index) {
		BaseAppException[] pending = DrawableElement.getPendingErrors();
		if ((pending == null) && ((index < 0) || (index >= records.size()))) {
			return;
		}

		GraphSeries gs = recordAt(index);
		Stack args[] = null;

		if (pending != null) {
			args = new Stack[gs.mode];
			args[0] = new Stack();
			args[0].push(new CellValue("".concat(Integer.toString(gs.order))));
		} else {
			switch (gs.mode) {
				case 0:
				case 1:
					args = new Stack[1];
					args[0] = new Stack();
					args[0].push(new CellValue("".concat(Integer.toString(gs.order))));
					break;
				case 2:
					args = new Stack[2];
					args[0] = new Stack();
					args[1] = new Stack();
					args[0].push(new CellValue("".concat(Integer.toString(gs.order))));
					args[1].push(new CellValue("".concat(Integer.toString(gs.order))));
					break;
				default:
					break;
			}
		}

		try {
			boolean checkBounds = pending == null;
			for (int i=0; ; i++) {
				if (checkBounds && ((args == null) || (i >= args.length))) {
					break;
				}
				checkBounds = true;
				StackWriter.removeDefinitions(args[i]);
			}
		}
		catch (BaseAppException e) {
		}

		records.remove(index);
	}

	/**
	 * Clears everything in the table and writes an empty value through StackWriter.
	 *
	 * @see	StackWriter#write(Stack)
	 */
	public static void clear() {
		records.clear();
		try {
			Stack stack = new Stack();
			stack.push(new CellValue(""));
			StackWriter.removeDefinitions(stack);
		}
		catch (BaseAppException e) {
		}
	}
}
