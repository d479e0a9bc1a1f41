/*
 * Base for one axis of a layout pass over a BaseTransition widget, built as a dependency graph.
 * The start and end nodes hold resolved positions and runNode holds the resolved size, while
 * connect and addDependency link nodes to their targets and dependents. getTargetNode and
 * getTargetNodeFor map a constraint anchor to a node of the widget it points at. resolveAnchors
 * sets the size and position once the nodes of both anchor targets are resolved, using
 * matchConstraintsType to choose the size and the bias to place a widget smaller than the span.
 */
package unnamed;

public abstract class WidgetRun implements Dependency {
  public int matchConstraintsType;
  
  public NodeGroup group;
  
  public int dimensionBehaviour;
  
  public RunNode runNode = new RunNode(this);
  
  public int groupIndex = 0;
  
  public boolean resolved = false;
  
  public DependencyNode start = new DependencyNode(this);
  
  public DependencyNode end = new DependencyNode(this);
  
  public int runType = 1;
  
  public BaseTransition widget;
  
  public WidgetRun(BaseTransition paramBaseTransition) {
    this.widget = paramBaseTransition;
  }
  
  /**
   * Records the edge in both directions: node 2 becomes a target of node 1, and node 1 a dependent
   * of node 2. margin is overwritten, so only the last connect's margin is kept on node 1.
   */
  public static void connect(DependencyNode paramDependencyNode1, DependencyNode paramDependencyNode2, int paramInt) {
    paramDependencyNode1.targets.add(paramDependencyNode2);
    paramDependencyNode1.margin = paramInt;
    paramDependencyNode2.dependents.add(paramDependencyNode1);
  }
  
  /**
   * Returns null when the anchor has no target or when its type has no case here. LEFT and RIGHT
   * map to the target widget's horizontal run; TOP, BASELINE and BOTTOM map to its vertical run.
   */
  public static DependencyNode getTargetNode(Anchor paramAnchor) {
    Anchor target = paramAnchor.target;
    DependencyNode node = null;
    if (target == null)
      return null; 
    BaseTransition baseTransition = target.widget;
    Anchor.Type type = target.type;
    switch (type) {
      case LEFT:
        node = baseTransition.horizontalRun.start;
        break;
      case RIGHT:
        node = baseTransition.horizontalRun.end;
        break;
      case TOP:
        node = baseTransition.verticalRun.start;
        break;
      case BASELINE:
        node = baseTransition.verticalRun.baseline;
        break;
      case BOTTOM:
        node = baseTransition.verticalRun.end;
        break;
      default:
        break;
    }
    return node;
  }
  
  /**
   * Unlike getTargetNode, the run is picked by the orientation argument (0 gives horizontal, any
   * other value vertical) and not by the anchor type, and BASELINE yields null.
   */
  public static DependencyNode getTargetNodeFor(Anchor paramAnchor, int paramInt) {
    Anchor target = paramAnchor.target;
    DependencyNode node = null;
    if (target == null)
      return null; 
    BaseTransition baseTransition = target.widget;
    WidgetRun run;
    if (paramInt == 0) {
      run = baseTransition.horizontalRun;
    } else {
      run = baseTransition.verticalRun;
    } 
    Anchor.Type type = target.type;
    switch (type) {
      case LEFT:
      case TOP:
        node = run.start;
        break;
      case RIGHT:
      case BOTTOM:
        node = run.end;
        break;
      default:
        break;
    }
    return node;
  }
  
  @Override
  public void update(Dependency paramDependency) {}
  
  /**
   * Adds both node 2 and this run's own runNode as targets of node 1, and stores the offset and
   * the given RunNode on it. Node 1 is registered as a dependent of node 2 and of the given
   * RunNode.
   */
  public final void addDependency(DependencyNode paramDependencyNode1, DependencyNode paramDependencyNode2, int paramInt, RunNode paramRunNode) {
    paramDependencyNode1.targets.add(paramDependencyNode2);
    paramDependencyNode1.targets.add(this.runNode);
    paramDependencyNode1.offset = paramInt;
    paramDependencyNode1.runNode = paramRunNode;
    paramDependencyNode2.dependents.add(paramDependencyNode1);
    paramRunNode.dependents.add(paramDependencyNode1);
  }
  
  public abstract void resolveStart();
  
  public abstract void resolveEnd();
  
  public abstract void resolveDimension();
  
  /**
   * Orientation 0 uses the width limits and any other value the height limits. With min 50 and max
   * 200, 30 returns 30 and 250 returns 200; with max 0 or less, 30 returns 50.
   */
  public final int clampDimension(int paramInt1, int paramInt2) {
    int i;
    if (paramInt2 == 0) {
      int maxWidth = this.widget.maxWidth;
      i = Math.max(this.widget.minWidth, paramInt1);
      if (maxWidth > 0)
        i = Math.min(maxWidth, paramInt1); 
      if (i == paramInt1)
        return paramInt1; 
    } else {
      int maxHeight = this.widget.maxHeight;
      i = Math.max(this.widget.minHeight, paramInt1);
      if (maxHeight > 0)
        i = Math.min(maxHeight, paramInt1); 
      if (i == paramInt1)
        return paramInt1; 
    } 
    paramInt1 = i;
    return paramInt1;
  }
  
