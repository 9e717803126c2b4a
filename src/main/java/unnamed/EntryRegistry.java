package unnamed;

import java.util.Vector;

/** The store of the user's variables: NamedItems with a name and a value. */
public class EntryRegistry {
    /** The variables, in the order the variables table shows them. */
    public static Vector entries = new Vector();

    /** Adds a variable, or replaces the value of the one with the same name. */
    public static void add(NamedItem item) {
        addOrReplace(item, true);
    }

    /**
     * Appends the item; when {@code replace} is set and a variable of that name exists, its value is
     * replaced instead.
     */
    public static void addOrReplace(NamedItem item, boolean replace) {
        NamedItem existing = replace && item.getName() != null ? find(item.getName()) : null;
        if (existing == null) {
            entries.add(new NamedItem(item));
        } else {
            existing.setValue(new CellValue(item.getValue()));
        }
    }

    /** The variable of that name, or null. */
    public static NamedItem find(String name) {
        return NamedItem.findByName(name, entries);
    }

    /** The row of the variable of that name, or -1. */
    public static int indexOf(String name) {
        return NamedItem.indexOfName(name, entries);
    }

    /**
     * Checks a variable name: empty (no name) or an identifier that is no reserved word of the
     * language. Returns the error, or null when the name is valid.
     */
    public static BaseAppException validateName(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        if (!CharClass.isWordStart(name.charAt(0))) {
            return new SyntaxErrorException();
        }
        for (int i = 1; i < name.length(); i++) {
            if (!CharClass.isWordChar(name.charAt(i))) {
                return new SyntaxErrorException();
            }
        }
        if (CharClass.isReserved(name)) {
            return new SyntaxErrorException();
        }
        return null;
    }

    /**
     * Parses and evaluates a text, taking the values of its names from the variables.
     * Returns null on any error.
     */
    public static CellValue parse(String text, BaseOptions options) {
        try {
            CharClass parser = new CharClass(options);
            parser.parse(text);
            Vector names = parser.getEntries();
            for (int i = 0; i < names.size(); i++) {
                NamedItem item = (NamedItem) names.get(i);
                NamedItem variable = find(item.getName());
                if (variable != null) {
                    item.setValue(new CellValue(variable.getValue()));
                }
            }
            return parser.getResult();
        } catch (BaseAppException | RuntimeException e) {
            return null;
        }
    }

    /** Removes every variable. */
    public static void clear() {
        entries.clear();
    }
}
