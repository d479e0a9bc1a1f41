package unnamed;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * Activity-result contract that launches an intent-sender request and returns the raw result code
 * and data.
 */
public final class ContractIntentSender extends ResultContract {

    /**
     * Builds the intent that carries the intent-sender request.
     *
     * @param context The activity starting the request.
     * @param obj     The request.
     * @return The intent to launch.
     */
    @Override
    public final Intent buildIntent(ComponentActivity context, Object obj)
    {
        // The request must be an IntentSenderInput; anything else throws ClassCastException.
        IntentSenderInput input = (IntentSenderInput) obj;
        r21.e(context, "context");
        r21.e(input, "input");
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra(
                "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
        r21.d(intent, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
        return intent;

    }

    /**
     * Wraps the result code and the returned data.
     *
     * @param resultCode The result code.
     * @param intent     The returned data.
     * @return The output value.
     */
    @Override
    public final Object toResult(int resultCode, Intent intent)
    {
        // Every result code is wrapped as is, without checking the code or the intent.
        return new ActivityOutcome(resultCode, intent);
    }
}
