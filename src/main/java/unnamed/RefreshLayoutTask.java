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
        if (null == DrawableElement.lastParameter) {
            label = DrawableElement.lastParameterText;
            if (null != flags) {
                if (null == label) {
                    // no stored defaults: start from zero
                    DrawableElement.lastParameter = new Double(0.0);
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
            SeriesEditorPanel.applyText(outer, DrawableElement.lastParameterText);
            if (null == flags) {
                SeriesEditorPanel.applyValue(outer, DrawableElement.lastParameter.doubleValue());
            }
        } else {
            SeriesEditorPanel.applyValue(outer, DrawableElement.lastParameter.doubleValue());
        }
        SeriesEditorPanel.getEditor(owner).grabFocus();
    }
}
