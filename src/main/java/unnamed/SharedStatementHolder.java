/*
 * Shares one lazily compiled database statement, built from the subclass's createQuery, among
 * callers that take turns through an atomic flag.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatementHolder {
    public final WorkDatabase_Impl database;
    public final AtomicBoolean isAcquired;
    public final LazyValue statement;

    public SharedStatementHolder(WorkDatabase_Impl database) {
        this.database = database;

        boolean initialVal = false;
        AtomicBoolean acquiredFlag = new AtomicBoolean(initialVal);
        this.isAcquired = acquiredFlag;

        StatementFactory factoryBlock = new StatementFactory(this, (byte) 15);
        this.statement = new LazyValue(factoryBlock);
    }

    public final ExecutableStatement acquire() {
        WorkDatabase_Impl driver = this.database;
        ExecutableStatement rawStmt;

        driver.assertNotMainThread();
        boolean wasNotAcquired = false;
        // Only the caller that flips the flag from false to true gets the shared statement; while
        // it is held, other callers get a freshly compiled statement for the same query.
        boolean wasSuccessfullyAcquired = this.isAcquired.compareAndSet(wasNotAcquired, true);

        if (wasSuccessfullyAcquired) {
            rawStmt = (ExecutableStatement) this.statement.getValue();
        } else {
            String rawSql = createQuery();
            rawStmt = driver.compileStatement(rawSql);
        }

        return rawStmt;
    }

    public final void release(ExecutableStatement stmt) {
        stmt.getClass();
        ExecutableStatement cachedStmt = (ExecutableStatement) this.statement.getValue();
        // Only releasing the shared statement clears the flag; releasing a freshly compiled one
        // does nothing, and a null argument throws NullPointerException.
        boolean isSameStmt = stmt == cachedStmt;
        if (isSameStmt) {
            AtomicBoolean flag = this.isAcquired;
            flag.set(false);
        }
    }

    public abstract String createQuery();
}
