/*
 * Builds a fixed-size, screen-centred dialog around a MainPanel and keeps a class-wide integer
 * state that ETSMain and the close listener read to choose between paths. The constructor copies
 * the tooltip choice into ChoiceData and AppInit, adds the panel, configures the window, then
 * shows it. configureWindow picks the close operation from the tooltip choice and the state,
 * installs the exit listener, centres the dialog and queues a deferred task.
 */
package MiroLin;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import unnamed.AppInit;
import unnamed.BaseAppException;
import unnamed.ChoiceData;
import unnamed.MainPanel;

public class CalculatorDialog extends JDialog
{
	private MainPanel graphPanel;
    private boolean toolTipsOn;
    /**
     * Shared by every dialog and by ETSMain; zero selects the first-use branches there, and
     * isUnlocked returns nonzero only while it is zero.
     */
    private static int state;

    static 
	{
        int flag = 0;

        if (getState() != flag)
            flag = 13;
   
        setState(flag);
    }

	public CalculatorDialog(boolean toolTips, boolean visible) 
	{
        int initialState = getState();

        toolTipsOn = toolTips;
        ChoiceData.toolTipsEnabled = toolTips;
        AppInit.toolTipsEnabled = toolTips;

		graphPanel = new MainPanel(new Dimension(260, 350));

		getContentPane().add(graphPanel, 0);
        configureWindow();
		validate();
        setVisible(visible);

		// initialState was read before the panel was built, so this uses the state as it stood on
		// entry.
		if (initialState != 0)
			BaseAppException.setFlag(BaseAppException.isFlagClear());
	}

	private void configureWindow()
	{
		boolean tooltips = true;
        int flag = getState();

		if (!toolTipsOn)
            tooltips = false;

        // Only a tooltip-enabled dialog reacts to the close button: it is hidden while the state
        // is nonzero and disposed when it is zero, and disposal is what makes windowClosed fire.
        if (flag != 0)
            setDefaultCloseOperation(tooltips ? WindowConstants.HIDE_ON_CLOSE : WindowConstants.DO_NOTHING_ON_CLOSE);
		else
            setDefaultCloseOperation(tooltips ? WindowConstants.DISPOSE_ON_CLOSE : WindowConstants.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowCloseExitListener(this));

		setTitle("");
		setName("");

		setResizable(false);

		pack();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = getSize();
		
		// For example, a 1920x1080 screen and a 300x400 window give (810, 340).
		setLocation(((screenSize.width - windowSize.width) / 2), ((screenSize.height - windowSize.height) / 2));

		// Runs later on the event dispatch thread rather than inside this call.
		SwingUtilities.invokeLater(new DeferredDialogTask(this));
	}

    static MainPanel getGraphPanel(CalculatorDialog dialog)
    {
        return dialog.graphPanel;
    }

    static boolean hasToolTips(CalculatorDialog dialog)
    {
        return dialog.toolTipsOn;
    }

    public static void setState(int state)
    {
        CalculatorDialog.state = state;
    }

    public static int getState()
    {
        return state;
    }

    public static int isUnlocked()
    {
        return getState() == 0 ? 79 : 0;
    }
}
