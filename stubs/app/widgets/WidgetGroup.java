// Stand-in for ConstraintLayout 2's solver class androidx.constraintlayout.solver.widgets.VirtualLayout.
package app.widgets;

public class WidgetGroup {
}
