/*
 * Exception for operands that cannot be combined. Its code and its message both come from index 12
 * of CharClass.errorMessages.
 */
package unnamed;

/** Type mismatch: the operands cannot be combined. */
public class TypeMismatchException extends BaseAppException
{
    public TypeMismatchException()
    {
        super(CharClass.errorMessages[12]);
    }

    @Override
    public int getErrorCode()
    {
        return(12);
    }

    @Override
    public String getDescription()
    {
        return(CharClass.errorMessages[getErrorCode()]);
    }
}
