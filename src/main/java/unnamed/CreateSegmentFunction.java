/*
 * A singleton two-argument function reference, recorded as createSegment taking a long and a
 * ChannelSegment. The untyped invoke unboxes the id and casts the previous segment. The typed
 * invoke then passes the previous segment's channel field to r21.b and returns a new segment built
 * from the id, the previous segment and that channel.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction();

    public CreateSegmentFunction() {
        super(2, yh.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument may be any Number: an Integer 7 becomes the id 7L.
        return invoke(((Number) obj).longValue(), (wo) obj2);
    }

    public final wo<Object> invoke(long id, wo<Object> previous) {
        wo<Object> sharedSegment = yh.a;
        wh<Object> channel = previous.f;
        r21.b(channel);
        return new wo<>(id, previous, channel, 0);
    }
}
