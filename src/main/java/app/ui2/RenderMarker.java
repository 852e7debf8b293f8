/*
 * An empty interface with no methods, so implementing it adds no members or behavior.
 */
package app.ui2;

public interface RenderMarker {
}
