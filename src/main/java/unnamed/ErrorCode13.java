package unnamed;

public class ErrorCode13 extends BaseAppException
{
    /**
     * Default constructor
     */
    public ErrorCode13()
    {
        super(CharClass.errorMessages[13]);
    }
    
    /**
     * Constructor
     */
    public ErrorCode13(String description)
    {
        super(description);
    }
    
    /**
     * This method returns the code associated with the exception.
     */
    @Override
    public int getErrorCode()
    {
        return(13);
    }
    
    /**
     * This method returns the description of the exception.
     */
    @Override
    public String getDescription()
    {
        return(CharClass.errorMessages[getErrorCode()]);
    }
}
