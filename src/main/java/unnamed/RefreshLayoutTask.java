package unnamed;

class RefreshLayoutTask implements Runnable {
    final SeriesEditorPanel owner;

    // RefreshLayoutTask (constructor)
    RefreshLayoutTask(final SeriesEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SeriesEditorPanel.getEditor(owner).reset();
        final SeriesEditorPanel outer = this.owner;

        // validate the container and repaint
        SeriesEditorPanel.getContext(outer).panel.validate();
        final BaseAppException[] flags = InfoTooltip.getFlags();
        SeriesEditorPanel.getContext(outer).panel.repaint();
        String label;
        if (null == DrawableElement.defaultWidth) {
            label = DrawableElement.defaultLabel;
            if (null != flags) {
                if (null == label) {
                    // no stored defaults: start from zero
                    DrawableElement.defaultWidth = new Double(0.0);
                    SeriesEditorPanel.getEditor(owner).setPoint(0.0, 0.0);
                    if (null != flags) {
                        SeriesEditorPanel.getEditor(owner).grabFocus();
                        return;
                    }
                }
                label = DrawableElement.defaultLabel;
            }
        } else {
            label = DrawableElement.defaultLabel;
        }
        if (null != label) {
            SeriesEditorPanel.applyText(outer, DrawableElement.defaultLabel);
            if (null == flags) {
                SeriesEditorPanel.applyValue(outer, DrawableElement.defaultWidth.doubleValue());
            }
        } else {
            SeriesEditorPanel.applyValue(outer, DrawableElement.defaultWidth.doubleValue());
        }
        SeriesEditorPanel.getEditor(owner).grabFocus();
    }
}
