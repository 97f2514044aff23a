package scarsupport;

/**
 * Told when a SCAR ad cannot be loaded or shown (the messages come from {@link ScarErrorFactory}).
 */
public interface ErrorHandler {
  /**
   * Gets a readable message that names the placement, not a code.
   */
  void handleError(String error);
}
