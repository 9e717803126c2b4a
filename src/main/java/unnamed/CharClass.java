package unnamed;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The parser and evaluator of the calculator's language. {@link #parse(String)} compiles a text
 * into a postfix program; the names in the text become NamedItems ({@link #getEntries()}) that the
 * caller binds before {@link #getResult()} runs the program, reading the bound values at run time.
 * It also holds the error messages and the identifier character classes.
 */
public class CharClass {
    /** Error messages, indexed by error code. */
    public static String[] errorMessages = new String[40];

    /** Progress reporter of the background run, finished by ComputeTask. */
    public Messages backgroundProgress;
    /** The window disabled during the background run. */
    public Window disabledWindow;
    /** The component whose keys are swallowed during the background run. */
    public Component blockedComponent;
    /** The listener that swallows the keys. */
    public KeyListener keyListener;
    /** Progress reporter of synchronous runs (set by the graph while it draws), or null. */
    public Messages progress;

    private static final int[] STATE = new int[1];

    // Instruction kinds of the postfix program.
    private static final int PUSH = 0;
    private static final int LOAD = 1;
    private static final int BINARY = 2;
    private static final int FUNCTION2 = 3;
    private static final int UNARY = 4;
    private static final int FUNCTION1 = 5;
    private static final int RANDOM = 6;
    private static final int COMMAND = 7;

    // Binary operators by precedence level, lowest first, with their BinaryOps codes.
    private static final String[][] OPERATORS = {
        {"or", "xor", "nand", "nor", "xnor"},
        {"and"},
        {"<=", "<>", ">=", "<", ">", "="},
        {"&"},
        {"+", "-"},
        {"*", "/", "mod", "\u00d7", "\u00f7"},
    };
    private static final int[][] OPERATOR_CODES = {
        {19, 20, 21, 22, 23},
        {18},
        {13, 17, 15, 12, 14, 16},
        {11},
        {5, 6},
        {8, 9, 10, 8, 27},
    };
    private static final String[] WORDS = {"mod", "not", "and", "or", "xor", "nand", "nor", "xnor"};

    // Functions of one argument and of two arguments, with their SeriesMath/TrigFunctions codes.
    private static final String[] FUNCTIONS1 = {
        "log", "ln", "round", "abs", "sqrt", "exp", "int", "frac", "sgn", "sin", "cos", "tan", "asin",
        "acos", "atan", "sinh", "cosh", "tanh", "asinh", "acosh", "atanh", "floor", "ceil", "fact",
        "cbrt", "sqr"};
    private static final int[] FUNCTION1_CODES = {
        8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28, 29, 30, 31, 32, 35, 36, 50};
    private static final String[] FUNCTIONS2 = {"log", "root", "round", "min", "max", "nCr", "nPr"};
    private static final int[] FUNCTION2_CODES = {8, 10, 11, 27, 33, 34, 49};

    private static final String[] CONSTANTS = {"pi", "\u03c0", "e", "rand", "true", "false"};
    private static final String[] COMMANDS = {"solve", "zero", "fmin", "fmax", "intersect"};
    private static final int SOLVE = 0;
    private static final int ZERO = 1;
    private static final int FMIN = 2;
    private static final int FMAX = 3;
    private static final int INTERSECT = 4;

    /** Finest level of the zero scan: 2^LEVELS subintervals. */
    private static final int LEVELS = 22;

    static {
        Arrays.fill(errorMessages, "Error");
        errorMessages[1] = "Operation not allowed";
        errorMessages[5] = "Syntax error";
        errorMessages[10] = "Division by zero";
        errorMessages[11] = "Invalid number";
        errorMessages[12] = "Type mismatch";
        errorMessages[13] = "Argument out of range";
        errorMessages[14] = "Result out of range";
        errorMessages[15] = "No solution found";
        errorMessages[19] = "Unknown name";
        errorMessages[27] = "Calculation cancelled";
    }

    private final BaseOptions options;
    /** The outermost parser, which holds the names, the error position and the progress. */
    private CharClass top = this;
    /** The parser of the enclosing command text, or null. */
    private CharClass enclosing;
    /** The variable a command steps through this expression, or null. */
    private String localName;
    private NamedItem localItem;

    private Vector entries = new Vector();
    private Hashtable places = new Hashtable();
    private Vector bindings;

    private String source = "";
    private int pos;
    /** Position in the outermost text of each character of the source, or null when it is that text. */
    private int[] map;

    private int[] kinds = new int[16];
    private int[] codes = new int[16];
    private int[] at = new int[16];
    private Object[] data = new Object[16];
    private int size;
    private boolean compiled;

    private int errorPosition;
    private int failPosition = -1;
    private long evaluations;
    private long expected = 1;

    public CharClass(BaseOptions options) {
        this.options = options;
    }

    /** Compiles a text; its names become unbound entries. */
    public void parse(String text) throws BaseAppException {
        parse(text, null);
    }

    /**
     * Compiles a text; its names that match an item of {@code variables} are bound to that item
     * itself, the others become unbound entries.
     */
    public void parse(String text, Vector variables) throws BaseAppException {
        entries = new Vector();
        places = new Hashtable();
        bindings = variables;
        errorPosition = -1;
        compile(text, null);
    }

    /** The NamedItems of the names in the text (not the variables of commands). */
    public Vector getEntries() {
        return entries;
    }

    /** Runs the program and returns its value. */
    public CellValue getResult() throws BaseAppException {
        if (!compiled) {
            throw new SyntaxErrorException();
        }
        failPosition = -1;
        Stack stack = new Stack();
        try {
            run(stack);
        } catch (BaseAppException e) {
            errorPosition = failPosition >= 0 ? failPosition : 0;
            throw e;
        }
        return (CellValue) stack.pop();
    }

    /**
     * The position in the text of the last error; while there was none, the place of the first name
     * still unbound (where a run would fail), else 0.
     */
    public int getErrorPosition() {
        if (errorPosition >= 0) {
            return errorPosition;
        }
        for (int i = 0; i < entries.size(); i++) {
            NamedItem item = (NamedItem) entries.get(i);
            if (item.getValue() == null || item.getValue().getType() == 0) {
                return ((Integer) places.get(item)).intValue();
            }
        }
        return 0;
    }

    /**
     * Runs the program in the background: disables the component's window, swallows its keys and
     * calls the listener on the event thread with the result or the error.
     */
    public void evaluate(Component component, ErrorListener listener) {
        backgroundProgress = new Messages(component, source);
        Window window = component instanceof Window || component == null ? (Window) component : SwingUtilities.getWindowAncestor(component);
        if (window != null) {
            window.setEnabled(false);
            disabledWindow = window;
        }
        if (component != null) {
            keyListener = new ConsumingKeyListener(this, null);
            component.addKeyListener(keyListener);
            blockedComponent = component;
        }
        new ComputeTask(this, listener).execute();
    }

    /** Checks that every name is bound (else an unknown-name error at its place), then evaluates. */
    public void resolve(Component component, ErrorListener listener) throws BaseAppException {
        for (int i = 0; i < entries.size(); i++) {
            NamedItem item = (NamedItem) entries.get(i);
            if (item.getValue() == null || item.getValue().getType() == 0) {
                errorPosition = ((Integer) places.get(item)).intValue();
                throw new UnknownNameException();
            }
        }
        evaluate(component, listener);
    }

    /** Guard: normally non-null. */
    public static int[] getState() {
        return STATE;
    }

    /** Whether the character may continue an identifier. */
    public static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /** Whether the character may start an identifier. */
    public static boolean isWordStart(char c) {
        return Character.isLetter(c);
    }

    /** Whether a name is a word of the language (operator, function, constant, command or radix number). */
    static boolean isReserved(String name) {
        return indexOf(WORDS, name) >= 0 || indexOf(FUNCTIONS1, name) >= 0 || indexOf(FUNCTIONS2, name) >= 0
                || indexOf(CONSTANTS, name) >= 0 || indexOf(COMMANDS, name) >= 0 || isRadixWord(name);
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether a word reads as an integer with a radix suffix, like FF_H. */
    private static boolean isRadixWord(String word) {
        int end = word.length() - 2;
        if (end < 1 || word.charAt(end) != '_' || "DdHhBbOo".indexOf(word.charAt(end + 1)) < 0) {
            return false;
        }
        for (int i = 0; i < end; i++) {
            if (Character.digit(word.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- parsing

    private void compile(String text, int[] positions) throws BaseAppException {
        source = text == null ? "" : text;
        map = positions;
        pos = 0;
        size = 0;
        compiled = false;
        parseLevel(0);
        skip();
        if (pos < source.length()) {
            throw error(new SyntaxErrorException(), pos);
        }
        compiled = true;
    }

    /** The position in the outermost text of a position in this source. */
    private int place(int i) {
        return map == null ? i : map[Math.min(i, map.length - 1)];
    }

    private BaseAppException error(BaseAppException e, int i) {
        top.errorPosition = place(i);
        return e;
    }

    private void emit(int kind, int code, Object value, int i) {
        if (size == kinds.length) {
            kinds = Arrays.copyOf(kinds, size * 2);
            codes = Arrays.copyOf(codes, size * 2);
            at = Arrays.copyOf(at, size * 2);
            data = Arrays.copyOf(data, size * 2);
        }
        kinds[size] = kind;
        codes[size] = code;
        at[size] = place(i);
        data[size] = value;
        size++;
    }

    private void skip() {
        while (pos < source.length() && Character.isWhitespace(source.charAt(pos))) {
            pos++;
        }
    }

    private boolean next(char c) {
        skip();
        return pos < source.length() && source.charAt(pos) == c;
    }

    /** Consumes an operator symbol or word when it comes next. */
    private boolean take(String symbol) {
        skip();
        if (!source.startsWith(symbol, pos)) {
            return false;
        }
        int end = pos + symbol.length();
        if (isWordStart(symbol.charAt(0)) && end < source.length() && isWordChar(source.charAt(end))) {
            return false;
        }
        pos = end;
        return true;
    }

    private void expect(char c) throws BaseAppException {
        if (!next(c)) {
            throw error(new SyntaxErrorException(), pos);
        }
        pos++;
    }

    /** Binary operators of one precedence level, left-associative. */
    private void parseLevel(int level) throws BaseAppException {
        if (level == OPERATORS.length) {
            parseUnary();
            return;
        }
        parseLevel(level + 1);
        while (true) {
            skip();
            int start = pos;
            int op = -1;
            for (int i = 0; i < OPERATORS[level].length && op < 0; i++) {
                if (take(OPERATORS[level][i])) {
                    op = i;
                }
            }
            if (op < 0) {
                return;
            }
            parseLevel(level + 1);
            emit(BINARY, OPERATOR_CODES[level][op], null, start);
        }
    }

    /** Prefix operators: - + not and the root sign. */
    private void parseUnary() throws BaseAppException {
        skip();
        int start = pos;
        if (take("-")) {
            parseUnary();
            emit(UNARY, 1, null, start);
        } else if (take("+")) {
            parseUnary();
            emit(UNARY, 2, null, start);
        } else if (take("not")) {
            parseUnary();
            emit(UNARY, 3, null, start);
        } else if (take("\u221a")) {
            parseUnary();
            emit(FUNCTION1, 44, null, start);
        } else {
            parsePower();
        }
    }

    /** Power, right-associative; the exponent may carry a sign. */
    private void parsePower() throws BaseAppException {
        parsePostfix();
        skip();
        int start = pos;
        if (take("^")) {
            parseUnary();
            emit(BINARY, 0, null, start);
        }
    }

    /** Postfix factorial. */
    private void parsePostfix() throws BaseAppException {
        parsePrimary();
        while (next('!')) {
            emit(UNARY, 4, null, pos);
            pos++;
        }
    }

    private void parsePrimary() throws BaseAppException {
        skip();
        int start = pos;
        if (pos >= source.length()) {
            throw error(new SyntaxErrorException(), pos);
        }
        char c = source.charAt(pos);
        if (c == '(') {
            pos++;
            parseLevel(0);
            expect(')');
        } else if (c == '"') {
            emit(PUSH, 0, new CellValue(readText(null)), start);
        } else if (c >= '0' && c <= '9' || c == FormatSymbols.decimalSeparator) {
            emit(PUSH, 0, readNumber(), start);
        } else if (isWordStart(c)) {
            parseWord();
        } else {
            throw error(new SyntaxErrorException(), pos);
        }
    }

    private CellValue readNumber() throws BaseAppException {
        int start = pos;
        ParsePosition position = new ParsePosition(pos);
        try {
            int integer = NumberFormatter.parseRadixInteger(options, source, position);
            if (position.getIndex() > start) {
                pos = position.getIndex();
                return new CellValue(integer);
            }
            double real = NumberFormatter.parseDouble(source, position);
            if (position.getIndex() == start) {
                throw new InvalidNumberException();
            }
            pos = position.getIndex();
            return new CellValue(real);
        } catch (BaseAppException e) {
            throw error(e, start);
        }
    }

    /** Reads a quoted text ("" stands for one quote), noting the outer position of each character. */
    private String readText(Vector positions) throws BaseAppException {
        int start = pos;
        StringBuilder text = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= source.length()) {
                throw error(new SyntaxErrorException(), start);
            }
            char c = source.charAt(pos);
            if (c == '"') {
                if (pos + 1 < source.length() && source.charAt(pos + 1) == '"') {
                    pos++;
                } else {
                    break;
                }
            }
            if (positions != null) {
                positions.add(Integer.valueOf(place(pos)));
            }
            text.append(c);
            pos++;
        }
        if (positions != null) {
            positions.add(Integer.valueOf(place(pos)));
        }
        pos++;
        return text.toString();
    }

    /** A word: radix number, constant, function call, command or name. */
    private void parseWord() throws BaseAppException {
        int start = pos;
        while (pos < source.length() && isWordChar(source.charAt(pos))) {
            pos++;
        }
        String word = source.substring(start, pos);
        if (isRadixWord(word)) {
            pos = start;
            CellValue value = readNumber();
            if (pos != start + word.length()) {
                throw error(new InvalidNumberException(), start);
            }
            emit(PUSH, 0, value, start);
            return;
        }
        int k = indexOf(CONSTANTS, word);
        if (k >= 0) {
            if (next('(')) {
                pos++;
                expect(')');
            }
            if (k == 3) {
                emit(RANDOM, 0, null, start);
            } else {
                emit(PUSH, 0, k < 2 ? new CellValue(Math.PI) : k == 2 ? new CellValue(Math.E) : new CellValue(k == 4), start);
            }
            return;
        }
        k = indexOf(COMMANDS, word);
        if (k >= 0 && next('(')) {
            parseCommand(k, start);
            return;
        }
        if (indexOf(FUNCTIONS1, word) >= 0 || indexOf(FUNCTIONS2, word) >= 0) {
            parseCall(word, start);
            return;
        }
        if (k >= 0 || indexOf(WORDS, word) >= 0) {
            throw error(new SyntaxErrorException(), start);
        }
        if (next('(')) {
            throw error(new UnknownNameException(), start);
        }
        loadName(word, start);
    }

    private void parseCall(String name, int start) throws BaseAppException {
        expect('(');
        int count = 0;
        do {
            parseLevel(0);
            count++;
        } while (take(";"));
        expect(')');
        int k = count == 1 ? indexOf(FUNCTIONS1, name) : count == 2 ? indexOf(FUNCTIONS2, name) : -1;
        if (k < 0) {
            throw error(new SyntaxErrorException(), start);
        }
        if (count == 1) {
            emit(FUNCTION1, FUNCTION1_CODES[k], null, start);
        } else {
            emit(FUNCTION2, FUNCTION2_CODES[k], null, start);
        }
    }

    /**
     * solve("equation";var;guess;lower;upper), solve("equation";var;lower;upper), zero("f";a;b),
     * fmin("f";a;b), fmax("f";a;b), intersect("f";"g";a;b). The quoted expressions are compiled
     * here, with the command's variable (x, or var for solve) local to them.
     */
    private void parseCommand(int kind, int start) throws BaseAppException {
        expect('(');
        String[] texts = new String[kind == INTERSECT ? 2 : 1];
        Vector[] positions = new Vector[texts.length];
        for (int i = 0; i < texts.length; i++) {
            if (!next('"')) {
                throw error(new SyntaxErrorException(), pos);
            }
            positions[i] = new Vector();
            texts[i] = readText(positions[i]);
            expect(';');
        }
        String variable = "x";
        if (kind == SOLVE) {
            skip();
            int nameStart = pos;
            while (pos < source.length() && isWordChar(source.charAt(pos))) {
                pos++;
            }
            variable = source.substring(nameStart, pos);
            if (variable.length() == 0 || !isWordStart(variable.charAt(0)) || isReserved(variable)) {
                throw error(new SyntaxErrorException(), nameStart);
            }
            expect(';');
        }
        CharClass[] expressions = new CharClass[texts.length];
        for (int i = 0; i < texts.length; i++) {
            expressions[i] = new CharClass(options);
            expressions[i].top = top;
            expressions[i].enclosing = this;
            expressions[i].localName = variable;
            expressions[i].localItem = new NamedItem(variable, 0.0);
            int[] outer = new int[positions[i].size()];
            for (int j = 0; j < outer.length; j++) {
                outer[j] = ((Integer) positions[i].get(j)).intValue();
            }
            expressions[i].compile(texts[i], outer);
        }
        CharClass equation = expressions[0];
        if (kind == SOLVE && equation.kinds[equation.size - 1] == BINARY && equation.codes[equation.size - 1] == 16) {
            // an equation left = right is solved as left - right = 0
            equation.codes[equation.size - 1] = 6;
        }
        int count = 0;
        do {
            skip();
            if (next(';') || next(')')) {
                if (kind != SOLVE) {
                    throw error(new SyntaxErrorException(), pos);
                }
                emit(PUSH, 0, new CellValue(), pos);
            } else {
                parseLevel(0);
            }
            count++;
        } while (take(";"));
        expect(')');
        if (kind == SOLVE ? count < 2 || count > 3 : count != 2) {
            throw error(new SyntaxErrorException(), start);
        }
        emit(COMMAND, kind * 10 + count, expressions, start);
    }

    /** A name: the variable of an enclosing command, else an entry (bound from the variables given to parse). */
    private void loadName(String name, int start) {
        for (CharClass c = this; c != null; c = c.enclosing) {
            if (name.equals(c.localName)) {
                emit(LOAD, 0, c.localItem, start);
                return;
            }
        }
        NamedItem item = NamedItem.findByName(name, top.entries);
        if (item == null) {
            if (top.bindings != null) {
                item = NamedItem.findByName(name, top.bindings);
            }
            if (item == null) {
                item = new NamedItem(name);
            }
            top.entries.add(item);
            top.places.put(item, Integer.valueOf(place(start)));
        }
        emit(LOAD, 0, item, start);
    }

    // ---------------------------------------------------------------- running

    private void run(Stack stack) throws BaseAppException {
        for (int i = 0; i < size; i++) {
            try {
                switch (kinds[i]) {
                    case PUSH:
                        stack.push(new CellValue((CellValue) data[i]));
                        break;
                    case LOAD:
                        CellValue value = ((NamedItem) data[i]).getValue();
                        if (value == null || value.getType() == 0) {
                            throw new UnknownNameException();
                        }
                        stack.push(new CellValue(value));
                        break;
                    case BINARY:
                    case FUNCTION2:
                        StackEvaluator.applyOp(options, stack, codes[i], kinds[i] == BINARY);
                        check((CellValue) stack.peek());
                        break;
                    case UNARY:
                    case FUNCTION1:
                        OperationEvaluator.applyOperation(options, stack, codes[i], kinds[i] == UNARY);
                        check((CellValue) stack.peek());
                        break;
                    case RANDOM:
                        stack.push(new CellValue(RandomSupport.next()));
                        break;
                    default:
                        runCommand(stack, codes[i] / 10, codes[i] % 10, (CharClass[]) data[i]);
                        break;
                }
            } catch (BaseAppException e) {
                if (top.failPosition < 0) {
                    top.failPosition = at[i];
                }
                throw e;
            } catch (LookupFailureException e) {
                top.errorPosition = at[i];
                throw e;
            }
        }
    }

    /** A real result must be a number: NaN is a domain error, an infinity an overflow. */
    private static void check(CellValue value) throws BaseAppException {
        if (value.getType() == 3) {
            double d = value.getValue();
            if (Double.isNaN(d)) {
                throw new ArgumentOutOfRangeException();
            }
            if (Double.isInfinite(d)) {
                throw new ResultOutOfRangeException();
            }
        }
    }

    private void runCommand(Stack stack, int kind, int count, CharClass[] f) throws BaseAppException {
        double[] args = new double[count];
        for (int j = count - 1; j >= 0; j--) {
            CellValue arg = (CellValue) stack.pop();
            args[j] = arg.getType() == 0 ? Double.NaN : arg.getValue();
        }
        top.evaluations = 0;
        top.expected = 1L << 20;
        double result;
        switch (kind) {
            case SOLVE:
                double guess = count == 3 ? args[0] : Double.NaN;
                double lower = args[count - 2];
                double upper = args[count - 1];
                result = solve(f[0], guess, Double.isNaN(lower) ? Double.NEGATIVE_INFINITY : lower,
                        Double.isNaN(upper) ? Double.POSITIVE_INFINITY : upper);
                break;
            case ZERO:
            case INTERSECT:
                result = findZero(f, bounded(args[0]), bounded(args[1]));
                break;
            default:
                result = extremum(f[0], bounded(args[0]), bounded(args[1]), kind == FMAX);
                break;
        }
        stack.push(new CellValue(result));
    }

    private static double bounded(double bound) throws BaseAppException {
        if (Double.isNaN(bound) || Double.isInfinite(bound)) {
            throw new ArgumentOutOfRangeException();
        }
        return bound;
    }

    /**
     * The value of f (or of f[0] - f[1]) at x; NaN where it is not defined (division by zero, domain,
     * overflow). Other errors stop the command. Polls the progress reporter.
     */
    private double sample(CharClass[] f, double x) throws BaseAppException {
        long n = ++top.evaluations;
        if ((n & 255) == 0) {
            Messages reporter = top.backgroundProgress != null ? top.backgroundProgress : top.progress;
            if (reporter != null) {
                reporter.report(n, top.expected);
            }
        }
        try {
            double y = f[0].valueAt(x);
            if (f.length > 1) {
                y -= f[1].valueAt(x);
            }
            return Double.isInfinite(y) ? Double.NaN : y;
        } catch (DivisionByZeroException | ArgumentOutOfRangeException | ResultOutOfRangeException e) {
            top.failPosition = -1;
            return Double.NaN;
        }
    }

    /** Runs this command expression with its variable set to x. */
    private double valueAt(double x) throws BaseAppException {
        localItem.getValue().setValue(x);
        Stack stack = new Stack();
        run(stack);
        return ((CellValue) stack.pop()).getValue();
    }

    /** Solves from a guess (secant steps), else searches the bounds for a sign change. */
    private double solve(CharClass equation, double guess, double lower, double upper) throws BaseAppException {
        CharClass[] f = {equation};
        if (lower > upper) {
            double t = lower;
            lower = upper;
            upper = t;
        }
        boolean bounded = !Double.isInfinite(lower) && !Double.isInfinite(upper);
        if (Double.isNaN(guess)) {
            if (bounded) {
                return findZero(f, lower, upper);
            }
            guess = !Double.isInfinite(lower) ? lower : !Double.isInfinite(upper) ? upper : 0.0;
        }
        double x = secant(f, guess);
        if (!Double.isNaN(x) && x >= lower && x <= upper) {
            return x;
        }
        if (bounded) {
            return findZero(f, lower, upper);
        }
        return expand(f, Math.max(lower, Math.min(upper, guess)), lower, upper);
    }

    /** Secant steps from a guess; NaN when they do not reach a zero. */
    private double secant(CharClass[] f, double x0) throws BaseAppException {
        double f0 = sample(f, x0);
        if (f0 == 0.0) {
            return x0;
        }
        double scale = Math.max(1.0, Math.abs(f0));
        double x1 = x0 + 1e-4 * Math.max(1.0, Math.abs(x0));
        double f1 = sample(f, x1);
        for (int k = 0; k < 100 && !Double.isNaN(f0) && !Double.isNaN(f1) && f1 != 0.0; k++) {
            double x2 = x1 - f1 * (x1 - x0) / (f1 - f0);
            if (Double.isNaN(x2) || Double.isInfinite(x2)) {
                return Double.NaN;
            }
            x0 = x1;
            f0 = f1;
            x1 = x2;
            f1 = sample(f, x1);
            if (Math.abs(x1 - x0) <= 1e-15 * Math.max(1.0, Math.abs(x1))) {
                break;
            }
        }
        return !Double.isNaN(f1) && Math.abs(f1) <= 1e-9 * scale ? x1 : Double.NaN;
    }

    /** Steps outward from x0 in growing steps, within the bounds, until the sign changes. */
    private double expand(CharClass[] f, double x0, double lower, double upper) throws BaseAppException {
        double y0 = sample(f, x0);
        if (y0 == 0.0) {
            return x0;
        }
        double left = x0;
        double fLeft = y0;
        double right = x0;
        double fRight = y0;
        for (double step = 1e-3 * Math.max(1.0, Math.abs(x0)); step < 1e300 && (left > lower || right < upper); step *= 2) {
            if (left > lower) {
                double x = Math.max(lower, x0 - step);
                double y = sample(f, x);
                double z = bracket(f, x, y, left, fLeft);
                if (!Double.isNaN(z)) {
                    return z;
                }
                left = x;
                fLeft = y;
            }
            if (right < upper) {
                double x = Math.min(upper, x0 + step);
                double y = sample(f, x);
                double z = bracket(f, right, fRight, x, y);
                if (!Double.isNaN(z)) {
                    return z;
                }
                right = x;
                fRight = y;
            }
        }
        throw new NoSolutionException();
    }

    /**
     * Looks for a zero of f in [a;b]: a scan on ever finer grids (2, 4, 8 ... 2^LEVELS
     * subintervals) until the sign changes, then bisection. A zero where f only touches the axis
     * is taken from the smallest value the scan met. This can take seconds; it reports progress.
     */
    private double findZero(CharClass[] f, double a, double b) throws BaseAppException {
        if (a > b) {
            double t = a;
            a = b;
            b = t;
        }
        top.expected = 2L << LEVELS;
        double best = Double.NaN;
        double bestValue = Double.POSITIVE_INFINITY;
        for (int level = 0; level <= LEVELS; level++) {
            long n = 1L << level;
            double h = (b - a) / n;
            double left = a;
            double fLeft = sample(f, a);
            if (fLeft == 0.0) {
                return a;
            }
            for (long j = 1; j <= n; j++) {
                double right = j == n ? b : a + j * h;
                double fRight = sample(f, right);
                if (fRight == 0.0) {
                    return right;
                }
                if (Math.abs(fRight) < bestValue) {
                    bestValue = Math.abs(fRight);
                    best = right;
                }
                double z = bracket(f, left, fLeft, right, fRight);
                if (!Double.isNaN(z)) {
                    return z;
                }
                left = right;
                fLeft = fRight;
            }
            if (level >= 10 && !Double.isNaN(best)) {
                // where the graph only touches the axis, the smallest |f| near the best point is
                // zero compared with the values around it
                double x = minimum(f, Math.max(a, best - h), Math.min(b, best + h), 0);
                double unit = h * 1e-6;
                double rounded = Math.rint(x / unit) * unit;
                if (weight(f, rounded, 0) <= weight(f, x, 0)) {
                    x = rounded;
                }
                double around = Math.max(weight(f, x - h, 0), weight(f, x + h, 0));
                if (weight(f, x, 0) <= 1e-9 * around && around < Double.POSITIVE_INFINITY) {
                    return x;
                }
            }
            if (a + h / 2 == a || b - h / 2 == b) {
                break;
            }
        }
        throw new NoSolutionException();
    }

    /** Bisects [a;b] when f changes sign there; NaN when it does not or the change is a pole. */
    private double bracket(CharClass[] f, double a, double fa, double b, double fb) throws BaseAppException {
        if (Double.isNaN(fa) || Double.isNaN(fb) || (fa < 0) == (fb < 0)) {
            return Double.NaN;
        }
        if (fb == 0.0) {
            return b;
        }
        double scale = Math.max(Math.abs(fa), Math.abs(fb));
        if (a > b) {
            double t = a;
            a = b;
            b = t;
            t = fa;
            fa = fb;
            fb = t;
        }
        while (true) {
            double m = a + (b - a) / 2;
            if (m <= a || m >= b) {
                break;
            }
            double fm = sample(f, m);
            if (Double.isNaN(fm)) {
                return Double.NaN;
            }
            if (fm == 0.0) {
                return m;
            }
            if ((fm < 0) == (fa < 0)) {
                a = m;
                fa = fm;
            } else {
                b = m;
                fb = fm;
            }
        }
        double x = Math.abs(fa) <= Math.abs(fb) ? a : b;
        return Math.min(Math.abs(fa), Math.abs(fb)) <= 1e-6 * Math.max(1.0, scale) ? x : Double.NaN;
    }

    /** The x of the minimum (or maximum) of f inside [a;b]; an error when it lies on a bound. */
    private double extremum(CharClass f, double a, double b, boolean maximum) throws BaseAppException {
        if (a > b) {
            double t = a;
            a = b;
            b = t;
        }
        CharClass[] g = {f};
        int n = 4096;
        top.expected = n;
        double h = (b - a) / n;
        int best = -1;
        double bestValue = Double.POSITIVE_INFINITY;
        for (int j = 0; j <= n; j++) {
            double y = sample(g, j == n ? b : a + j * h);
            if (maximum) {
                y = -y;
            }
            if (y < bestValue) {
                bestValue = y;
                best = j;
            }
        }
        if (best <= 0 || best >= n) {
            throw new NoSolutionException();
        }
        int sign = maximum ? -1 : 1;
        double x = minimum(g, a + (best - 1) * h, a + (best + 1) * h, sign);
        // sharpen: where the slope (central difference) changes sign from - to +
        double d = Math.min(0.05 * h, 1e-4 * Math.max(1.0, Math.abs(x)));
        double lo = Math.max(a, x - h);
        double hi = Math.min(b, x + h);
        if (slope(g, lo, d, sign) < 0.0 && slope(g, hi, d, sign) > 0.0) {
            for (int k = 0; k < 200; k++) {
                double m = lo + (hi - lo) / 2;
                if (m <= lo || m >= hi) {
                    break;
                }
                double s = slope(g, m, d, sign);
                if (Double.isNaN(s)) {
                    return x;
                }
                if (s < 0.0) {
                    lo = m;
                } else {
                    hi = m;
                }
            }
            x = lo + (hi - lo) / 2;
        }
        return x;
    }

    /** The sign of the slope of sign*f at x (five-point difference). */
    private double slope(CharClass[] f, double x, double d, int sign) throws BaseAppException {
        return sign * (sample(f, x - 2 * d) - sample(f, x + 2 * d) + 8 * (sample(f, x + d) - sample(f, x - d)));
    }

    /**
     * Golden-section search for the smallest sign*f (sign 0: the smallest |f|) in [a;b].
     */
    private double minimum(CharClass[] f, double a, double b, int sign) throws BaseAppException {
        final double r = (Math.sqrt(5.0) - 1) / 2;
        double c = b - r * (b - a);
        double d = a + r * (b - a);
        double fc = weight(f, c, sign);
        double fd = weight(f, d, sign);
        for (int k = 0; k < 200 && c < d; k++) {
            if (fc <= fd) {
                b = d;
                d = c;
                fd = fc;
                c = b - r * (b - a);
                fc = weight(f, c, sign);
            } else {
                a = c;
                c = d;
                fc = fd;
                d = a + r * (b - a);
                fd = weight(f, d, sign);
            }
        }
        return fc <= fd ? c : d;
    }

    private double weight(CharClass[] f, double x, int sign) throws BaseAppException {
        double y = sample(f, x);
        if (Double.isNaN(y)) {
            return Double.POSITIVE_INFINITY;
        }
        return sign == 0 ? Math.abs(y) : sign * y;
    }
}
