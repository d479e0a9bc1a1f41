/*
 * Wraps a consumer and a GradientBuilder as a no-argument function: calling it hands the builder's
 * gradient field to the consumer and returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ApplyGradientLambda extends ReflexiveFunction implements NoArgFunction {
    public final Consumer2<Gradient, UnitResult> $applyGradient;
    public final GradientBuilder this$0;

    public ApplyGradientLambda(Consumer2<? super Gradient, UnitResult> $applyGradient, GradientBuilder $receiver) {
        super(0);
        this.$applyGradient = (Consumer2<Gradient, UnitResult>) $applyGradient;
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return UnitResult.INSTANCE;
    }

    public final void invoke_2() {
        // The gradient is read at each call, not at construction, so later changes to the
        // builder's field are seen.
        this.$applyGradient.invoke(this.this$0.gradient);
    }
}
