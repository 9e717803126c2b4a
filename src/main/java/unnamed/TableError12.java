package unnamed;

/** Type mismatch: the operands cannot be combined. */
public class TableError12 extends BaseAppException
{
    public TableError12()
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
