/*
 * Runnable that resizes the selected model's table columns to the viewport, then refreshes the
 * field texts, layout and painting; with no pending errors and no selected model it does nothing.
 */
package unnamed;

class ViewRefresher implements Runnable {

  final ValueTablePanel panel;

  ViewRefresher(ValueTablePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void run()
  {
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    if (pendingErrors == null && ValueTablePanel.getSelected(panel) == null) {
      return;
    }
    ValueTablePanel.getSelected(panel).resizeColumns(ValueTablePanel.getTable(panel), ValueTablePanel.getScrollPane(panel).getViewport());
    panel.updateFieldTexts();
    panel.validate();
    panel.repaint();
  }
}
