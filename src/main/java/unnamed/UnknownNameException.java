package unnamed;

public class UnknownNameException extends BaseAppException
{
	public UnknownNameException()
	{
		super(CharClass.errorMessages[19]);
	}
	
	/**
	 * The given text replaces the message, while getDescription still returns the table text at
	 * index 19.
	 */
	public UnknownNameException(String description)
	{
		super(description);
	}
	
	@Override
	public int getErrorCode()
	{
		return(19);
	}
	
	@Override
	public String getDescription()
	{
		return(CharClass.errorMessages[getErrorCode()]);
	}
}
