/*
 * Lets try-with-resources close a DatabaseFile. The two Database fields are left to callers and
 * are not closed here.
 */
package app.io;

public final class ResourceHolder implements AutoCloseable {
    public Database first;
    public Database second;
    public final DatabaseFile resource;

    public ResourceHolder(DatabaseFile databaseFile) {
        this.resource = databaseFile;
    }

    public void close() {
        this.resource.close();
    }
}
