/*
 * Runs one of two database writes, chosen by which public constructor built it. The (viewModel,
 * selectedColor, editingLabel) form stores a color's label in meanings: a blank label deletes that
 * color's rows, otherwise the trimmed label is inserted with the color. The (viewModel,
 * editingLabel, selectedColor) form writes to reading_days for the day passed as the label, using
 * the Int as the seconds.
 */
package app.ui2

import app.io.RowValues

class SaveDayOrColor private constructor(
    private val step: Int,
    private val viewModel: BibleViewModel,
    private val selectedColor: Int,
    private val editingLabel: String
) : () -> Unit {

    /**
     * Only the argument order tells the two constructors apart: passing the Int before the String
     * selects the meanings write.
     */
    constructor(viewModel: BibleViewModel, selectedColor: Int, editingLabel: String) :
        this(1, viewModel, selectedColor, editingLabel)

    constructor(viewModel: BibleViewModel, editingLabel: String, selectedColor: Int) :
        this(0, viewModel, selectedColor, editingLabel)

    override fun invoke() {
        when (step) {
            0 -> {
                // Adds the study seconds to the local row of the given day
                val dev = selectedColor
                val accentColor = editingLabel
                val db = viewModel.database
                val insertArgs = arrayOf(accentColor)
                val sqlDb = db.open()
                // Creates the day's row under an empty dev with zero totals if it is absent, so
                // the UPDATE below has a row to add to.
                sqlDb.execSqlWithArgs("INSERT OR IGNORE INTO reading_days VALUES('', ?, 0, 0)", insertArgs)
                val updateArgs = arrayOf<Any?>(dev, accentColor)
                sqlDb.execSqlWithArgs("UPDATE reading_days SET study_s = study_s + ? WHERE dev = '' AND day = ?", updateArgs)
            }
            else -> {
                val personCode = selectedColor
                val displayChannel = editingLabel
                val studySource = viewModel.database
                if (displayChannel.isBlank()) {
                    val sqlDb = studySource.open()
                    val table = "meanings"
                    val whereClause = "color = ?"
                    val whereArgs = arrayOf(personCode.toString())
                    sqlDb.deleteRows(table, whereClause, whereArgs)
                    Unit
                } else {
                    val sqlDb = studySource.open()
                    val table = "meanings"
                    val values = RowValues(5, false)
                    values.map["color"] = personCode.toLong()
                    values.putString("label", displayChannel.trim())
                    sqlDb.insertRow(table, values)
                    Unit
                }
            }
        }
    }
}
