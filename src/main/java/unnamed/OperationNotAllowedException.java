package unnamed;

public class OperationNotAllowedException extends BaseAppException
{
    /**
     * Default constructor
     */
    public OperationNotAllowedException()
    {
        super(CharClass.errorMessages[1]);
    }
    
    /**
     * This method returns the code associated with the exception.
     */
    @Override
    public int getErrorCode()
    {
        return(1);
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
