/*
 * Answers each action event by passing the target panel's canvas and a new SolverPanel built with
 * default options to DialogPanelUtil.showInDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
    final MainPanel target;

    ActionForwarder(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DialogPanelUtil.showInDialog(target.canvas, new SolverPanel(FlaggedOptions.DEFAULT));
    }
}
