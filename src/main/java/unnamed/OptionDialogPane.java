/*
 * Information option pane whose options come from the owning ProgressDialog, wrapped in a dialog
 * it builds itself. createDialog places the pane in a BorderLayout, packs and positions the
 * dialog, and attaches a window listener and a property-change listener that both receive this
 * pane. Message lines wrap at 60 characters.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class OptionDialogPane extends JOptionPane
{
	final ProgressDialog owner;
	
	OptionDialogPane(ProgressDialog parent, Object message)
	{
		// getOptions is given the constructor argument, because the owner field is assigned only
		// after super returns; icon and initial value are null.
		super(message, 
			      JOptionPane.INFORMATION_MESSAGE, 
			      JOptionPane.DEFAULT_OPTION, 
			      null, 
			      ProgressDialog.getOptions(parent), 
			      null);
			this.owner = parent;
	}

	public int getMaxCharactersPerLineCount()
	{
		return(60);
	}
	
	public JDialog createDialog(Component parentComponent, String title)
	{
		Frame frame = JOptionPane.getFrameForComponent(parentComponent);
		// The false flag makes the dialog modeless, so showing it does not block the caller.
		JDialog dialog = new JDialog(frame, title, false);
		Container container = dialog.getContentPane();
		container.setLayout(new BorderLayout());
		container.add(this, BorderLayout.CENTER);
		// Packing after the pane is added sizes the dialog to fit it, and positioning comes next
		// because it needs that size.
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);
		dialog.addWindowListener(new DialogWindowListener(this));
		this.addPropertyChangeListener(new DialogCloser(this, dialog));
		return(dialog);
	}
	
	static ProgressDialog getOwner(OptionDialogPane pane)
	{
		return(pane.owner);
	}

	private static final String layoutConstraint;

	static
	{
		// the layout constraint is stored masked and unpacked here
		char[] chars = "".toCharArray();
		int pos = 0;
		if (chars.length > 0)
		do
		{
			int salt;
			switch (pos % 7)
			{
				case 0: salt = 110; break;
				case 1: salt = 72; break;
				case 2: salt = 86; break;
				case 3: salt = 114; break;
				case 4: salt = 34; break;
				case 5: salt = 85; break;
				default: salt = 68; break;
			}
			// Each character is XORed with 29 combined with a seven-step salt; an empty text skips
			// the loop.
			chars[pos] = (char)(chars[pos] ^ (29 ^ salt));
			pos++;
		}
		while (pos < chars.length);
		layoutConstraint = new String(chars).intern();
	}
}
