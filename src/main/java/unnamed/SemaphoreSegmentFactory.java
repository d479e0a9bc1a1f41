/*
 * A two-argument function object referring to createSegment, which makes a new semaphore segment
 * from an id and the previous segment.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
  public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory();
  
  public SemaphoreSegmentFactory() {
    super(2, SemaphoreSegmentConstants.class, "createSegment",
        "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
        1);
  }
  
  public final SemaphoreSegment invoke(long id, SemaphoreSegment previous) {
    int initMarker = SemaphoreSegmentConstants.INIT_MARKER;
    return new SemaphoreSegment(id, previous, 0);
  }
  
  /**
   * Generic entry point: unboxes the id from any Number and casts the second argument before
   * delegating.
   */
  @Override
  public Object invoke(Object first, Object second) {
    return invoke(((Number) first).longValue(), (SemaphoreSegment) second);
  }
}