  /**
   * The resolved size, or 0 while runNode is unresolved.
   */
  public long getDependencyValue() {
    DependencyNode node = this.runNode;
    if (node.resolved)
      return node.value; 
    return 0L;
  }
  
  public abstract boolean isSatisfied();
  
  public final void resolveAnchors(Anchor paramAnchor1, Anchor paramAnchor2, int paramInt) {
    DependencyNode dependencyNode1 = getTargetNode(paramAnchor1);
    DependencyNode dependencyNode2 = getTargetNode(paramAnchor2);
    // An anchor without a target gives a null node here and throws NullPointerException. Otherwise
    // nothing happens until both target nodes are resolved.
    if (dependencyNode1.resolved && dependencyNode2.resolved) {
      int startValue = dependencyNode1.value;
      // Start target at 0 with margin 10 and end target at 300 with margin 20 give startPos 10,
      // endPos 280 and distance 270.
      int startPos = paramAnchor1.margin() + startValue;
      int endPos = dependencyNode2.value - paramAnchor2.margin();
      int distance = endPos - startPos;
      RunNode node = this.runNode;
      // Sizes an unresolved run only when dimensionBehaviour is 3. Type 0 clamps the distance,
      // type 1 takes the smaller of the clamped matchValue and the distance, type 2 scales the
      // parent's size on this axis, and type 3 derives the size from the other axis by
      // dimensionRatio.
      if (!node.resolved && this.dimensionBehaviour == 3) {
        int type = this.matchConstraintsType;
        if (type != 0) {
          if (type != 1) {
            if (type != 2) {
              if (type == 3) {
                BaseTransition baseTransition = this.widget;
                WidgetRun horizontal = baseTransition.horizontalRun;
                WidgetRun vertical;
                if (horizontal.dimensionBehaviour != 3 || horizontal.matchConstraintsType != 3
                    || (vertical = baseTransition.verticalRun).dimensionBehaviour != 3 || vertical.matchConstraintsType != 3) {
                  // Skipped when both axes have behaviour 3 and type 3. Horizontal size is ratio *
                  // height + 0.5 truncated and vertical size is width / ratio + 0.5 truncated, so
                  // ratio 2 gives 200 from a height of 100 or 100 from a width of 200.
                  DependencyNode otherSize = (paramInt == 0 ? baseTransition.verticalRun : horizontal).runNode;
                  if (otherSize.resolved) {
                    float ratio = baseTransition.dimensionRatio;
                    node.resolve(paramInt == 1 ? (int)(otherSize.value / ratio + 0.5F) : (int)(ratio * otherSize.value + 0.5F));
                  } 
                } 
              } 
            } else {
              BaseTransition baseTransition = this.widget;
              BaseTransition parent = baseTransition.parent;
              if (parent != null) {
                DependencyNode parentSize = (paramInt == 0 ? parent.horizontalRun : parent.verticalRun).runNode;
                if (parentSize.resolved) {
                  float percent = paramInt == 0 ? baseTransition.percentWidth : baseTransition.percentHeight;
                  // Parent width 400 and percentWidth 0.25 give 100 before clamping.
                  node.resolve(clampDimension((int)(parentSize.value * percent + 0.5F), paramInt));
                } 
              } 
            } 
          } else {
            int wrap = clampDimension(node.matchValue, paramInt);
            this.runNode.resolve(Math.min(wrap, distance));
          } 
        } else {
          node.resolve(clampDimension(distance, paramInt));
        } 
      } 
      RunNode size = this.runNode;
      if (!size.resolved)
        return; 
      int sizeValue = size.value;
      // A size equal to the span sets start and end straight to startPos and endPos.
      if (sizeValue == distance) {
        this.start.resolve(startPos);
        this.end.resolve(endPos);
        return;
      } 
      BaseTransition baseTransition = this.widget;
      float f = paramInt == 0 ? baseTransition.horizontalBias : baseTransition.verticalBias;
      // When both anchors resolve to the same node, the margins are dropped and the bias becomes
      // 0.5. A node at 100 and a size of 40 give start 80 and end 120.
      if (dependencyNode1 == dependencyNode2) {
        startPos = dependencyNode1.value;
        endPos = dependencyNode2.value;
        f = 0.5F;
      } 
      // Otherwise the leftover space is split by the bias. Span 10 to 280, size 170 and bias 0.3
      // give space 100, start (int)(30 + 10.5) = 40 and end 210.
      int space = endPos - startPos - sizeValue;
      this.start.resolve((int)(space * f + (startPos + 0.5F)));
      this.end.resolve(this.start.value + this.runNode.value);
    } 
  }
}
