/*
 * A flow whose body is a two-argument function taking a value collector and a continuation. The
 * constructor keeps that function under the field's exact generic types through an unchecked cast.
 */
package unnamed;

public final class ProducerFlow<T> extends BaseFlow<T> {

  public final SetterFunction<ValueCollector<? super T>, Continuation2<? super VoidResult>, Object> body;

  public ProducerFlow(SetterFunction<? super ValueCollector<? super T>, ? super Continuation2<? super VoidResult>, ? extends Object> function2) {
    this.body = (SetterFunction<ValueCollector<? super T>, Continuation2<? super VoidResult>, Object>) (SetterFunction) function2;
  }
}
