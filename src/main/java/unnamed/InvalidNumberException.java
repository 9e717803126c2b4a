package unnamed;

public class InvalidNumberException extends BaseAppException
{
    /**
     * Default constructor
     */
    public InvalidNumberException()
    {
        super(CharClass.errorMessages[11]);
    }
    
    /**
     * Constructor
     */
    public InvalidNumberException(String description)
    {
        super(description);
    }
    
    /**
     * This method returns the code associated with the exception.
     */
    @Override
    public int getErrorCode()
    {
        return(11);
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
