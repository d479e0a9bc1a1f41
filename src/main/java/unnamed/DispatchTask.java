package unnamed;

/**
 * {@link #run()} ejecutara el metodo schedule del planificador de {@link g80}
 * con la tarea recibida.
 */
public final class DispatchTask implements Runnable {
    public final g80 owner;

    public final ConstraintWorkSpec request;

    public DispatchTask(g80 owner, ConstraintWorkSpec request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * Se ejecutara el metodo schedule del planificador de {@link g80}
     * con la tarea recibida.
     */
    @Override
    public final void run() {
        Log2.get();
        // Runs the request on whichever thread executes this task; owner and request are final, so
        // the pair cannot change.
        owner.a.schedule(request);
    }

}
