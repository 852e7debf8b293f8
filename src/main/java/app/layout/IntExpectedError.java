package app.layout;

/**
 * Error reported when an integer value was expected.
 */
public final class IntExpectedError implements ErrorDescriptor {

  /**
   * The class holds no state, so this one shared instance serves every use.
   */
  public static final IntExpectedError instance = new IntExpectedError();

  @Override
  public final String message() {
    return "expected an Int value";
  }
}
