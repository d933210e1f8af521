package us.oh.state.common.utility;

/**
 * The drawing surface and geometry of a chart, as the value sets use it when they render
 * themselves. Coordinates are in inches.
 */
public interface ChartGraphics {

	public void setLineColor(int color);

	public void setLineWidth(double w);

	public void setFillColor(int color);

	public void moveTo(double x, double y);

	public void drawTo(double x, double y);

	/** Closes, fills and strokes the path drawn since the last moveTo. */
	public void fillPoly();

	/** Fills a rectangle given by two opposite corners. */
	public void fillRect(double x1, double y1, double x2, double y2);

	/** The top of each bar stacked so far, or null before the first stackable bar set. */
	public double[] getBarStack();

	public void setBarStack(double[] yStart);

	public double getRightSide();

	public double getWidth();

	public double getHeight();

	public double getXLocation();

	public double getYLocation();
}
