package unnamed;

public class ResultOutOfRangeException extends BaseAppException
{
    /**
     * Default constructor
     */
    public ResultOutOfRangeException()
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
