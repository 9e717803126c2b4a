package unnamed;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Progress reporter of a long computation. Its first report creates a ProgressDialog, which shows
 * itself when the computation lasts; reports post the progress to it, and once its Cancel button
 * is pressed the next report throws LookupFailureException, which stops the computation.
 */
public class Messages {
    /** The dialog, created by the first report. */
    public ProgressDialog progressDialog;
    /** The last progress posted, in percent. */
    int progress;

    private static final int[] FLAGS = new int[1];

    private final Component component;
    private final Object content;
    private long posted;

    /**
     * @param component the component the dialog is shown over
     * @param content   what is computed, shown in the dialog
     */
    public Messages(Component component, Object content) {
        this.component = component;
        this.content = content;
    }

    /** Guard: normally non-null. */
    public static int[] getFlags() {
        return FLAGS;
    }

    /**
     * Reports that {@code done} of about {@code total} steps are done.
     *
     * @throws LookupFailureException when the user cancelled
     */
    void report(long done, long total) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(component, content, "", 0, 100);
        }
        if (progressDialog.isCancelled()) {
            throw new LookupFailureException();
        }
        long now = System.currentTimeMillis();
        if (now - posted >= 200) {
            posted = now;
            progress = (int) Math.min(99, done * 100 / Math.max(1, total));
            SwingUtilities.invokeLater(new ProgressNotifier(this, progress + " %"));
        }
    }

    /** Closes the dialog (on the event thread, when the computation is over). */
    public void finish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** Forgets the progress, so the next computation starts afresh. */
    public void reset() {
        finish();
        progressDialog = null;
        progress = 0;
        posted = 0;
    }
}
