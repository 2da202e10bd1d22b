/*
 * Adapts an Android SQLiteStatement to ExecutableStatement, passing insert and update/delete
 * execution straight through.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SQLiteStatementWrapper extends SQLiteStatementBase implements ExecutableStatement {

    public final SQLiteStatement statement;

    public SQLiteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long executeInsert() {
        // Returns the row id of the inserted row, or -1 on failure, as SQLiteStatement reports.
        return this.statement.executeInsert();
    }

    @Override
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
