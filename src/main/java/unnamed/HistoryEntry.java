package unnamed;

/**
 * One entry of the calculator history: the expression, the name its result is known by, the
 * result and the error (null when none).
 */
class HistoryEntry {

	final CircularEntryList owner;

	/** The name of the result (null for an error entry). */
	String name;

	/** The expression as typed. */
	String description;

	/** The result (null for an error entry). */
	CellValue cell;

	/** The error of the evaluation, or null. */
	BaseAppException error;

	/**
	 * @param owner       the list
	 * @param description the expression
	 * @param name        the name of the result
	 * @param cell        the result
	 * @param error       the error, or null
	 */
	HistoryEntry(CircularEntryList owner, String description, String name, CellValue cell, BaseAppException error) {
		this.owner = owner;
		this.description = description;
		this.name = name;
		this.cell = cell;
		this.error = error;
	}
}
