package unnamed;

import java.awt.Color;
import java.util.Vector;

public class GraphSeries {

  public static int errorPosition;

  public static int errorCode;

  public static String errorMessage;

  public boolean visible;

  public int mode;

  public int order;

  public String expression;

  public String yExpression;

  public String variable;

  public int lineStyle;

  public int colorIndex;

  public Color color;

  public int step;

  public int samples;

  public boolean useDegrees;

  public String upperText;

  public String lowerText;

  public String stepText;

  private static final String[] lookupStrings;

  static {
    // decodes the lookup strings
    String[] strings = new String[2];
    int count = 0;
    String encoded = "";
    int length = encoded.length();
    char chunkLength = '\u0002';
    int offset = -1;
    while (true) {
      if (length == 0) { java.util.Arrays.fill(strings, ""); break; }
      offset++;
      char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
      for (int position = 0; position < chars.length; position++) {
        int key;
        switch (position % 7) {
          case 0:
            key = 59;
            break;
          case 1:
            key = 123;
            break;
          case 2:
            key = 122;
            break;
          case 3:
            key = 32;
            break;
          case 4:
            key = 7;
            break;
          case 5:
            key = 48;
            break;
          default:
            key = 58;
            break;
        }
        chars[position] = (char) (chars[position] ^ (88 ^ key));
      }
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset >= length) {
        break;
      }
      chunkLength = encoded.charAt(offset);
    }
    lookupStrings = strings;
    errorPosition = 0;
    errorCode = 0;
    errorMessage = null;
  }

  public GraphSeries(int order, int mode, String expression, String yExpression, String variable, int lineStyle, int colorIndex,
      Color color, int step, int samples, boolean useDegrees, String lowerText, String upperText, String stepText)
  {
    visible = true;
    this.order = order;
    this.mode = mode;
    this.expression = expression;
    this.yExpression = yExpression;
    this.variable = variable;
    this.lineStyle = lineStyle;
    this.colorIndex = colorIndex;
    this.color = color;
    this.step = step;
    this.samples = samples;
    this.useDegrees = useDegrees;
    this.upperText = upperText;
    this.lowerText = lowerText;
    this.stepText = stepText;
  }

  public String describe()
  {
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    String s = "";
    if (pendingErrors != null) {
      return expression;
    }
    switch (mode)
    {
    case 0:
    case 1:
    case 2:
      s = s.concat(Integer.toString(order).concat(lookupStrings[0]));
      break;

    default:
      break;
    }
    if (expression != null && expression.length() > 0) {
      s = s.concat(expression);
    }
    if (yExpression != null && yExpression.length() > 0) {
      s = s.concat(lookupStrings[1].concat(Integer.toString(order).concat(lookupStrings[0]))).concat(yExpression);
    }
    return s;
  }

  public static int addCurve(int order, int mode, String expression, String yExpression, String variable, int lineStyle, int colorIndex,
      Color color, int step, int samples, boolean useDegrees, String lowerText, String upperText, String stepText,
      int index)
  {
    int result = checkRange(lowerText, upperText, stepText);
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    if (pendingErrors == null) {
      if (result != 0) {
        return result;
      }
      if (!isValid(expression, variable)) {
        return 2;
      }
      if (mode == 2 && !isValid(yExpression, variable)) {
        return 3;
      }
      if (order == -1) {
        order = RecordTable.nextIndex();
      }
    } else if (result == 2) {
      order = RecordTable.nextIndex();
    }
    RecordTable.store(new GraphSeries(order, mode, expression, yExpression, variable, lineStyle, colorIndex, color, step, samples,
        useDegrees, lowerText, upperText, stepText), index);
    return 0;
  }

  public static CharClass parse(String source, String variableName, boolean useDegrees, boolean strict)
  {
    BaseOptions options = new BaseOptions(true, 10, useDegrees, true);
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    CharClass charClass = new CharClass(options);
    try
    {
      charClass.parse(source);
      Vector entries = charClass.getEntries();
      int index = 0;
      boolean checkBounds = pendingErrors == null;
      while (!checkBounds || index < entries.size())
      {
        NamedItem item = (NamedItem) entries.get(index);
        int type = item.getValue().getType();
        if (pendingErrors == null) {
          // entries of type 0 take the variable's value or the attributes of a registered entry
          if (type == 0) {
            if (variableName.compareTo(item.getName()) == 0) {
              item.setValue(new CellValue(1.0D));
            } else {
              NamedItem registered = EntryRegistry.find(item.getName());
              if (registered != null) {
                item.setValue(registered.getValue());
              } else if (strict) {
                throw new UnknownNameException();
              }
            }
          }
        } else {
          if (type == 0) {
            item.setValue(new CellValue(1.0D));
          }
          NamedItem registered = EntryRegistry.find(item.getName());
          registered.setValue(registered.getValue());
          if (strict) {
            throw new UnknownNameException();
          }
        }
        index++;
        checkBounds = true;
      }
      return charClass;
    }
    catch (BaseAppException e)
    {
      errorPosition = charClass.getErrorPosition();
      errorCode = e.getErrorCode();
      errorMessage = e.getDescription();
      return null;
    }
  }

  public static Double evaluate(String source, String variableName, boolean useDegrees)
  {
    return evaluateParsed(GraphSeries.parse(source, variableName, useDegrees, false));
  }

  public static Double evaluateParsed(CharClass charClass) {
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    if (pendingErrors == null && charClass == null) {
      return null;
    }
    try
    {
      return new Double(charClass.getResult().getValue());
    }
    catch (BaseAppException e)
    {
      errorCode = e.getErrorCode();
      errorMessage = e.getDescription();
      return null;
    }
  }

  public static boolean isValid(String source, String variableName)
  {
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    CharClass charClass = parse(source, variableName, false, false);
    if (pendingErrors == null && charClass == null) {
      return false;
    }
    try
    {
      charClass.getResult();
    }
    catch (BaseAppException e)
    {
      // evaluation errors do not make the expression invalid
      return true;
    }
    return true;
  }

  public static int checkRange(String lowerText, String upperText, String stepText)
  {
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    Double lower = evaluate(lowerText, "", false);
    if (pendingErrors != null) {
      return lower.compareTo(lower);
    }
    if (lower == null) {
      return 4;
    }
    Double upper = evaluate(upperText, "", false);
    if (upper == null) {
      return 5;
    }
    Double stepValue = evaluate(stepText, "", false);
    if (stepValue == null) {
      return 6;
    }
    if (lower.compareTo(upper) >= 0) {
      return 7;
    }
    if (stepValue.compareTo(new Double(0.0D)) <= 0) {
      return 6;
    }
    return 0;
  }
}
