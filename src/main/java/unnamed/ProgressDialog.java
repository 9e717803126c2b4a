/*
 * Shows a cancellable progress dialog only after a task has run for a while and looks likely to
 * take long. Callers construct it with a range and call update repeatedly; after showDelay
 * milliseconds update estimates the total duration and, if that reaches showThreshold, builds a
 * JProgressBar inside an OptionDialogPane and shows it. Reaching maximum dismisses the dialog, and
 * isCancelled checks whether the pane's value is the cancel option. Nested instances reuse the
 * outermost one's start time and dialog.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

public class ProgressDialog {
	private ProgressDialog parent;
	private JDialog dialog;
	private JOptionPane pane;
	private JProgressBar progressBar;
	private JLabel messageLabel;
	private Component parentComponent;
	private String message;
	private Object[] options = null;
	private Object content;
	private long startTime;
	private int showDelay = 2000;
	private int showThreshold = 2000;
	private int minimum;
	private int maximum;
	private int progress;
	private int lastProgress;
	private int step;
	/**
	 * The char 'd' is 100, so step is one hundredth of the range, e.g. 50 for 0 to 5000.
	 */
	private int percentScale = 'd';

	public ProgressDialog(Component parentComponent, Object content, String message, int minimum, int maximum) {
		this(parentComponent, content, message, minimum, maximum, null);
	}

	private ProgressDialog(Component parentComponent, Object content, String message, int minimum, int maximum, ProgressDialog parent) {
		int[] flags = Messages.getFlags();

		this.minimum = minimum;
		this.maximum = maximum;
		this.parentComponent = parentComponent;
		// The only option is the look-and-feel's cancel button text, which isCancelled compares
		// against.
		options = new Object[1];
		options[0] = UIManager.getString("OptionPane.cancelButtonText");
		step = ((maximum - minimum) / percentScale);
		if (flags != null) {
			if (step < 1)
				step = 1;
			progress = minimum;
			this.content = content;
			this.message = message;
			if (parent != null) {
				// nested dialogs share the start time and dialog of the outermost one
				this.parent = (parent.parent != null ? parent.parent : parent);
				startTime = this.parent.startTime;
				dialog = this.parent.dialog;
				return;
			}
		}
		// Only a top-level dialog starts its own clock.
		startTime = System.currentTimeMillis();
	}

	public void update(int progress, String message) {
		int[] flags = Messages.getFlags();
		this.progress = progress;
		if (flags != null) {
			// Progress at or past maximum closes the dialog instead of updating it.
			if (progress >= maximum) {
				this.dismiss();
				return;
			}
			this.setMessage(message);
			this.lastProgress = progress;
		}
		if (flags == null) {
			this.progressBar.setValue(progress);
		} else if (this.progressBar != null) {
			this.progressBar.setValue(progress);
			return;
		}
		int elapsed = (int) (System.currentTimeMillis() - startTime);
		int estimate;
		if (flags != null) {
			if (elapsed < showDelay)
				return;
			// estimated total duration from the progress made so far
			if (progress > minimum) {
				// The long cast keeps elapsed times range from overflowing. Example: 3000 ms
				// elapsed at progress 25 of 0 to 100 gives 12000 ms, which reaches the 2000 ms
				// threshold and shows the dialog.
				estimate = (int) ((long) elapsed * (maximum - minimum) / (progress - minimum));
			} else {
				// Without any progress yet the estimate equals the threshold, so the dialog still
				// appears.
				estimate = showThreshold;
			}
		} else {
			if (elapsed > showDelay) {
				estimate = (int) ((long) elapsed * (maximum - minimum) / (progress - minimum));
			}
			estimate = showThreshold;
		}
		if (estimate >= showThreshold) {
			progressBar = new JProgressBar();
			progressBar.setMinimum(minimum);
			progressBar.setMaximum(maximum);
			progressBar.setValue(progress);
			if (flags != null) {
				if (message != null)
					messageLabel = new JLabel(message);
				pane = new OptionDialogPane(this, new Object[] { this.content, this.messageLabel, this.progressBar });
				dialog = this.pane.createDialog(parentComponent, texts[1]);
			}
			dialog.setVisible(true);
		}
	}

	/**
	 * Returns at once when no dialog exists, so repeated calls do nothing further.
	 */
	public void dismiss() {
		int[] flags = Messages.getFlags();
		if (flags != null) {
			if (dialog == null) {
				return;
			}
			dialog.setVisible(false);
		}
		dialog.dispose();
		dialog = null;
		pane = null;
		progressBar = null;
	}

	/**
	 * JOptionPane.getValue holds the chosen option, so a pressed cancel button yields the cancel
	 * text.
	 */
	public boolean isCancelled() {
		int[] flags = Messages.getFlags();
		Object value = pane;
		if (flags != null) {
			if (value == null)
				return false;
			value = pane.getValue();
		}
		if (value != null) {
			if (flags == null)
				return (options.length & 1) != 0;
			if (options.length == 1)
				return value.equals(options[0]);
		}
		return false;
	}

	/**
	 * The message is always stored; the label only changes once update has created it.
	 */
	public void setMessage(String message) {
		int[] flags = Messages.getFlags();
		this.message = message;
		JLabel label = messageLabel;
		if (flags != null) {
			if (label == null)
				return;
			label = messageLabel;
		}
		label.setText(message);
	}

	/**
	 * Returns the options array itself, not a copy.
	 */
	static Object[] getOptions(ProgressDialog progressDialog) {
		return progressDialog.options;
	}

	private static final String[] texts;
	static {
		String[] values = new String[2];
		int valueCount = 0;
		final String encoded = "";
		final int encodedLength = encoded.length();
		char key = (char) 27;
		int pos = -1;
		while (true) {
			if (encodedLength == 0) { java.util.Arrays.fill(values, ""); break; }
			pos += 1;
			char[] chunk = encoded.substring(pos, pos + key).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 18;
					break;
				case 1:
					mask = 61;
					break;
				case 2:
					mask = 23;
					break;
				case 3:
					mask = 119;
					break;
				case 4:
					mask = 28;
					break;
				case 5:
					mask = 73;
					break;
				default:
					mask = 112;
					break;
				}
				chunk[j] = (char) (chunk[j] ^ (64 ^ mask));
				j++;
			} while (j < chunk.length);
			String value = new String(chunk).intern();
			values[valueCount++] = value;
			pos += key;
			if (pos >= encodedLength)
				break;
			key = encoded.charAt(pos);
		}
		texts = values;
	}
}
