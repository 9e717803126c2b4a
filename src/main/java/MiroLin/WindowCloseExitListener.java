/*
 * Ends the process when its dialog is disposed, choosing the exit code from the shared state and
 * the dialog's tooltip setting.
 */
package MiroLin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseExitListener extends WindowAdapter
{
	final CalculatorDialog owner;

	WindowCloseExitListener(CalculatorDialog owner) 
	{
		this.owner = owner;
	}

	@Override
	public void windowClosed(WindowEvent e) 
	{
        int flag = CalculatorDialog.getState();
        boolean hasTooltips = CalculatorDialog.hasToolTips(owner);

		if (flag == 0) 
		{
            if (hasTooltips) 
                System.exit(0);
            return;
		}

		// At a nonzero state the process always exits, with status 1 when tooltips are on and 0
		// otherwise.
		System.exit(hasTooltips ? 1 : 0);
	}
}
