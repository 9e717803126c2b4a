package unnamed;

public class ErrorCode14 extends BaseAppException
{
    /**
     * Default constructor
     */
    public ErrorCode14()
    {
        super(CharClass.errorMessages[14]);
    }
    
    /**
     * This method returns the code associated with the exception.
     */
    @Override
    public int getErrorCode()
    {
        return(14);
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
