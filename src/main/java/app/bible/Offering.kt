/*
 * Holds one offering's descriptive text fields and its reading links as an immutable value.
 */
package app.bible

data class Offering(
	val section: String,
	val name: String,
	val hebrew: String,
	val offered: String,
	val why: String,
	val how: String,
	val christ: String,
	val read: List<ReadLink>,
	val picture: String,
	val az: String,
	val feast: String,
)
