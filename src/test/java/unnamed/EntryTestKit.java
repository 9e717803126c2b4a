package unnamed;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import MiroLin.CalculatorDialog;

/** Builds the calculator as the program does and drives Swing components on the EDT. */
final class EntryTestKit {
	CalculatorDialog dialog;
	MainPanel main;
	SelectionTool tool;
	AutoCompleteTextArea input;

	/** The calculator window, shown, with its face, editor and input line. */
	static EntryTestKit open() {
		EntryTestKit k = new EntryTestKit();
		edt(() -> {
			k.dialog = new CalculatorDialog(false, true);
			k.main = (MainPanel) find(k.dialog.getContentPane(), MainPanel.class);
			k.tool = (SelectionTool) k.main.canvas.editor;
			k.input = SelectionTool.getTextField(k.tool);
			return null;
		});
		return k;
	}

	void close() {
		edt(() -> { dialog.dispose(); return null; });
	}

	/** The screen on top of the calculator dialog. */
	Component top() {
		return edt(() -> dialog.getContentPane().getComponent(0));
	}

	static <T> T edt(Callable<T> task) {
		if (SwingUtilities.isEventDispatchThread())
			try { return task.call(); } catch (Exception e) { throw new RuntimeException(e); }
		AtomicReference<T> out = new AtomicReference<>();
		AtomicReference<Throwable> err = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try { out.set(task.call()); } catch (Throwable t) { err.set(t); }
			});
		} catch (Exception e) { throw new RuntimeException(e); }
		if (err.get() instanceof RuntimeException) throw (RuntimeException) err.get();
		if (err.get() instanceof Error) throw (Error) err.get();
		if (err.get() != null) throw new RuntimeException(err.get());
		return out.get();
	}

	/** Polls the condition on the EDT until it holds, failing after the timeout. */
	static void await(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!edt(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end) fail("timed out");
			try { Thread.sleep(20); } catch (InterruptedException e) { return; }
		}
		// lets a modal message box that was just closed return to its caller
		try { Thread.sleep(150); } catch (InterruptedException e) { return; }
		edt(() -> null);
	}

	/** Types the text through the component's key listeners and key bindings. */
	static void type(JComponent c, String text) {
		for (char ch : text.toCharArray())
			edt(() -> { c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, ch)); return null; });
	}

	static void press(JComponent c, int code) {
		edt(() -> { c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, code, KeyEvent.CHAR_UNDEFINED)); return null; });
	}

	/** Sends a press and a release to the middle of a table cell. */
	static void click(JTable t, int row, int col) {
		edt(() -> {
			Rectangle r = t.getCellRect(row, col, false);
			Point p = new Point(r.x + r.width / 2, r.y + r.height / 2);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				t.dispatchEvent(new MouseEvent(t, id, 0L, MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	/** The first component of the type inside the container (depth first). */
	static Component find(Container c, Class<?> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return child;
			if (child instanceof Container) {
				Component f = find((Container) child, type);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static final AtomicInteger messages = new AtomicInteger();
	private static Timer closer;

	/** Closes every (modal) message box that opens; returns their count, reset to 0. */
	static AtomicInteger closeMessages() {
		messages.set(0);
		if (closer == null) {
			closer = new Timer(50, e -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()
							&& find(((JDialog) w).getContentPane(), JOptionPane.class) != null) {
						messages.incrementAndGet();
						w.dispose();
					}
			});
			closer.start();
		}
		return messages;
	}

	static Dimension size(Component c) {
		return edt(() -> c.getSize());
	}
}
