/*
 * Builds the solver screen: a bold heading at the top, a FormulaEditorPanel in the centre and a
 * row with the Close and catalog buttons at the bottom. Close removes the panel from its dialog.
 * The catalog button is handed to the editor panel, and its handler gets this panel. The labels
 * come from a string table that the static initializer decodes once, when the class is loaded.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class SolverPanel extends JPanel implements ActionListener
{
	private FormulaEditorPanel editorPanel;
	private JButton catalogButton;
	
	public SolverPanel(BaseOptions options)
	{
		super(new BorderLayout());
		
		// strings is declared further down, but its static initializer runs when the class loads,
		// before any constructor, so the table is already filled here.
		JLabel label = new JLabel(strings[3]);
		label.setFont(getFont().deriveFont(Font.BOLD, 16.0f));
		label.setBorder(new EmptyBorder(4, 4, 0, 4));
		add(label, BorderLayout.NORTH);

		int[] token = FormulaEditorPanel.getAccessToken();
		
		JButton closeButton = new JButton(strings[4]);
		closeButton.addActionListener(this);
		
		catalogButton = new JButton(strings[2]);
		catalogButton.addActionListener(new ItemSelectionHandler(this));
		editorPanel = new FormulaEditorPanel(options, catalogButton);
		add(editorPanel, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.add(closeButton);
		buttonPanel.add(catalogButton);
		add(buttonPanel, BorderLayout.SOUTH);

		// Runs the focus task after the events already queued, so it acts once the panel has been
		// built and added.
		SwingUtilities.invokeLater(new InputFieldFocusTask(this));

		if (!BaseAppException.isFlagSet())
		{
			int[] array = new int[3];
			FormulaEditorPanel.setAccessToken(array);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		DialogPanelUtil.removeFromDialog(this);
	}
	
	static FormulaEditorPanel getEditorPanel(SolverPanel panel)
	{
		return panel.editorPanel;
	}
	
	private static final String[] strings;
	
	// Decodes the string table.
	static
	{
		// Each piece of data is XORed char by char with key ^ mask, where the mask depends on the
		// char's position mod 7. The char just after a piece gives the length of the next piece.
		String[] decoded = new String[6];
		int count = 0;
		String data = "";
		int length = data.length();
		int partLength = 6;
		int key = 21;
		boolean secondData = false;
		int pos = -1;
		while (true)
		{
			// An empty data source fills every slot with an empty string and ends the loop.
			if (length == 0) { java.util.Arrays.fill(decoded, ""); break; }
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int i = 0;
			do
			{
				int mask;
				switch (i % 7)
				{
				case 0:
					mask = 45;
					break;
				case 1:
					mask = 19;
					break;
				case 2:
					mask = 82;
					break;
				case 3:
					mask = 65;
					break;
				case 4:
					mask = 109;
					break;
				case 5:
					mask = 19;
					break;
				default:
					mask = 18;
					break;
				}
				chars[i] = (char)(chars[i] ^ (key ^ mask));
				i++;
			}
			while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			
			pos += partLength;
			// When the first data runs out, decoding restarts on a second source with piece length
			// 4 and key 27. When that one runs out too, the loop ends.
			if (pos < length)
			{
				partLength = data.charAt(pos);
			}
			else if (!secondData)
			{
				data = "";
				length = data.length();
				partLength = 4;
				key = 27;
				pos = -1;
				secondData = true;
			}
			else
			{
				break;
			}
		}
		strings = decoded;
	}
}
