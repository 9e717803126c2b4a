package unnamed;

import java.awt.Font;

/**
 * This class provides the basic structure for the editors.
 */
public abstract class EditorState
{
    /**
     * This field contains the click adapter of the editor.
     */
    public ClickAdapter clickAdapter;

    /**
     * This field contains the entry list of the editor.
     */
    public CircularEntryList history;
    
    /**
     * This field contains a shared flag array, created when the
     * class is loaded unless it has already been set.
     */
    private static int[] state;
     
    static
    {
        if(EditorState.getState() == null)
        {
            setState(new int[1]);
        }
    }
    
    /**
     * This method starts the editor.
     */
    public abstract void start();
    
    /**
     * This method stops the editor.
     */
    public abstract void stop();
    
    /**
     * This method sets the text of the editor.
     */
    public abstract void setText(final String text);
    
    /**
     * This method sets the item of the editor.
     */
    public abstract void setItem(NamedItem item);
    
    /**
     * This method sets the attributes of the editor.
     */
    public abstract void setAttributes(CellValue attributes);
    
    /**
     * This method returns the attributes associated with the content
     * of this editor.
     */
    public abstract CellValue getAttributes();
    
    public abstract int size();
    
    public abstract void refresh();
    
    /**
     * This method returns the font of the editor; by default it
     * returns null.
     */
    public Font getFont()
    {
        return(null);
    }
    
   /**
    * Sets the shared flag array.
    */
    public static void setState(int[] newState)
    {
        state = newState;
    }
    
    public static int[] getState()
    {
        return(state);
    }
}
