package unnamed;

/**
 * Reads the owner's progress when run, not when built, and passes it with the stored message to
 * the owner's progressDialog.update.
 */
class ProgressNotifier implements Runnable
{
  final Messages owner;
  private final String message;

  ProgressNotifier(Messages owner, String message)
  {
    this.owner = owner; this.message = message;
  }

  @Override
  public void run()
  {
    this.owner.progressDialog.update(this.owner.progress, this.message);
  }
}
