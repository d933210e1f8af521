package us.oh.state.common.utility;

/**
 * A data set that a chart draws: PdfChart.drawMain renders each one given to
 * appendValues, those behind the grid before the grid lines and the others after.
 */
public interface Renderable {

	/** Draws this data set on the chart. */
	public void render(ChartGraphics cg);

	/** True if this data set is drawn before the grid, so the grid lines cover it. */
	public boolean isBehindGrid();
}
