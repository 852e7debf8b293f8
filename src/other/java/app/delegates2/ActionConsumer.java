/*
 * Routes one accepted value to one of thirty actions, picked by the int fixed at construction, and
 * pairs it with a stored target whose required type depends on that int. Kinds 0–24 cast the
 * target to ValueMapper, DeserializerFunction or ParamDeserializerFunction from this package and
 * hand it, with the value, to static helpers on SDK message model classes. Kinds 25–27 and the
 * default work directly on a map, a list, a builder or a map entry. Nothing checks that kind and
 * target match when the object is built, so a mismatch only shows as a ClassCastException inside
 * accept.
 */
package app.delegates2;

import com.anthropic.models.messages.WebFetchTool20260309;
import com.anthropic.models.messages.WebFetchTool20260318;
import com.anthropic.models.messages.WebFetchToolResultBlockParam;
import com.anthropic.models.messages.WebFetchUrlSources;
import com.anthropic.models.messages.WebSearchTool20250305;
import com.anthropic.models.messages.WebSearchTool20260209;
import com.anthropic.models.messages.WebSearchTool20260318;
import com.anthropic.models.messages.WebSearchToolResultBlockParam;

import app.response.ResponseItem;

import app.config.ConfigHolder;

import app.io.DocumentStore;
import app.naming.MappedResolver;
import app.schema.resolve.Extension;
import app.ui.scope.ClientContext;
import app.ui.scope.KeyItem;
import app.builder.Builder;
import app.content.ContentItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

// Handles the accepted value with the stored target, using the action selected by kind.
public final class ActionConsumer implements Consumer {
    /**
     * Values 0–28 have their own case, and every other value, negatives included, takes the
     * default map-entry branch.
     */
    public final int kind;
    /**
     * Its required runtime type follows from kind: for example, kind 8 needs a
     * DeserializerFunction and kind 26 needs a DocumentStore whose cache is an ArrayList.
     */
    public final Object target;
    /**
     * Takes the target first and the kind second, the opposite order to TypeVisitorConsumer.
     */
    public ActionConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
    /**
     * Fixes kind at 28 and uses the client context as target, so every accept call on an instance
     * built here throws.
     */
    public ActionConsumer(ClientContext clientContext, ResponseItem responseItem, ConfigHolder configHolder) {
        this.kind = 28;
        this.target = clientContext;
    }
    @Override
    public final void accept(Object obj) {
        ContentItem contentItem;
        switch (this.kind) {
            // Kinds 0–7 require a ValueMapper target: 0–2 go to WebFetchTool20260309 and 3–7 go to
            // WebFetchTool20260318.
            case 0:
                WebFetchTool20260309.h((ValueMapper) this.target, obj);
                return;
            case 1:
                WebFetchTool20260309.g((ValueMapper) this.target, obj);
                return;
            case 2:
                WebFetchTool20260309.b((ValueMapper) this.target, obj);
                return;
            case 3:
                WebFetchTool20260318.c((ValueMapper) this.target, obj);
                return;
            case 4:
                WebFetchTool20260318.h((ValueMapper) this.target, obj);
                return;
            case 5:
                WebFetchTool20260318.f((ValueMapper) this.target, obj);
                return;
            case 6:
                WebFetchTool20260318.d((ValueMapper) this.target, obj);
                return;
            case 7:
                WebFetchTool20260318.i((ValueMapper) this.target, obj);
                return;
            // Kinds 8–22 require a DeserializerFunction target and are spread over the
            // result-block param, URL-source and three web-search tool classes.
            case 8:
                WebFetchToolResultBlockParam.d((DeserializerFunction) this.target, obj);
                return;
            case 9:
                WebFetchToolResultBlockParam.c((DeserializerFunction) this.target, obj);
                return;
            case 10:
                WebFetchUrlSources.d((DeserializerFunction) this.target, obj);
                return;
            case 11:
                WebFetchUrlSources.a((DeserializerFunction) this.target, obj);
                return;
            case 12:
                WebFetchUrlSources.f((DeserializerFunction) this.target, obj);
                return;
            case 13:
                WebSearchTool20250305.g((DeserializerFunction) this.target, obj);
                return;
            case 14:
                WebSearchTool20250305.a((DeserializerFunction) this.target, obj);
                return;
            case 15:
                WebSearchTool20250305.d((DeserializerFunction) this.target, obj);
                return;
            case 16:
                WebSearchTool20260209.a((DeserializerFunction) this.target, obj);
                return;
            case 17:
                WebSearchTool20260209.f((DeserializerFunction) this.target, obj);
                return;
            case 18:
                WebSearchTool20260209.d((DeserializerFunction) this.target, obj);
                return;
            case 19:
                WebSearchTool20260318.g((DeserializerFunction) this.target, obj);
                return;
            case 20:
                WebSearchTool20260318.i((DeserializerFunction) this.target, obj);
                return;
            case 21:
                WebSearchTool20260318.d((DeserializerFunction) this.target, obj);
                return;
            case 22:
                WebSearchTool20260318.b((DeserializerFunction) this.target, obj);
                return;
            // Kinds 23–24 require a ParamDeserializerFunction target.
            case 23:
                WebSearchToolResultBlockParam.c((ParamDeserializerFunction) this.target, obj);
                return;
            case 24:
                WebSearchToolResultBlockParam.e((ParamDeserializerFunction) this.target, obj);
                return;
            // Records the key with an empty string value, so the map works as an ordered set of
            // keys. A key already present is overwritten with the same empty value and, in an
            // insertion-ordered LinkedHashMap, keeps its first position.
            case 25:
                ((LinkedHashMap) this.target).put((KeyItem) obj, "");
                return;
            // The value must really be a ResponseItem even though it is first typed as
            // ContentItem, or the cast throws ClassCastException. Each call appends to the end of
            // the store's cache list, so a repeated value is stored again.
            case 26:
                contentItem = (ContentItem) obj;
                ((ArrayList) ((DocumentStore) this.target).cache).add((ResponseItem) contentItem);
                return;
            // Roles are reversed here: the accepted value is the actor, and the stored Builder is
            // the argument it acts on.
            case 27:
                ((Extension) obj).apply((Builder) this.target);
                return;
            // No path through this case returns normally.
            case 28:
                // A null value fails on the target; any other value is rejected as the wrong type.
                if (obj == null) {
                    ((ClientContext) this.target).getClass();
                    throw null;
                }
                throw new ClassCastException();
            // The value must be a Map.Entry with a String value, and the target must be a
            // MappedResolver.
            default:
                Map.Entry entry = (Map.Entry) obj;
                MappedResolver mappedResolver = (MappedResolver) this.target;
                // A null resolver fails here with NullPointerException, before the entry's value
                // is read or changed.
                mappedResolver.getClass();
                // Replaces the entry's value in place with the transform result. For example, if
                // transform maps "a" to "b", an entry k=a becomes k=b, and the change reaches a
                // backing map only if that entry supports setValue.
                entry.setValue((String) mappedResolver.transform.apply((String) entry.getValue()));
                return;
        }
    }
}
