package unnamed;

public class ArgumentOutOfRangeException extends BaseAppException
{
    /**
     * Default constructor
     */
    public ArgumentOutOfRangeException()
    {
        super(CharClass.errorMessages[13]);
    }
    
    /**
     * Constructor
     */
    public ArgumentOutOfRangeException(String description)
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
