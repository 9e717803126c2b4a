package unnamed;

public class ErrorCode5 extends BaseAppException
{
    /**
     * Default constructor
     */
    public ErrorCode5()
    {
        super(CharClass.errorMessages[5]);
    }
        
    /**
     * This method returns the code associated with the exception.
     */
    @Override
    public int getErrorCode()
    {
        return(5);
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
