package app.layout;

/**
 * Describes an error by its message.
 */
public interface ErrorDescriptor {

  /**
   * Human-readable text of the error, such as a fixed message.
   */
  String message();
}
