/*
 * Applies the value that PropertyCurve.getValue returns for the float argument to one View
 * attribute, with one nested subclass per attribute. Most subclasses call the matching View
 * setter. PathProperty passes the value in a one-element buffer to ColorPropertyApplier for the
 * attribute given to setTarget, ProgressProperty reaches a setProgress method, and NoOpProperty
 * ignores the call.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewProperty extends PropertyCurve {
  public abstract void applyToView(float paramFloat, View paramView);
  
  public static final class AlphaProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setAlpha(getValue(param1Float));
    }
  }
  
  public static final class ElevationProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setElevation(getValue(param1Float));
    }
  }
  
  public static final class NoOpProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {}
  }
  
  public static final class PathProperty extends ViewProperty {
    public ViewAttribute target;
    
    /**
     * Reused on every call rather than allocated per call. target stays null until setTarget is
     * called.
     */
    public float[] valueBuffer = new float[1];
    
    @Override
    public final void applyToView(float param1Float, View param1View) {
      this.valueBuffer[0] = getValue(param1Float);
      ColorPropertyApplier.applyProperty(this.target, param1View, this.valueBuffer);
    }
    
    @Override
    public final void setTarget(ViewAttribute param1Attribute) {
      this.target = param1Attribute;
    }
  }
  
  public static final class ProgressProperty extends ViewProperty {
    public boolean failed = false;
    
    @Override
    public final void applyToView(float param1Float, View param1View) {
      // Views implementing ConstraintListener get setProgress directly. Other views are reached by
      // reflection on a public setProgress(float) method, which getMethod also finds when it is
      // inherited.
      if (param1View instanceof ConstraintListener) {
        ((ConstraintListener)param1View).setProgress(getValue(param1Float));
        return;
      } 
      if (this.failed)
        return; 
      Method method = null;
      try {
        method = param1View.getClass().getMethod("setProgress", float.class);
      } catch (NoSuchMethodException noSuchMethodException) {
        // After one failed lookup, every later call on any view returns early, even for a view
        // class that has the method. A successful lookup is not stored, so getMethod runs again on
        // each call.
        this.failed = true;
      } 
      if (method != null)
        try {
          method.invoke(param1View, getValue(param1Float));
        } catch (IllegalAccessException | InvocationTargetException exception) {
          // failures of the reflective call are ignored
        } 
    }
  }
  
  public static final class RotationProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setRotation(getValue(param1Float));
    }
  }
  
  public static final class RotationXProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setRotationX(getValue(param1Float));
    }
  }
  
  public static final class RotationYProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setRotationY(getValue(param1Float));
    }
  }
  
  public static final class ScaleXProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setScaleX(getValue(param1Float));
    }
  }
  
  public static final class ScaleYProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setScaleY(getValue(param1Float));
    }
  }
  
  public static final class TranslationXProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setTranslationX(getValue(param1Float));
    }
  }
  
  public static final class TranslationYProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setTranslationY(getValue(param1Float));
    }
  }
  
  public static final class TranslationZProperty extends ViewProperty {
    @Override
    public final void applyToView(float param1Float, View param1View) {
      param1View.setTranslationZ(getValue(param1Float));
    }
  }
}
