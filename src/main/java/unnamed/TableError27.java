package unnamed;

/** The computation was cancelled. */
public class TableError27 extends BaseAppException
{
    public TableError27()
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
