package app.layout;

/**
 * Evaluates a character sequence at a position.
 */
public interface Searcher {

  /**
   * Evaluates the text at the given position.
   */
  Object search(Link link, CharSequence suffix, int position);
}
