/*
 * Subclass of BaseOptions that hands its four settings to the superclass, with a shared DEFAULT
 * instance and two static switches.
 */
package unnamed;

public class FlaggedOptions extends BaseOptions
{
  public static FlaggedOptions DEFAULT = new FlaggedOptions(true, 10, false, true);
  public static boolean enabled;
  public static boolean verbose;

  public FlaggedOptions(boolean realNumbers, int radix, boolean useDegrees, boolean allowDivisionSign)
  {
    super(realNumbers, radix, useDegrees, allowDivisionSign);
  }
}
