/*
 * Defines a flushable lookup returning a list for a type within a client context.
 */
package app.schema.resolve;

import java.util.List;

import app.types.TypeInfo;
import app.ui.scope.ClientContext;

public interface ListResolver extends Flushable {
    List resolveList(TypeInfo type, ClientContext owner);
}
