/*
 * Runnable that resets a SeriesEditorPanel's editor, revalidates and repaints its window panel,
 * then restores the last parameter kept in DrawableElement's static fields and gives the editor
 * focus.
 */
package unnamed;

class RefreshLayoutTask implements Runnable {
    final SeriesEditorPanel owner;

    RefreshLayoutTask(final SeriesEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reset comes first, so the values applied below land on a freshly reset editor.
        SeriesEditorPanel.getEditor(owner).reset();

        // validate the container and repaint
        SeriesEditorPanel.getWindow(this.owner).panel.validate();
        final BaseAppException[] flags = InfoTooltip.getFlags();
        SeriesEditorPanel.getWindow(this.owner).panel.repaint();
        String label;
        if (null == DrawableElement.lastParameter) {
            label = DrawableElement.lastParameterText;
            if (null != flags) {
                if (null == label) {
                    // no stored defaults: start from zero
                    DrawableElement.lastParameter = new Double(0.0);
                    // Example: with no stored number or text and non-null flags, the parameter
                    // becomes 0.0 and the editor point (0.0, 0.0).
                    SeriesEditorPanel.getEditor(owner).setPoint(0.0, 0.0);
                    if (null != flags) {
                        SeriesEditorPanel.getEditor(owner).grabFocus();
                        return;
                    }
                }
                label = DrawableElement.lastParameterText;
            }
        } else {
            label = DrawableElement.lastParameterText;
        }
        if (null != label) {
            SeriesEditorPanel.applyText(this.owner, DrawableElement.lastParameterText);
            // With null flags both the stored text and the stored number are applied; otherwise
            // the text alone.
            if (null == flags) {
                SeriesEditorPanel.applyValue(this.owner, DrawableElement.lastParameter.doubleValue());
            }
        } else {
            SeriesEditorPanel.applyValue(this.owner, DrawableElement.lastParameter.doubleValue());
        }
        SeriesEditorPanel.getEditor(owner).grabFocus();
    }
}
