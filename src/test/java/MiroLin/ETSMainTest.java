/*
 * Checks the calculator as a host program sees it, with every step run on the Swing event thread
 * through edt. One test builds a CalculatorDialog with the static options flag on and counts the
 * parts of its face. The other calls ETSMain's embedding methods in order, from a hidden start
 * through show, reset, tooltips and quit, and checks the state each call changes.
 */
package MiroLin;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.Test;

import unnamed.ButtonPicker;
import unnamed.CellValue;
import unnamed.ChoiceData;
import unnamed.DrawingCanvas;
import unnamed.FlaggedOptions;
import unnamed.IconPanel;

/** Start and the embedding calls of a host program. */
class ETSMainTest {

    @Test
    void dialogShowsTheWholeFace() throws Exception {
        edt(() -> {
            // The static flag is set before construction, so the face is built with options on.
            FlaggedOptions.enabled = true;
            CalculatorDialog dialog = new CalculatorDialog(false, false);
            DrawingCanvas canvas = CalculatorDialog.getGraphPanel(dialog).canvas;
            assertEquals(1, all(dialog, JMenuBar.class).size());
            // The count minus one is 3, so the first toolbar found holds four components.
            assertEquals(3, all(dialog, JToolBar.class).get(0).getComponentCount() - 1);
            assertTrue(canvas.document.display.isVisible());
            assertEquals(1, all(canvas.document.display, JTextArea.class).size());
            assertEquals(3, canvas.document.tiles.length);
            // Each tile's grandparent is the key grid, so the tiles sit inside the grid.
            assertSame(canvas.grid, canvas.document.tiles[0].getParent().getParent());
            assertEquals(35, canvas.grid.keys.length);
            for (IconPanel key : canvas.grid.keys) {
                assertTrue(key.isVisible() && key.getParent() == canvas.grid);
                assertFalse(key.getLabels()[0].isEmpty(), "key " + key.getModeCode());
            }
            dialog.dispose();
            return null;
        });
    }

    @Test
    void embeddingCalls() throws Exception {
        edt(() -> {
            ETSMain calc = new ETSMain(false, false);
            assertFalse(calc.isVisible());
            assertEquals(WindowConstants.DO_NOTHING_ON_CLOSE, calc.getCalculator().getDefaultCloseOperation());
            assertTrue(all(calc.getCalculator(), JToolBar.class).isEmpty());   // options disabled: no toolbar
            calc.show(true);
            assertTrue(calc.isVisible());

            // Cell 0 and verbose are set here so that the reset can be seen to clear both: cell 0
            // goes back to 0.0 and verbose to false.
            ButtonPicker.setCell(new CellValue(5.0), 0);
            FlaggedOptions.verbose = true;
            JDialog first = calc.getCalculator();
            calc.reset();
            assertNotSame(first, calc.getCalculator());
            assertFalse(first.isDisplayable());
            assertTrue(calc.isVisible());
            assertFalse(FlaggedOptions.verbose);
            assertEquals(0.0, ButtonPicker.getCell(0).getValue());

            ETSMain.showToolTip(true);
            assertTrue(ChoiceData.toolTipsEnabled);
            ETSMain.showToolTip(false);
            assertNull(ChoiceData.getTooltip(29));

            calc.clearClipboard();
            calc.quit();
            assertNull(calc.getCalculator());
            assertFalse(first.isDisplayable());
            return null;
        });
    }

    private static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A JDialog is searched from its content pane. A match is added before its children are
        // searched, which gives depth-first order.
        for (Component child : c instanceof JDialog ? ((JDialog) c).getContentPane().getComponents() : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }

    private static void edt(Callable<Object> task) throws Exception {
        // invokeAndWait wraps whatever the task throws, so Exception and Error are caught inside
        // the runnable and rethrown here with their own types; this lets a failed assertion reach
        // JUnit as itself.
        Exception[] err = new Exception[1];
        Error[] fail = new Error[1];
        SwingUtilities.invokeAndWait(() -> {
            try { task.call(); } catch (Exception e) { err[0] = e; } catch (Error e) { fail[0] = e; }
        });
        if (fail[0] != null) throw fail[0];
        if (err[0] != null) throw err[0];
    }
}
