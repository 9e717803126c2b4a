package unnamed;

public class FlaggedOptions extends BaseOptions
{
  public static FlaggedOptions DEFAULT = new FlaggedOptions(true, 10, false, true);
  public static boolean enabled;
  public static boolean verbose;

  public FlaggedOptions(boolean hasPrefix, int radix, boolean useDegrees, boolean strict)
  {
    super(hasPrefix, radix, useDegrees, strict);
  }
}
