/*
 * An engine error whose code, 27, selects both the constructor's message and its description from
 * the shared error table.
 */
package unnamed;

/** The computation was cancelled. */
public class CalculationCancelledException extends BaseAppException
{
    public CalculationCancelledException()
    {
        super(CharClass.errorMessages[27]);
    }

    @Override
    public int getErrorCode()
    {
        return(27);
    }

    @Override
    public String getDescription()
    {
        return(CharClass.errorMessages[getErrorCode()]);
    }
}
