/*
 * Abstract SupportSQLiteProgram base; concrete subclasses must implement its binding methods.
 */
package z0;

public abstract class m implements androidx.sqlite.db.SupportSQLiteProgram {
}
