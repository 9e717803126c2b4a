package unnamed;

public class SyntaxErrorException extends BaseAppException
{
    /**
     * Default constructor
     */
    public SyntaxErrorException()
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
