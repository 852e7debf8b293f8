package app.layout;

/**
 * A function of two arguments.
 */
public interface BinaryFunction {
  /**
   * Applies this function to the given arguments.
   */
  Object apply(Object first, Object second);
}
