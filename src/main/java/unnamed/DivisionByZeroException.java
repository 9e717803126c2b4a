package unnamed;

public class DivisionByZeroException extends BaseAppException
{
    /**
     * Default constructor
     */
    public DivisionByZeroException()
    {
        super(CharClass.errorMessages[10]);
    }
    
    /**
     * This method returns the code associated with the exception.
     */
    @Override
    public int getErrorCode()
    {
        return(10);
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
