/*
 * Handles a consumed value in one of thirty ways picked by an index, using a target object fixed
 * at construction. Indexes 0 to 24 cast the target to ToolBlockFunction, WebSearchFunction or
 * ResultDeserializerFunction and pass it, with the value, to a static model-class method. Higher
 * indexes act on the target directly: adding to a map or list, running a visitor, or rewriting a
 * map entry. The target is held as a plain Object, so each branch's cast is the only check that
 * index and target agree.
 */
package app.dispatch2;

import com.anthropic.models.messages.WebFetchTool20260309;
import com.anthropic.models.messages.WebFetchTool20260318;
import com.anthropic.models.messages.WebFetchToolResultBlockParam;
import com.anthropic.models.messages.WebFetchUrlSources;
import com.anthropic.models.messages.WebSearchTool20250305;
import com.anthropic.models.messages.WebSearchTool20260209;
import com.anthropic.models.messages.WebSearchTool20260318;
import com.anthropic.models.messages.WebSearchToolResultBlockParam;

import elements.Element;
import fields.FieldInfo;
import items.ListItem;
import lists.ListHolder;
import targets.Target;
import transforms.ValueTransformer;
import visitors.Visitor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import keys.Key;
import keys.KeySource;

/** Handles a consumed value in one of several ways, chosen by index. */
public final class WebFetchConsumer implements Consumer {

    /**
     * Its class depends on the index: a function object for 0 to 24, a LinkedHashMap for 25, a
     * ListHolder for 26, a Target for 27, a KeySource for 28, and a ValueTransformer for the
     * default.
     */
    public final Object target;

    public final int index;

    public WebFetchConsumer(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int index = this.index;
        switch (index) {
            case 0: {
                WebFetchTool20260309.h(((ToolBlockFunction) target), value);
                break;
            }
            case 1: {
                WebFetchTool20260309.g(((ToolBlockFunction) target), value);
                break;
            }
            case 2: {
                WebFetchTool20260309.b(((ToolBlockFunction) target), value);
                break;
            }
            // The cast can change even within one model class: WebFetchTool20260318 expects a
            // WebSearchFunction at 3, 6 and 7 but a ToolBlockFunction at 4 and 5.
            case 3: {
                WebFetchTool20260318.c(((WebSearchFunction) target), value);
                break;
            }
            case 4: {
                WebFetchTool20260318.h(((ToolBlockFunction) target), value);
                break;
            }
            case 5: {
                WebFetchTool20260318.f(((ToolBlockFunction) target), value);
                break;
            }
            case 6: {
                WebFetchTool20260318.d(((WebSearchFunction) target), value);
                break;
            }
            case 7: {
                WebFetchTool20260318.i(((WebSearchFunction) target), value);
                break;
            }
            case 8: {
                WebFetchToolResultBlockParam.d(((WebSearchFunction) target), value);
                break;
            }
            case 9: {
                WebFetchToolResultBlockParam.c(((WebSearchFunction) target), value);
                break;
            }
            case 10: {
                WebFetchUrlSources.d(((WebSearchFunction) target), value);
                break;
            }
            case 11: {
                WebFetchUrlSources.a(((WebSearchFunction) target), value);
                break;
            }
            case 12: {
                WebFetchUrlSources.f(((WebSearchFunction) target), value);
                break;
            }
            case 13: {
                WebSearchTool20250305.g(((WebSearchFunction) target), value);
                break;
            }
            case 14: {
                WebSearchTool20250305.a(((WebSearchFunction) target), value);
                break;
            }
            case 15: {
                WebSearchTool20250305.d(((WebSearchFunction) target), value);
                break;
            }
            case 16: {
                WebSearchTool20260209.a(((WebSearchFunction) target), value);
                break;
            }
            case 17: {
                WebSearchTool20260209.f(((WebSearchFunction) target), value);
                break;
            }
            case 18: {
                WebSearchTool20260209.d(((WebSearchFunction) target), value);
                break;
            }
            case 19: {
                WebSearchTool20260318.g(((WebSearchFunction) target), value);
                break;
            }
            case 20: {
                WebSearchTool20260318.i(((WebSearchFunction) target), value);
                break;
            }
            case 21: {
                WebSearchTool20260318.d(((WebSearchFunction) target), value);
                break;
            }
            case 22: {
                WebSearchTool20260318.b(((WebSearchFunction) target), value);
                break;
            }
            // Only indexes 23 and 24 expect a ResultDeserializerFunction target.
            case 23: {
                WebSearchToolResultBlockParam.c(((ResultDeserializerFunction) target), value);
                break;
            }
            case 24: {
                WebSearchToolResultBlockParam.e(((ResultDeserializerFunction) target), value);
                break;
            }
            case 25: {
                // Adding a key that is already present keeps its original place in the
                // LinkedHashMap's iteration order, so the order reflects first arrival.
                Key key = ((Key) value);
                ((LinkedHashMap) target).put(key, "");
                break;
            }
            case 26: {
                // The target must be a ListHolder whose items is an ArrayList, and the element
                // must be a ListItem; any failed cast throws ClassCastException before anything is
                // added.
                Element element = ((Element) value);
                ((ArrayList) ((ListHolder) target).items).add(((ListItem) element));
                break;
            }
            case 27: {
                // The roles reverse here: the consumed value is the visitor, and the held target
                // is what it visits.
                Visitor visitor = ((Visitor) value);
                visitor.visit(((Target) target));
                break;
            }
            case 28: {
                // Null-checks the source, then always fails.
                if ((value == null)) {
                    KeySource source = ((KeySource) target);
                    source.getClass();
                    throw null;
                } else {
                    throw new ClassCastException();
                }
            }
            // Rewrites a map entry's String value in place through the transformer's mapper; for
            // example, entry k="a" with an upper-casing mapper becomes k="A". The entry must
            // support setValue.
            default: {
                Map.Entry entry = ((Map.Entry) value);
                ValueTransformer transformer = ((ValueTransformer) target);
                // Calling getClass() works as a null check: a null target throws
                // NullPointerException before the entry is read.
                transformer.getClass();
                // A current value that is not a String throws ClassCastException, and so does a
                // mapper result that is not a String.
                String current = (String) entry.getValue();
                entry.setValue((String) transformer.mapper.apply(current));
            }
        }
    }

    /**
     * Fixes the index at 28 so accept always takes that branch, and stores the source as the
     * target.
     */
    public WebFetchConsumer(KeySource target, ListItem item, FieldInfo field) {
        this.index = 28;
        this.target = target;
    }

}
