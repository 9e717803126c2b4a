package unnamed;

/**
 * Presses a key of the face: STO (27) and RCL (28) open the memory list, every other key goes to
 * the editor.
 */
class ToolPressHandler extends ClickAdapter {

	final SelectionTool owner;

	ToolPressHandler(SelectionTool owner) {
		this.owner = owner;
	}

	@Override
	void press(IconPanel cell) {
		int code = cell.getModeCode();
		if (code == 27 || code == 28) {
			new ButtonPicker(SelectionTool.getPanel(owner), owner, cell.getLocation(), code == 27);
			SelectionTool.getPanel(owner).repaint();
			return;
		}
		SelectionTool.handleCell(owner, cell);
	}
}
