/*
 * Unchecked exception whose message is entry 27 of CharClass.errorMessages, so it can be thrown
 * without a throws clause and without passing any text.
 */
package unnamed;

//-----------------------------------------------------------------------------
public class LookupFailureException
extends RuntimeException {
    //-------------------------------------------------------------------------
    /**
     * Creates the exception with its fixed message.
     */
    public LookupFailureException() {
        super(CharClass.errorMessages[27]);
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------
