/*
 * Carries an export target file, a PDF flag and an optional layer.
 */
package app.ui2

import app.io.PickedFile

data class ExportRequest(val uri: PickedFile, val pdf: Boolean, val layer: Long?)
