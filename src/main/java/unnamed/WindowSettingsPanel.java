package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The window-settings screen: a SettingsPanel over a working copy of {@link Session#current},
 * with OK (validate, store and close), Cancel and Defaults (the standard window).
 */
public class WindowSettingsPanel extends JPanel {

    private Session options;
    private final SettingsPanel settingsPanel;

    public WindowSettingsPanel() {
        super(new BorderLayout());
        options = new Session(Session.current);
        settingsPanel = new SettingsPanel(this);

        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> {
            if (settingsPanel.validateInput())
                DialogPanelUtil.removeFromDialog(this);
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> DialogPanelUtil.removeFromDialog(this));
        JButton defaultsButton = new JButton("Defaults");
        defaultsButton.addActionListener(e -> {
            options = new Session(Session.DEFAULT);
            settingsPanel.refreshFields();
        });

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(defaultsButton);

        add(settingsPanel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        SwingUtilities.invokeLater(new FocusRequester(this, okButton));
    }

    /** The working copy of the window that the SettingsPanel edits. */
    static Session getOptions(WindowSettingsPanel settings) {
        return settings.options;
    }
}
