package app.layout;

/**
 * Base for an operation over a range of a character sequence.
 */
public abstract class Measurer {

  /**
   * The level associated with this entity.
   */
  public final Integer level;

  /**
   * The tag associated with this entity.
   */
  public final String tag;

  /**
   * Both values are stored as given; level is a boxed Integer, so a null level is accepted and
   * kept.
   */
  public Measurer(Integer level, String tag) {
    this.level = level;
    this.tag = tag;
  }

  /**
   * Evaluates the given range of the text and returns an error descriptor.
   */
  public abstract ErrorDescriptor measure(Link link, CharSequence arena, int offset,
      int endOffset);
}
