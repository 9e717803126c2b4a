package unnamed;

import java.util.Stack;
import java.util.Vector;

/**
 * The named definitions of the graph functions, mirrored from RecordTable: each holds a name, the
 * expression text and its options.
 */
class StackWriter {
    /** The definitions: arrays {name, expression, options}. */
    static Vector definitions = new Vector();

    /**
     * Registers a definition, replacing one of the same name; the stack holds the name, then the
     * expression text. The expression must parse.
     */
    static void define(BaseOptions options, Stack stack) throws BaseAppException {
        String expression = ((CellValue) stack.pop()).toString();
        String name = ((CellValue) stack.pop()).toString();
        new CharClass(options).parse(expression);
        for (int i = definitions.size() - 1; i >= 0; i--) {
            if (name.equals(((Object[]) definitions.get(i))[0])) {
                definitions.remove(i);
            }
        }
        definitions.add(new Object[] {name, expression, options});
    }

    /**
     * Removes the definitions whose name is the text on the stack or starts with it and a non-digit
     * (an empty text removes them all).
     */
    static void removeDefinitions(Stack stack) throws BaseAppException {
        String prefix = ((CellValue) stack.pop()).toString();
        for (int i = definitions.size() - 1; i >= 0; i--) {
            String name = (String) ((Object[]) definitions.get(i))[0];
            if (name.startsWith(prefix) && (prefix.length() == 0 || name.length() == prefix.length()
                    || !Character.isDigit(name.charAt(prefix.length())))) {
                definitions.remove(i);
            }
        }
    }
}
