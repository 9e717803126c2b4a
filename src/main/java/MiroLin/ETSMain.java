/*
 * Entry point and controller that creates a CalculatorDialog, shows, hides, resets and disposes
 * it, and resets settings held in static fields of other classes. Each constructor run reads
 * CalculatorDialog's shared state first. At zero it applies the system look and feel for
 * standalone use, sets the default locale and clears settings; otherwise it skips that setup.
 * After the dialog is built, the state is advanced by one when BaseAppException.isFlagClear() is
 * true, so later instances take the nonzero branch. The public constructor and quit also empty the
 * system clipboard.
 */
package MiroLin;

import java.awt.datatransfer.StringSelection;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.UIManager;

import unnamed.AppInit;
import unnamed.BaseAppException;
import unnamed.ButtonPicker;
import unnamed.ChoiceData;
import unnamed.EntryRegistry;
import unnamed.FlaggedOptions;

public class ETSMain
{
    private CalculatorDialog calculator;
    /**
     * Computed once when the class loads, before any constructor reaches the locale step.
     */
    private static final String localeParts[] = decodeLocaleParts();

    public ETSMain(boolean optionsEnabled, boolean visible)
    {
        // standalone is false here, so no look and feel is set and the dialog is built without
        // tooltips.
        this(false, optionsEnabled, visible);
        clearClipboard();
    }

    protected ETSMain(boolean standalone, boolean optionsEnabled, boolean visible)
    {
        calculator = null;
        // Captured before the dialog is built, so the increment below starts from the value at
        // entry.
        int i = CalculatorDialog.getState();
        boolean options;
        if(i != 0)
        {
            options = standalone;
        }
        else
        {
            if(standalone)
            {
                String lookAndFeel = UIManager.getSystemLookAndFeelClassName();
                // A failure to install the look and feel is ignored, and the current one stays in
                // place.
                try
                {
                    UIManager.setLookAndFeel(lookAndFeel);
                }
                catch(Exception exception) { }
            }
            // The locale is changed only when the language part is non-empty.
            if (localeParts[0].length() > 0)
            Locale.setDefault(new Locale(localeParts[0], localeParts[1]));
            clearSettings();
            options = optionsEnabled;
        }
        FlaggedOptions.enabled = options;
        calculator = new CalculatorDialog(standalone, visible);
        calculator.setVisible(visible);
        if(BaseAppException.isFlagClear())
            CalculatorDialog.setState(i + 1);
    }

    public static void main(String args[])
    {
        new ETSMain(true, true, true);
    }

    public JDialog getCalculator()
    {
        return calculator;
    }

    public void quit()
    {
        // Disposal happens only while the shared state is zero; otherwise the dialog is kept and
        // only the clipboard is cleared.
        if(CalculatorDialog.getState() == 0 && calculator != null)
        {
            calculator.dispose();
            calculator = null;
        }
        clearClipboard();
    }

    public void show(boolean visible)
    {
        if(CalculatorDialog.getState() == 0 && calculator == null)
            return;
        else
        {
            calculator.setVisible(visible);
            return;
        }
    }

    public boolean isVisible()
    {
        // isUnlocked is nonzero exactly when the shared state is zero, so this guard matches the
        // one in show.
        if(CalculatorDialog.isUnlocked() != 0 && calculator == null)
            return false;
        else
            return calculator.isVisible();
    }

    public void reset()
    {
        if(CalculatorDialog.isUnlocked() != 0 && calculator == null)
            return;
        // Visibility is read before disposal so the replacement dialog opens in the same shown or
        // hidden state.
        boolean visible = calculator.isVisible();
        calculator.dispose();
        clearSettings();
        clearClipboard();
        // Passing false builds the new dialog without tooltips, so its close button does nothing.
        calculator = new CalculatorDialog(false, visible);
        calculator.setVisible(visible);
    }

    public static void showToolTip(boolean show)
    {
        ChoiceData.toolTipsEnabled = show;
        AppInit.toolTipsEnabled = show;
    }

    public void clearClipboard()
    {
        StringSelection emptySelection = new StringSelection("");
        // Setting an empty StringSelection replaces whatever text was on the system clipboard, and
        // the selection also serves as its own ClipboardOwner.
        java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(emptySelection, emptySelection);
    }

    public void clearSettings()
    {
        FlaggedOptions.DEFAULT.useDegrees = false;
        FlaggedOptions.verbose = false;
        EntryRegistry.clear();
        AppInit.initAll();
        ButtonPicker.resetCells();
    }

    // Decodes the packed language and country codes used for the default locale.
    private static String[] decodeLocaleParts()
    {
        String parts[] = new String[2];
        int i = 0;
        String s = "";
        int packedLength = s.length();
        char chunkLength = '\002';
        int offset = -1;
        while(true)
        {
            // With nothing packed, both parts come back empty and the constructor leaves the
            // locale alone.
            if (packedLength == 0) { java.util.Arrays.fill(parts, ""); return parts; }
            offset++;
            // offset is incremented first so it steps past the length character, and the first
            // chunk's length comes from the initial chunkLength.
            char chunk[] = s.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do
            {
                char ch = chunk[index];
                char key;
                // The key cycles on the character's index within the chunk modulo 7, and indexes 5
                // and 6 share the same key.
                switch(index % 7)
                {
                case 0: // '\0'
                    key = '\034';
                    break;

                case 1: // '\001'
                    key = '\t';
                    break;

                case 2: // '\002'
                    key = '\033';
                    break;

                case 3: // '\003'
                    key = '\006';
                    break;

                case 4: // '\004'
                    key = '%';
                    break;

                case 5: // '\005'
                    key = '\021';
                    break;

                default:
                    key = '\021';
                    break;
                }
                // XOR with '%' ^ key undoes itself, so applying it again restores the packed
                // character.
                chunk[index] = (char)(ch ^ ('%' ^ key));
                index++;
            } while(index < chunk.length);

            // Parts are filled in order, language first and then country, which is how the
            // constructor passes them to Locale.
            parts[i++] = (new String(chunk)).intern();
            if((offset += chunkLength) >= packedLength)
                return parts;
            // The character right after each chunk gives the length of the next chunk.
            chunkLength = s.charAt(offset);
        }
    }
}
