/*
 * Callback receiving a CellValue together with the exception raised for it.
 */
package unnamed;

public abstract interface ErrorListener
{
  public abstract void onError(CellValue cellvalue, Exception exception);
}
