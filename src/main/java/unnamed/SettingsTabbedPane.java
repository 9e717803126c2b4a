package unnamed;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The pages of the function form: the expression with its line style and colour (OptionsPanel),
 * the two expressions of a parametric graph (FocusManager) and the range (ConfigPanel for functions,
 * AdvancedConfigPanel for polar and parametric graphs). {@link #storeGraph} stores the graph.
 */
class SettingsTabbedPane extends TabbedFormPane {

	/** Standard range texts (lower, upper, step): [0] functions, [1] polar and parametric; Defaults restores them. */
	static final String[][] DEFAULT_RANGES = { { "-1E9", "1E9", "1" }, { "0", "2*pi", "pi/100" } };

	/** Range texts (lower, upper, step) a new graph starts with: [0] functions, [1] polar and parametric. */
	private static String[][] ranges;

	static {
		reset();
	}

	private final OptionsPanel options;
	private final FocusManager expressions;
	private final ConfigPanel config;
	private final AdvancedConfigPanel advanced;
	private int kind;

	SettingsTabbedPane() {
		super();
		options = new OptionsPanel(this);
		expressions = new FocusManager(this);
		config = new ConfigPanel(this);
		advanced = new AdvancedConfigPanel(this);
		fillRange(config, ranges[0], FlaggedOptions.DEFAULT.useDegrees);
		fillRange(advanced, ranges[1], FlaggedOptions.DEFAULT.useDegrees);
		selectKind(0);
	}

	/** Restores the standard ranges of new graphs. */
	static void reset() {
		ranges = DEFAULT_RANGES.clone();
	}

	private static void fillRange(ConfigPanel page, String[] range, boolean degrees) {
		page.angleCombo.setSelectedIndex(degrees ? 0 : 1);
		page.lowerField.setText(range[0]);
		page.upperField.setText(range[1]);
		page.stepField.setText(range[2]);
	}

	/** Shows the pages of a kind of graph: 0 function y(x), 1 polar r(t), 2 parametric x(t), y(t). */
	void selectKind(int kind) {
		this.kind = kind;
		removeAll();
		if (kind == 2)
			addTab("x(t), y(t)", expressions);
		addTab(kind == 0 ? "y(x) =" : kind == 1 ? "r(t) =" : "Style", options);
		addTab("Range", kind == 0 ? config : advanced);
		SwingUtilities.getAncestorOfClass(JScrollPane.class, options.textArea).setVisible(kind != 2);
		setSelectedIndex(0);
	}

	/** Puts a stored graph into the pages. */
	void load(GraphSeries record) {
		selectKind(record.mode);
		if (record.mode == 2) {
			expressions.primaryArea.setText(record.expression);
			expressions.secondaryArea.setText(record.yExpression);
		}
		else
			options.textArea.setText(record.expression);
		options.styleCombo.setSelectedIndex(record.lineStyle);
		options.colorCombo.setSelectedIndex(record.colorIndex);
		fillRange(record.mode == 0 ? config : advanced,
				new String[] { record.lowerText, record.upperText, record.stepText }, record.useDegrees);
	}

	private AutoCompleteTextArea currentArea() {
		return (kind == 2) ? expressions.focusedArea : options.textArea;
	}

	/** Focuses the expression being edited. */
	@Override
	public void grabFocus() {
		setSelectedIndex(0);
		currentArea().grabFocus();
	}

	/** Inserts a chosen function or name into the expression being edited. */
	@Override
	public void setCaption(String caption) {
		currentArea().insertSnippet(caption);
		initLater(currentArea());
	}

	/**
	 * Checks and stores the graph of the given kind into record {@code row} (-1: a new graph).
	 * @return 0 when stored, else the code of GraphSeries.addCurve, reported at its field
	 */
	@Override
	public int storeGraph(int row, int kind) {
		ConfigPanel page = (kind == 0) ? config : advanced;
		GraphSeries old = RecordTable.recordAt(row);
		String lower = page.lowerField.getText();
		String upper = page.upperField.getText();
		String step = page.stepField.getText();
		int code = GraphSeries.addCurve((old == null) ? -1 : old.order, kind,
				(kind == 2) ? expressions.primaryArea.getText() : options.textArea.getText(),
				(kind == 2) ? expressions.secondaryArea.getText() : "", (kind == 0) ? "x" : "t",
				options.styleCombo.getSelectedIndex(), options.colorCombo.getSelectedIndex(), options.colorCombo.getSelectedColor(),
				0, 0, page.angleCombo.getSelectedIndex() == 0, lower, upper, step, row);
		if (code == 0)
			ranges[(kind == 0) ? 0 : 1] = new String[] { lower, upper, step };
		else if (code == 2 || code == 3) {
			if (kind == 2)
				expressions.showExpressionError(code);
			else {
				options.showExpressionError(code);
				initLater(options.textArea); // again once the message is closed
			}
		}
		else
			page.showRangeError(code);
		return code;
	}

	static OptionsPanel getEditorPanel(SettingsTabbedPane tabs) {
		return tabs.options;
	}
}
