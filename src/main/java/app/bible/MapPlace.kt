/*
 * Pairs a place name with Float coordinates held in lat and lon.
 */
package app.bible

data class MapPlace(val name: String, val lat: Float, val lon: Float)
