/*
 * Builds a graph of horizontal, vertical, guideline, barrier and helper runs for a constraint
 * container, splits it into connected groups, measures child widgets through an external measurer
 * and computes the extent one axis needs. buildChains must run first: it refills nodes, calls
 * resolveDimension on every run and then resolveStart on every non-container run, and rebuilds
 * chains from the root container's two runs before clearing graphDirty. computeMaxOffset only
 * reads those chains. measureChildren and resolveDimensions both go through measureWidget, which
 * fills the single shared measureSpec and hands it to layoutMeasurer, so that field has to be set
 * before any measuring.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintSolver {
    /**
     * Every run of the current container, rebuilt by buildChains: the container's own two runs
     * first, then each child's runs, with helper runs last.
     */
    public ArrayList<WidgetRun> nodes = new ArrayList<>();
    /**
     * Source of the chains and of the children visited by resolveDimensions; the constructor sets
     * it and currentContainer to the same container.
     */
    public ConstraintContainer rootContainer;
    public ConstraintContainer currentContainer;
    /**
     * Must be set to a ConstraintLayout.c before measureWidget is called, because that call casts
     * it and invokes it.
     */
    public WidgetMeasure.Measurer layoutMeasurer = null;
    public boolean measuresEnabled = true;
    /**
     * One Measure object reused by every measureWidget call, so each call overwrites the previous
     * request and result.
     */
    public WidgetMeasure.Measure measureSpec = new WidgetMeasure.Measure();
    /**
     * Starts true and in this class is only written by buildChains, which clears it once nodes and
     * chains are rebuilt.
     */
    public boolean graphDirty = true;
    /**
     * Groups of linked runs from the last buildChains call, read by computeMaxOffset.
     */
    public ArrayList<RunGroup> chains = new ArrayList<>();

    public ConstraintSolver(ConstraintContainer container) {
        new ArrayList<>();
        rootContainer = currentContainer = container;
    }

    /**
     * Depth-first flood fill that puts every run reachable through start, end and (when vertical)
     * baseline links, in either direction, into one RunGroup. A run's dimension field holds its
     * group and doubles as the visited mark, so an already grouped run returns at once. This stops
     * cycles from recursing forever, and the first group to reach a run keeps it. The root
     * container's runs are never grouped, so widgets linked only through the parent land in
     * separate groups.
     */
    public final void collectChain(DependencyNode startDependencyNode, int orientation,
                             int startSide, ArrayList<RunGroup> chains, RunGroup touched) {
        WidgetRun widgetRun = startDependencyNode.run;

        if (widgetRun.dimension != null) {
            return;
        }
        if (widgetRun == rootContainer.horizontalRun
            || widgetRun == rootContainer.verticalRun) {
            return;
        }

        if (touched == null) {
            // no group was passed in, so this run starts a new one
            touched = new RunGroup(widgetRun);
            chains.add(touched);
        }

        widgetRun.dimension = touched;
        touched.runs.add(widgetRun);
        Iterator i;
        // first, lets go backward
        for (i = widgetRun.start.dependencies.iterator(); i.hasNext();) {
            Dependency t = (Dependency) i.next();
            if (t instanceof DependencyNode) {
                collectChain((DependencyNode) t, orientation, 0, chains, touched);
            }
        }

        for (i = widgetRun.end.dependencies.iterator(); i.hasNext(); ) {
            Dependency t = (Dependency) i.next();
            if (t instanceof DependencyNode) {
                collectChain((DependencyNode) t, orientation, 1, chains, touched);
            }
        }

        // Baseline links are followed only on the vertical pass and only when this run is a
        // VerticalRun.
        if (orientation == 1 && widgetRun instanceof VerticalRun) {
            for (i = ((VerticalRun) widgetRun).baseline.dependencies.iterator(); i.hasNext();) {
                Dependency t = (Dependency) i.next();
                if (t instanceof DependencyNode) {
                    collectChain((DependencyNode) t, orientation, 2, chains, touched);
                }
            }

        }
        // Dependents are cast straight to DependencyNode, without the instanceof check used for
        // dependencies, so every entry in a dependents set has to be a node.
        for (i = widgetRun.start.dependents.iterator(); i.hasNext();) {
            collectChain((DependencyNode) i.next(), orientation, 0, chains, touched);
        }

        for (i = widgetRun.end.dependents.iterator(); i.hasNext(); ) {
            collectChain((DependencyNode) i.next(), orientation, 1, chains, touched);
        }

        if (orientation == 1 && widgetRun instanceof VerticalRun) {
            for (i = ((VerticalRun) widgetRun).baseline.dependents.iterator(); i.hasNext(); ) {
                collectChain((DependencyNode) i.next(), orientation, 2, chains, touched);
            }
        }
    }

    /**
     * First measuring pass over the container's children. For each axis it decides how the size is
     * found, pushes behaviour and resolution into the child's runs, and measures at once the
     * children whose size needs no solving. A child ends either resolved with both run nodes set,
     * or with a pendingValue on a run node from a wrap measure, or untouched for
     * resolveDimensions.
     */
    public final void measureChildren(ConstraintContainer container) {
        Iterator i = container.children.iterator();

        while (i.hasNext()) {
            BaseTransition child = (BaseTransition) i.next();

            int horizontalBehavior = child.dimensionBehaviours[0];
            int verticalBehavior = child.dimensionBehaviours[1];

            // GONE children are marked resolved without a measure, so resolveDimensions skips them
            // and their runs get no orientation or resolution from this pass.
            if (child.visibility == View.GONE) {
                child.resolved = true;
            } else {
                // A percent below 1 on an axis with behaviour 3 switches that axis to resolution
                // 2, which is later sized as percent times the container extent.
                if (child.horizontalPercent < 1.0f
                        && horizontalBehavior == 3) {
                    child.horizontalResolution = 2;
                }
                if (child.verticalPercent < 1.0f
                        && verticalBehavior == 3) {
                    child.verticalResolution = 2;
                }
                // A positive ratio gives resolution 3 to the behaviour-3 axis when the other axis
                // has behaviour 1 or 2. When both axes have 3, it is set only where the resolution
                // is still 0, so a percent set just above wins. These writes go to the child
                // itself and persist across passes.
                if (child.dimensionRatio > 0.0f) {
                    if (horizontalBehavior == 3
                            && (verticalBehavior == 2 ||
                                verticalBehavior == 1)) {
                        child.horizontalResolution = 3;
                    } else if (verticalBehavior == 3
                            && (horizontalBehavior == 2 ||
                                horizontalBehavior == 1)) {
                        child.verticalResolution = 3;
                    } else if (horizontalBehavior == 3
                            && verticalBehavior == 3) {
                        if (child.horizontalResolution == 0) {
                            child.horizontalResolution = 3;
                        }
                        if (child.verticalResolution == 0) {
                            child.verticalResolution = 3;
                        }
                    }
                }
                // Behaviour 3 with resolution 1 needs targets on both opposite anchors. If either
                // is missing, the axis falls back to behaviour 2 for this pass only, since only
                // the local copy changes, not dimensionBehaviours.
                if (horizontalBehavior == 3 && child.horizontalResolution == 1
                        && (child.left.target == null || child.right.target == null)) {
                    horizontalBehavior = 2;
                }
                if (verticalBehavior == 3 && child.verticalResolution == 1
                        && (child.top.target == null || child.bottom.target == null)) {
                    verticalBehavior = 2;
                }
                // The run's orientation field receives the behaviour value as adjusted above.
                child.horizontalRun.orientation = horizontalBehavior;
                child.horizontalRun.resolution = child.horizontalResolution;
                child.verticalRun.orientation = verticalBehavior;
                child.verticalRun.resolution = child.verticalResolution;
                // With both axes on behaviour 1, 2 or 4 the size is known without the graph.
                // Behaviour 4 becomes the container extent minus both margins and is passed as 1:
                // for a container 1080 wide with margins 16 and 24, width = 1080 - 16 - 24 = 1040.
                if ((horizontalBehavior == 4
                        || horizontalBehavior == 1
                        || horizontalBehavior == 2)
                    && (verticalBehavior == 4
                        || verticalBehavior == 1
                        || verticalBehavior == 2)) {
                    int width = child.getWidth();
                    if (horizontalBehavior == 4) {
                        width = container.getWidth() - child.left.margin - child.right.margin;
                        horizontalBehavior = 1;
                    }

                    int height = child.getHeight();
                    if (verticalBehavior == 4) {
                        height = container.getHeight() - child.top.margin - child.bottom.margin;
                        verticalBehavior = 1;
                    }

                    measureWidget(child, horizontalBehavior, width, verticalBehavior, height);
                    // Run nodes take the measured size read back from measureSpec rather than the
                    // width passed in.
                    child.horizontalRun.runNode.resolve(child.getWidth());
                    child.verticalRun.runNode.resolve(child.getHeight());
                    child.resolved = true;
                } else {
                    // This block and the two after it are mutually exclusive: horizontal 3 with
                    // vertical 1 or 2, vertical 3 with horizontal 1 or 2, and both 3. So at most
                    // one of them runs for a child.
                    if (horizontalBehavior == 3 &&
                        (verticalBehavior == 2
                            || verticalBehavior == 1)) {
                        if (child.horizontalResolution == 3) {
                            if (verticalBehavior == 2) {
                                // Temporarily use wrap to get the dimension
                                measureWidget(child,
                                        2, 0,
                                        2, 0);
                            }
                            int height = child.getHeight();
                            // Ratio sizing rounds half up: ratio 0.75 and height 201 give
                            // (int)(150.75 + 0.5) = 151.
                            int width = (int) (child.dimensionRatio * height + 0.5f);

                            measureWidget(child,
                                    1, width,
                                    1, height);
                            child.horizontalRun.runNode.resolve(child.getWidth());
                            child.verticalRun.runNode.resolve(child.getHeight());
                            child.resolved = true;
                        } else if (child.horizontalResolution == 1) {
                            // Resolution 1 wrap-measures the width and keeps it only as a
                            // pendingValue; the node and the child stay unresolved.
                            measureWidget(child,
                                    2, 0,
                                    verticalBehavior, 0);
                            child.horizontalRun.runNode.pendingValue = child.getWidth();
                        } else if (child.horizontalResolution == 2) {
                            // Percent sizing needs a container whose horizontal behaviour is 1 or
                            // 4, otherwise nothing is measured here. With percent 0.3 and
                            // container width 1080, width = (int)(324 + 0.5) = 324.
                            int percent = container.dimensionBehaviours[0];
                            if (percent == 1 || percent == 4) {
                                percent = (int) (child.horizontalPercent * container.getWidth() + 0.5f);
                                measureWidget(child,
                                        1, percent,
                                        verticalBehavior, child.getHeight());
                                child.horizontalRun.runNode.resolve(child.getWidth());
                                child.verticalRun.runNode.resolve(child.getHeight());
                                child.resolved = true;
                            }
                        } else {
                            // Any other resolution is wrap-measured only when anchor 0 or anchor 1
                            // lacks a target; with both targets present the size is left to the
                            // graph.
                            if (child.anchors[0].target == null
                                    || child.anchors[1].target == null) {
                                measureWidget(child,
                                        2, 0,
                                        verticalBehavior, 0);
                                child.horizontalRun.runNode.resolve(child.getWidth());
                                child.verticalRun.runNode.resolve(child.getHeight());
                                child.resolved = true;
                            }
                        }
                    }
                    // Vertical counterpart of the block above, used when the horizontal axis has
                    // behaviour 1 or 2.
                    if (verticalBehavior == 3
                            && (horizontalBehavior == 2
                            || horizontalBehavior == 1)) {
                        if (child.verticalResolution == 3) {
                            if (horizontalBehavior == 2) {
                                // Temporarily use wrap to get the dimension
                                measureWidget(child,
                                        2, 0,
                                        2, 0);
                            }
                            int width = child.getWidth();
                            float ratio = child.dimensionRatio;
                            // The vertical ratio is inverted when dimensionRatioSide is -1: ratio
                            // 2.0 becomes 0.5, so a width of 300 gives height (int)(150 + 0.5) =
                            // 150.
                            if (child.dimensionRatioSide == -1) {
                                ratio = 1 / ratio;
                            }
                            int height = (int) (width * ratio + 0.5f);

                            measureWidget(child, 1, width,
                                    1, height);
                            child.horizontalRun.runNode.resolve(child.getWidth());
                            child.verticalRun.runNode.resolve(child.getHeight());
                            child.resolved = true;
                        } else if (child.verticalResolution == 1) {
                            // Wrap height is kept only as a pendingValue, leaving the node
                            // unresolved.
                            measureWidget(child,
                                    horizontalBehavior, 0,
                                    2, 0);
                            child.verticalRun.runNode.pendingValue = child.getHeight();
                        } else if (child.verticalResolution == 2) {
                            // Same rule as the horizontal percent: the container's vertical
                            // behaviour must be 1 or 4. Percent 0.5 of a 1920 height gives 960.
                            int percent = container.dimensionBehaviours[1];
                            if (percent == 1 || percent == 4) {
                                percent = (int) (child.verticalPercent * container.getHeight() + 0.5f);
                                measureWidget(child,
                                        horizontalBehavior, child.getWidth(),
                                        1, percent);
                                child.horizontalRun.runNode.resolve(child.getWidth());
                                child.verticalRun.runNode.resolve(child.getHeight());
                                child.resolved = true;
                            }
                        } else {
                            // Measured here only when anchor 2 or anchor 3 lacks a target.
                            if (child.anchors[2].target == null
                                    || child.anchors[3].target == null) {
                                measureWidget(child,
                                        2, 0,
                                        verticalBehavior, 0);
                                child.horizontalRun.runNode.resolve(child.getWidth());
                                child.verticalRun.runNode.resolve(child.getHeight());
                                child.resolved = true;
                            }
                        }
                    }
                    if (horizontalBehavior == 3
                            && verticalBehavior == 3) {
                        // If either axis is on resolution 1, both axes are wrap-measured and
                        // stored only as pending values.
                        if (child.horizontalResolution == 1
                                || child.verticalResolution == 1) {
                            measureWidget(child,
                                    2, 0,
                                    2, 0);
                            child.horizontalRun.runNode.pendingValue = child.getWidth();
                            child.verticalRun.runNode.pendingValue = child.getHeight();
                        } else if (child.verticalResolution == 2
                            && child.horizontalResolution == 2
                            && container.dimensionBehaviours[0] == 1
                            && container.dimensionBehaviours[1] == 1) {
                            // Both axes on percent are sized at once only when the container has
                            // behaviour 1 on both axes. For example, 0.5 × 1080 and 0.25 × 1920
                            // give 540 by 480.
                            int width = (int) (child.horizontalPercent * container.getWidth() + 0.5f);
                            int height = (int) (child.verticalPercent * container.getHeight() + 0.5f);
                            measureWidget(child,
                                    1, width,
                                    1, height);
                            child.horizontalRun.runNode.resolve(child.getWidth());
                            child.verticalRun.runNode.resolve(child.getHeight());
                            child.resolved = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds nodes and chains from scratch. Container runs go first, then each child's own runs
     * or helper runs, and a Barrier adds a BarrierRun on top of its own runs.
     */
    public final void buildChains() {
        ArrayList<WidgetRun> runs = nodes;
        runs.clear();
        currentContainer.horizontalRun.resolveDimension();
        currentContainer.verticalRun.resolveDimension();
        runs.add(currentContainer.horizontalRun);
        runs.add(currentContainer.verticalRun);

        Iterator i = currentContainer.children.iterator();

        HashSet<HelperRun> widgetGroups = null;
        while (i.hasNext()) {
            BaseTransition widget = (BaseTransition) i.next();
            // A Guideline contributes only a fresh GuidelineRun, not its horizontal or vertical
            // run.
            if (widget instanceof Guideline) {
                runs.add(new GuidelineRun(widget));
            } else {
                // An axis that uses a helper is represented by a HelperRun created once and cached
                // on the widget, so later rebuilds reuse that object, and the widget's own run for
                // that axis stays out of nodes.
                if (widget.usesHorizontalHelper()) {
                    if (widget.horizontalHelper == null) {
                        widget.horizontalHelper = new HelperRun(0, widget);
                    }
                    if (widgetGroups == null) {
                        widgetGroups = new HashSet<HelperRun>();
                    }
                    widgetGroups.add(widget.horizontalHelper);
                } else {
                    runs.add(widget.horizontalRun);
                }

                if (widget.usesVerticalHelper()) {
                    if (widget.verticalHelper == null) {
                        widget.verticalHelper = new HelperRun(1, widget);
                    }
                    if (widgetGroups == null) {
                        widgetGroups = new HashSet<HelperRun>();
                    }
                    widgetGroups.add(widget.verticalHelper);
                } else {
                    runs.add(widget.verticalRun);
                }

                if (widget instanceof Barrier) {
                    runs.add(new BarrierRun(widget));
                }
            }
        }

        // Helper runs are appended after all other runs; their relative order comes from HashSet
        // iteration and is not fixed.
        if (widgetGroups != null) {
            runs.addAll(widgetGroups);
        }

        // These are two separate passes, so every run gets resolveDimension before any run gets
        // resolveStart. The container's runs go through resolveDimension a second time here and
        // are left out of resolveStart.
        i = runs.iterator();
        while (i.hasNext()) {
            WidgetRun run = (WidgetRun) i.next();
            run.resolveDimension();
        }

        i = runs.iterator();
        while (i.hasNext()) {
            WidgetRun run = (WidgetRun) i.next();
            if (run.widget == currentContainer) {
                continue;
            }
            run.resolveStart();
        }

        // Chains are gathered from rootContainer, while nodes came from currentContainer.
        chains.clear();
        collectChainsFor(rootContainer.horizontalRun, 0, chains);
        collectChainsFor(rootContainer.verticalRun, 1, chains);
        graphDirty = false;
    }

    /**
     * Returns the largest extent needed inside container by any group of the given orientation:
     * horizontal runs for 0, vertical runs otherwise, and helper runs by their own orientation
     * field. How a group is measured depends on whether its base run's start and end are tied to
     * the container's start and end. max starts at 0, so negative extents do not lower the result,
     * and an empty chains list returns 0.
     */
    public final int computeMaxOffset(ConstraintContainer container, int orientation) {
        long max = 0;
        int size = chains.size();
        for (int i = 0; i < size; i++) {
            long maxDim = 0;
            RunGroup group = chains.get(i);
            WidgetRun baseRun = group.run;
            boolean useOrientation;
            if (baseRun instanceof HelperRun) {
                useOrientation = ((HelperRun) baseRun).orientation == orientation;
            } else if (orientation == 0) {
                useOrientation = baseRun instanceof HorizontalRun;
            } else {
                useOrientation = baseRun instanceof VerticalRun;
            }
            if (!useOrientation) {
                continue;
            }
            DependencyNode containerStart = (orientation == 0) ?
                    container.horizontalRun.start : container.verticalRun.start;
            DependencyNode containerEnd = (orientation == 0) ?
                    container.horizontalRun.end : container.verticalRun.end;
            // A side counts as attached when the base run's start (or end) node lists the
            // container's matching node among its dependents.
            boolean startHasContainerParent = baseRun.start.dependents.contains(containerStart);
            boolean endHasContainerParent = group.run.end.dependents.contains(containerEnd);
            long dimension = group.run.getDependencyValue();

            // Attached at both ends, the space before and after the group is weighed by the
            // widget's bias on this axis. distance = realWidth / bias + width / (1 - bias) when
            // bias is positive, else 0. With realWidth 100, width 300 and bias 0.5 that is 200 +
            // 600 = 800.
            if (startHasContainerParent && endHasContainerParent) {
                long startPos = RunGroup.resolveMax(group.run.start, 0);
                long endPos = RunGroup.resolveMin(group.run.end, 0);
                long width = startPos - dimension;
                // The end margin is added only when width is at least the negated end margin; the
                // start margin is treated likewise for realWidth below.
                if (width >= -group.run.end.margin) {
                    width += group.run.end.margin;
                }
                long realWidth = -endPos - dimension - group.run.start.margin;
                if (realWidth >= group.run.start.margin) {
                    realWidth -= group.run.start.margin;
                }
                float bias;
                if (orientation == 0) {
                    bias = group.run.widget.horizontalBiasPercent;
                } else if (orientation == 1) {
                    bias = group.run.widget.verticalBiasPercent;
                } else {
                    bias = -1.0f;
                }
                float distance = 0;
                if (bias > 0) {
                    distance = (long) ((realWidth / bias) + (width / (1 - bias)));
                }
                maxDim = (long) (distance * bias + 0.5f)
                        + dimension
                        + (long) UtilsKt.mapRange(1.0f, bias, distance, 0.5f);
                // Start margin is added and end margin subtracted after the biased size, the
                // dependency value and the mapRange term are summed.
                maxDim = (group.run.start.margin + maxDim - group.run.end.margin);
            } else if (startHasContainerParent) {
                // Attached at the start only: the larger of RunGroup.resolveMax from the start
                // node seeded with the start margin, and start margin plus dependency value.
                maxDim = Math.max(RunGroup.resolveMax(group.run.start, group.run.start.margin),
                        group.run.start.margin + dimension);
            } else if (endHasContainerParent) {
                // Attached at the end only: resolveMin is negated, so it compares as a positive
                // extent against dependency value minus end margin.
                maxDim = Math.max(-RunGroup.resolveMin(group.run.end, group.run.end.margin),
                        -group.run.end.margin + dimension);
            } else {
                // A group tied to neither side: start margin plus dependency value minus end
                // margin, e.g. 16 + 200 - 8 = 208.
                maxDim = (group.run.start.margin + group.run.getDependencyValue() - group.run.end.margin);
            }
            max = Math.max(max, maxDim);
        }
        // The long maximum is narrowed to int on return.
        return (int) max;
    }

    /**
     * Seeds collectChain from every dependency of run's start and end and, for orientation 1, of
     * its baseline. It passes null so each seed not yet grouped starts its own group. A dependency
     * that is itself a WidgetRun is entered through its start or end node. With orientation 1, run
     * has to be a VerticalRun, because it is cast without a check.
     */
    public final void collectChainsFor(WidgetRun run, int orientation, ArrayList<RunGroup> currentGroups) {
        Iterator i;
        for (i = run.start.dependencies.iterator(); i.hasNext(); ) {
            Dependency t = (Dependency) i.next();
            if (t instanceof DependencyNode) {
                collectChain((DependencyNode) t, orientation, 0, currentGroups, null);
            } else if (t instanceof WidgetRun) {
                collectChain(((WidgetRun) t).start, orientation, 0, currentGroups, null);
            }
        }

        for (i = run.end.dependencies.iterator(); i.hasNext(); ) {
            Dependency t = (Dependency) i.next();
            if (t instanceof DependencyNode) {
                collectChain((DependencyNode) t, orientation, 1, currentGroups, null);
            } else if (t instanceof WidgetRun) {
                collectChain(((WidgetRun) t).end, orientation, 1, currentGroups, null);
            }
        }

        if (orientation == 1) {

            for (i = ((VerticalRun) run).baseline.dependencies.iterator(); i.hasNext(); ) {
                Dependency t = (Dependency) i.next();
                if (t instanceof DependencyNode) {
                    collectChain((DependencyNode) t, orientation, 2, currentGroups, null);
                }
            }
        }
    }

    /**
     * Loads the shared measureSpec with the requested behaviours and sizes, hands it to
     * layoutMeasurer, and copies the measured width, height and baseline back onto widget. Because
     * measureSpec is reused, callers read the results from widget right after the call.
     */
    public final void measureWidget(BaseTransition widget, int horizontalBehavior, int width,
                              int verticalBehavior, int height) {
        WidgetMeasure.Measure measure = measureSpec;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.width = width;
        measure.height = height;

        ((ConstraintLayout.c) layoutMeasurer).b(widget, measure);
        widget.setMeasuredWidth(measureSpec.measuredWidth);
        widget.setMeasuredHeight(measureSpec.measuredHeight);
        widget.hasBaseline = measureSpec.measuredHasBaseline;
        // hasBaseline ends up true only when the measured baseline is positive; baselineDistance
        // is stored in the same expression.
        widget.hasBaseline = (widget.baselineDistance = measureSpec.measuredBaseline) > 0;
    }

    /**
     * Second pass over rootContainer's children still unresolved, using run nodes the graph has
     * resolved since measureChildren. A node is hard once it is resolved; an axis is wrap-able
     * when its behaviour is 2, or 3 with resolution 1. Children matching none of the three
     * combinations are left as they are.
     */
    public final void resolveDimensions() {
        // try to resolve the dimensions of widgets that have been measured
        Iterator i;
        for (i = rootContainer.children.iterator(); i.hasNext(); ) {
            BaseTransition widget = (BaseTransition) i.next();
            if (widget.resolved) {
                continue;
            }
            int horizontalBehavior = widget.dimensionBehaviours[0];
            int verticalBehavior = widget.dimensionBehaviours[1];
            int horizontalResolution = widget.horizontalResolution;
            int verticalResolution = widget.verticalResolution;
            boolean horizontalResolved = horizontalBehavior == 2
                    || (horizontalBehavior == 3
                            && horizontalResolution == 1);
            boolean verticalResolved = verticalBehavior == 2
                    || (verticalBehavior == 3
                            && verticalResolution == 1);

            boolean hardHorizontal = widget.horizontalRun.runNode.resolved;
            boolean hardVertical = widget.verticalRun.runNode.resolved;
            // Both nodes hard: measure exactly at the node values and finish the widget.
            if (hardHorizontal && hardVertical) {
                // let's set the widget dimension
                measureWidget(widget, 1, widget.horizontalRun.runNode.value,
                    1, widget.verticalRun.runNode.value);
                widget.resolved = true;
            } else if (hardHorizontal && verticalResolved) {
                // Hard width with a wrap-able height: measure at the node width with a wrap
                // height.
                measureWidget(widget, 1, widget.horizontalRun.runNode.value,
                        2, widget.verticalRun.runNode.value);
                // With vertical behaviour 3 the wrap height is only a pendingValue and the widget
                // stays unresolved; with behaviour 2 it resolves the node and finishes the widget.
                if (verticalBehavior == 3) {
                    widget.verticalRun.runNode.pendingValue = widget.getHeight();
                } else {
                    widget.verticalRun.runNode.resolve(widget.getHeight());
                    widget.resolved = true;
                }
            } else if (horizontalResolved && hardVertical) {
                // Mirror of the branch above with the axes swapped: wrap width, fixed height from
                // the vertical node.
                measureWidget(widget, 2, widget.horizontalRun.runNode.value,
                        1, widget.verticalRun.runNode.value);
                if (horizontalBehavior == 3) {
                    widget.horizontalRun.runNode.pendingValue = widget.getWidth();
                } else {
                    widget.horizontalRun.runNode.resolve(widget.getWidth());
                    widget.resolved = true;
                }
            }
            // Once a widget is resolved, a non-null matchDimension on its vertical run is resolved
            // to the widget's baseline distance.
            if (widget.resolved && widget.verticalRun.matchDimension != null) {
                widget.verticalRun.matchDimension.resolve(widget.baselineDistance);
            }
        }
    }
}
