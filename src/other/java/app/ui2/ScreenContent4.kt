/*
 * A composable callable object that packs three different screens behind one set of untyped slots,
 * with each secondary constructor fixing a mode number and storing its arguments in those shared
 * slots. Invoking it casts the slots back to the types that constructor accepted and renders the
 * matching screen: a labelled topic preview with a button, a state-dependent panel under a back
 * scaffold, or a chapter button. A slot's meaning depends on the mode, so it must be read with the
 * types of the constructor that filled it.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.Topic
import app.db.SecondaryContentPanel
import app.panels.ScreenContentPanel

// arg1 selects which of the three contents this instance renders
class ScreenContent4 private constructor(
  private val arg1: Int,
  private val arg2: BibleViewModel,
  private val listener: Any?,
  private val value1: Any?,
  private val value2: Any?,
  private val name: Any?,
  private val stateList: Any?
) {
  /**
   * Mode 2; listener comes last here but is passed first to the primary constructor, so parameter
   * order differs from slot order.
   */
  constructor(
    arg2: BibleViewModel,
    value1: List<*>,
    value2: MutableState<*>,
    name: MutableState<*>,
    stateList: MutableState<*>,
    listener: MutableState<*>
  ) : this(2, arg2, listener, value1, value2, name, stateList)

  /**
   * Mode 1; the three functions fill the listener, value1 and value2 slots, and only value2 takes
   * an argument.
   */
  constructor(
    arg2: BibleViewModel,
    listener: () -> Unit,
    value1: () -> Unit,
    value2: (Any?) -> Unit,
    name: MutableState<*>,
    stateList: MutableState<*>
  ) : this(1, arg2, listener, value1, value2, name, stateList)

  /**
   * Mode 0; stateList stays untyped and goes to the search action unchanged.
   */
  constructor(
    value1: String,
    value2: String,
    name: Topic,
    arg2: BibleViewModel,
    stateList: Any?,
    listener: () -> Unit
  ) : this(0, arg2, listener, value1, value2, name, stateList)

  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke() {
    // Any mode other than 0 or 1 falls to the last branch, which is the branch mode 2 reaches.
    when (arg1) {
      0 -> {
        val arg2 = arg2
        val listener = listener as () -> Unit
        val value1 = value1 as String
        val value2 = value2 as String
        val name = name as Topic
        val stateList = stateList
        Column(modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 4.dp, bottom = 4.dp)) {
          Text(
            value1,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
          )
          // The preview stops at four lines and ends with an ellipsis when longer.
          Text(
            value2,
            modifier = Modifier.padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = MaterialTheme.typography.bodyMedium
          )
          // The button has empty content and shows no label; its action is rebuilt when the topic,
          // model, state list or listener changes.
          TextButton(onClick = remember(name, arg2, stateList, listener) {
            SearchActionKey(name, arg2, stateList, listener, 1)
          }, content = {})
        }
      }
      1 -> {
        val arg2 = arg2
        val name = name as MutableState<*>
        // Position 0 of the model's state gives ScreenContentPanel, 1 draws nothing, 2 gives
        // SecondaryContentPanel, and any other position throws.
        when (arg2.state.ordinal) {
          // The key-less remember calls keep each action for the life of this call site.
          0 -> ScreenContentPanel(
            arg2,
            remember { StateAction(name, 25) },
            remember { StateAction(name, 26) },
            listener as () -> Unit,
            remember { StateAction(name, 27) },
            remember { StateAction(stateList as MutableState<*>, 28) },
            remember { StateAction(name, 29) }
          )
          1 -> {}
          2 -> SecondaryContentPanel(
            arg2,
            remember { StateChange(name, 0) },
            remember { StateChange(name, 1) },
            value1 as () -> Unit,
            value2 as (Any?) -> Unit,
            remember { StateChange(name, 2) }
          )
          else -> throw NoWhenBranchMatchedException()
        }
        // The back scaffold is composed after the panel in every state, including the empty one.
        ScaffoldWithBack(true, remember(arg2) {
          ScreenInvoker2(arg2, 18)
        })
      }
      else -> {
        val arg2 = arg2
        val listener = listener as MutableState<*>
        val value1 = value1 as List<*>
        val value2 = value2 as MutableState<*>
        val name = name as MutableState<*>
        val stateList = stateList as MutableState<*>
        // listener is not a remember key, so a new listener alone keeps the earlier action.
        TextButton(onClick = remember(arg2, value1, value2, name, stateList) {
          ChapterAction(arg2, value1, listener, value2, name, stateList, 2)
        }, content = {})
      }
    }
  }
}
