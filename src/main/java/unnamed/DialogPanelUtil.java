/*
 * Static helpers that temporarily replace the visible content of the JDialog that encloses a
 * component. showInDialog hides the content pane's first child and inserts the given panel at
 * index 0. removeFromDialog removes that panel and shows the child that is then first. The shared
 * tokens array, set in the static block, decides which branch runs. showInDialog may replace
 * tokens with a four-element array when BaseAppException's flag is not set. Calls must come in
 * pairs, show before remove.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

//-----------------------------------------------------------------------------
public class DialogPanelUtil {
    /**
     * Only whether this is null matters to the methods here; the static block makes it non-null at
     * class load unless it was already set.
     */
    private static BaseAppException[] tokens;
    //---------------------------------------------------------------------------
    // static constructor
    static {
        if (getTokens() == null)
            setTokens(new BaseAppException[1]);
    }
    //---------------------------------------------------------------------------
    public static void showInDialog(
        Component component, JPanel dialogPanel)
    {
        BaseAppException[] tokens = getTokens();
        // Nearest JDialog ancestor; when tokens is non-null and the component is not inside a
        // dialog, nothing is changed.
        JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(
            JDialog.class, component
        );
        Container container = dialog;
        if (tokens == null || dialog != null) {
            if (tokens != null)
                container = dialog.getContentPane();
            final int length = container.getComponentCount();
            
            if (tokens != null) {
                // The hidden previous first child stays in the content pane, so removeFromDialog
                // can show it again.
                if (length > 0)
                    container.getComponent(0).setVisible(false);
                dialogPanel.setVisible(true);
                // Index 0 makes the panel the first child, the position removeFromDialog relies
                // on.
                container.add(dialogPanel, 0);
            }
            
            // validate lays the container out again after its child list has changed.
            container.validate();
        } // if - dialog
        
        if (!BaseAppException.isFlagSet())
            setTokens(new BaseAppException[4]);
    } // showInDialog()
    //---------------------------------------------------------------------------
    public static void removeFromDialog(final JPanel panel) {
        BaseAppException[] tokens = getTokens();
        JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(
            JDialog.class, panel
        );
        Container container = dialog;
        
        if (tokens == null || dialog != null) {
            if (tokens != null)
                container = dialog.getContentPane();
            final int length = container.getComponentCount();
                if (tokens == null) {
                    container.getComponent(0).setVisible(true);
                }
                else if (length > 1) {
                    container.remove(panel);
                    container.getComponent(0).setVisible(true);
                }
        } // if - dialog
        
        if (tokens == null)
            BaseAppException.setFlag(BaseAppException.isFlagClear());
    }
    //---------------------------------------------------------------------------
    public static Component findDialog(JComponent component) {
        // Returns null when the component has no JDialog ancestor.
        return SwingUtilities.getAncestorOfClass(
            JDialog.class, component
        );
    }
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    public static void setTokens(BaseAppException[] tokens) {
        DialogPanelUtil.tokens = tokens;
    }
    //---------------------------------------------------------------------------
    public static BaseAppException[] getTokens() {
        return tokens;
    }
    //---------------------------------------------------------------------------
//-----------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------
