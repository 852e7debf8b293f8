/*
 * Pairs a reader page with start and end positions held as Long values.
 */
package app.verse

class PageRange(val page: ReaderPage, val start: Long, val end: Long)
