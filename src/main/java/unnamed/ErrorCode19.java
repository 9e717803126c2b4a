package unnamed;

public class ErrorCode19 extends BaseAppException
{
	public ErrorCode19()
	{
		super(CharClass.errorMessages[19]);
	}
	
	public ErrorCode19(String description)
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
