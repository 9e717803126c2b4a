package unnamed;

/**
 * This class is used to set the chosen item to the text
 * field.
 */
class PanelCallback implements StringIntCallback
{
	final SelectionTool owner;
	
	PanelCallback(final SelectionTool owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemChosen(String str, int index)
	{
		/*** Updating the text field. ***/
		
		owner.setText(str);
	}
}
