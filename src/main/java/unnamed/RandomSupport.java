package unnamed;

import java.util.Random;

/** The random numbers of the constant rand. */
class RandomSupport {
    private static Random random = new Random();

    /** The next random number, 0 <= r < 1. */
    static double next() {
        return random.nextDouble();
    }

    /** Starts a new random sequence. */
    static void reset() {
        random = new Random();
    }
}
