package unnamed;

public class NoSolutionException extends BaseAppException
{
    public NoSolutionException()
    {
        super(CharClass.errorMessages[15]);
    }
    
    /**
     * This method returns the code associated with the exception.
     */
    @Override
    public int getErrorCode()
    {
        return(15);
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
