package app.task;

import app.util.Transform;

/**
 * Holds a start, an end and a callback.
 */
public final class Range {

  /**
   * The start value of this range.
   */
  public final int start;

  /**
   * The end value of this range.
   */
  public final int end;

  /**
   * The callback function associated with this range.
   */
  public final Transform callback;

  /**
   * Constructs an instance based on the given values.
   */
  public Range(int start, int end, Transform callback) {
    // Values are stored as given, with no check that start is at most end and nothing rejecting a
    // null callback.
    this.start = start;
    this.end = end;
    this.callback = callback;
  }
}
