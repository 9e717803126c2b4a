package unnamed;

/**
 * This class forwards the result of parsing a name to the
 * owning selection tool.
 */
class LoadCallback implements ErrorListener
{
    /**
     * This class will store the string which has been parsed.
     */
    private String name;
    
    /**
     * This field contains a reference to the CharClass object
     * which is responsible for the operation of parsing this string. 
     */
    private CharClass target;
	
	/**
	 * This field contains the selection tool which receives the result.
	 */
	final SelectionTool owner;
    
    /**
	* The constructor initializes the fields of the callback object.
	*/
	public LoadCallback(final SelectionTool owner, final String name, final CharClass target)
    {
		this.owner = owner;
    	this.name = name;
    	this.target = target;
    }
	
	/**
	 * Forwards the result, or the exception if one occurred, to the owner.
     */
	@Override
	public void onError(CellValue result, Exception e)
    {
		int[] _ed = EditorState.getState();
        
		/*** If failed, the reason will be forwarded. ***/
		
		if(_ed != null)
		{
			if(e != null)
            {    
				owner.history.addEntry(name, null, null, (BaseAppException)e);
				SelectionTool.getTextField(owner).setCaretPosition(target.getErrorPosition());
                
                if(_ed != null)
				{
					owner.stop();
					return;
				}
			}
			
    		/*** If the parsing went without any exceptions, the parsed name and value will be forwarded ***/
        	
    		owner.history.addEntry(
                name, 
                ("h" + Integer.toString(owner.history.getNextIndex())),
                result,
                null
            );
		}
        
    	/*** Closing the editor. ***/
    	
		SelectionTool.getTextField(owner).selectAll();
		owner.stop();
	}
}
