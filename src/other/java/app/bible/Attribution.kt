/*
 * Holds a resource's publisher entry with its credit and source text.
 */
package app.bible

class Attribution(
  val publisher: ResourceEntry?,
  val credit: String,
  val source: String
)
