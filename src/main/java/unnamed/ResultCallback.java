/*
 * Takes a Boolean result from an async loader, logs it under the host's tag, and clears the host's
 * loading state only while the host's activity is still valid.
 */
package unnamed;

public final class ResultCallback implements AsyncLoader.Callback {
    public final ResultHost owner;

    public ResultCallback(ResultHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        Boolean aBoolean = (Boolean) result;
        Logger.log(ResultHost.TAG, "Result was: " + aBoolean);
        if (ActivityUtils2.isValid(this.owner.activity)) {
            this.owner.setLoading(false);
        }
    }
}
