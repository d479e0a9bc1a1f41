/*
 * Final class that implements CursorFactory and declares no members.
 */
package unnamed;

public final class SqliteCursorFactory implements CursorFactory {
}
