package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class OptionDialogPane extends JOptionPane
{
	final ProgressDialog owner;
	
	OptionDialogPane(ProgressDialog parent, Object cancelLabel)
	{
		super(cancelLabel, 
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
		JDialog dialog = new JDialog(frame, title, false);
		Container container = dialog.getContentPane();
		container.setLayout(new BorderLayout());
		container.add(this, BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);
		WindowListener whl = new DialogWindowListener(this);
		dialog.addWindowListener(whl);
		PropertyChangeListener pchl = new DialogCloser(this, dialog);
		this.addPropertyChangeListener(pchl);
		return(dialog);
	}
	
	static ProgressDialog getOwner(OptionDialogPane optDialPane)
	{
		return(optDialPane.owner);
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
			chars[pos] = (char)(chars[pos] ^ (29 ^ salt));
			pos++;
		}
		while (pos < chars.length);
		layoutConstraint = new String(chars).intern();
	}
}
