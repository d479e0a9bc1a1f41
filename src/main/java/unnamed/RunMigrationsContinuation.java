/*
 * Holds the state of a suspended runMigrations call: label tracks the resume point, savedState0
 * and savedState1 keep values across suspensions, and result keeps the last resumed value.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.datastore.core.DataMigrationInitializer$Companion", f = "DataMigrationInitializer.kt", l = {42, 57}, m = "runMigrations")
public final class RunMigrationsContinuation<T> extends SuspendContinuation {
    public Object result;
    public int label;
    public final MigrationInitializer.MigrationsCompanion companion;

    public RunMigrationsContinuation(MigrationInitializer.MigrationsCompanion migrationsCompanion, Continuation2<? super RunMigrationsContinuation> continuation) {
        super(continuation);
        this.companion = migrationsCompanion;
    }

    public Object savedState0;

    public Object savedState1;

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // The sign bit marks this call as a resumption before runMigrations is re-entered with
        // this continuation and null arguments; result carries the value the suspension produced.
        this.label |= 0x80000000;
        return MigrationInitializer.MigrationsCompanion.runMigrations(this.companion, null, null, this);
    }
}
