package us.oh.state.common.utility;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class provides functionality for generating elaborate charts.
 */

public class PdfChart extends PdfPage
		implements
			ChartGraphics {

	private double xLocation;
	private double yLocation;
	private double chartWidth;
	private double chartHeight;
	private double borderThickness;
	private double topSide;
	private double rightSide;
	private int backgroundColor;
	private int borderColor;

	private Vector valueSets = null;
	private Vector gridX = null;
	private Vector gridY = null;
	private double[] barStack = null;

	private double minorX;
	private double minorY;

	/**
	 * One grid layer: the line weight, the number of minor sections between lines, and the line
	 * color.
	 */
	private class GridSetting {
		double thickness;
		int perMinor;
		int color;

		GridSetting(double t, int m, int c) {
			this.thickness = t;
			this.perMinor = m;
			this.color = c;
		}
	}

	/**
	 * These are placeholder geometry values until drawMain runs. rightSide and topSide of 2.0
	 * match a location of 1.0 plus a size of 1.0.
	 */
	private void init() {
		this.borderThickness = 1.0;
		this.chartHeight = 1.0;
		this.chartWidth = 1.0;
		this.yLocation = 1.0;
		this.xLocation = 1.0;
		this.rightSide = 2.0;
		this.topSide = 2.0;
		this.borderColor = 0xffffff;
		this.backgroundColor = 0xffffff;
	}

	/**
	 * Adds a data set to a chart. These data sets will be ultimately rendered
	 * on the chart. A ValueSet is a Renderable object.
	 *
	 * @param r
	 *            A Renderable object that we want rendered.
	 */
	public void appendValues(Renderable r) {
		if (valueSets == null)
			valueSets = new Vector();

		// Append order is both the render order within each layer and the top-to-bottom order of
		// the legend rows.
		valueSets.addElement(r);
	}

	/**
	 * Adds a set of vertical grid lines to a graph. The grid is drawn after
	 * the data sets that are behind the grid and before all other data sets.
	 *
	 * @param w
	 *            The weight of the grid lines in points. A point is 1/72 inch.
	 * @param m
	 *            The number of minor grid sections between two grid lines.
	 * @param c
	 *            An integer between 0x000000 and 0xFFFFFF specifying the color
	 *            of the grid lines.
	 * @see ChartGraphics
	 */
	public void appendGridX(double w, int m, int c) {
		if (gridX == null)
			gridX = new Vector();

		gridX.addElement(new GridSetting(w, m, c));
	}

	/**
	 * Adds a set of horizontal grid lines to a graph. The grid is drawn after
	 * the data sets that are behind the grid and before all other data sets.
	 *
	 * @param w
	 *            The weight of the grid lines in points. A point is 1/72 inch.
	 * @param m
	 *            The number of minor grid sections between two grid lines.
	 * @param c
	 *            An integer between 0x000000 and 0xFFFFFF specifying the color
	 *            of the grid lines.
	 * @see ChartGraphics
	 */
	public void appendGridY(double w, int m, int c) {
		if (gridY == null)
			gridY = new Vector();

		gridY.addElement(new GridSetting(w, m, c));
	}

	/**
	 * Draws the main body of the chart. The last drawing operation is the
	 * border rectangle made from the chart's coordinates.
	 *
	 * @param xLoc
	 *            The lower left X coordinate of the chart's rectangle, in
	 *            points.
	 * @param yLoc
	 *            The lower left Y coordinate of the chart's rectangle, in
	 *            points.
	 * @param width
	 *            The width of the chart block. The right edge of the rectangle
	 *            will <b>xLoc</b>+<b>width</b>. The units are in points.
	 * @param height
	 *            The height of the chart block. The top edge of the
	 *            rectangle will be <b>yLoc</b>+<b>height</b>. The units are in
	 *            points.
	 * @param minorXSize
	 *            The number of minor grid sections across the width of the
	 *            chart.
	 * @param minorYSize
	 *            The number of minor grid sections across the height of the
	 *            chart.
	 * @param bg
	 *            An integer between 0x000000 and 0xFFFFFF specifying the
	 *            background color of the chart's rectangle.
	 * @param borderWeight
	 *            A non-negative value specifying the weight of the border for
	 *            the chart's rectangle.
	 * @param border
	 *            An integer between 0x000000 and 0xFFFFFF specifying the color
	 *            of the border for the chart's rectangle.
	 * @see ChartGraphics
	 */
	public void drawMain(double xLoc, double yLoc, double width, double height,
			int minorXSize, int minorYSize, int bg, double borderWeight,
			int border) {
		this.xLocation = xLoc;
		this.yLocation = yLoc;
		this.chartWidth = width;
		this.chartHeight = height;

		// Width of one minor grid section, so 100 points over 10 sections gives 10. A section
		// count of zero yields an infinite step, and that grid then draws no lines.
		this.minorX = width / minorXSize;
		this.minorY = height / minorYSize;

		this.borderThickness = borderWeight;
		this.backgroundColor = bg;
		this.borderColor = border;

		this.rightSide = this.xLocation + this.chartWidth;
		this.topSide = this.yLocation + this.chartHeight;

		setFillColor(bg);
		setLineColor(border);
		setLineWidth(borderWeight);
		// fillRect takes the two opposite corners, not a width and height.
		fillRect(this.xLocation, this.yLocation, this.rightSide, this.topSide);

		// With no data sets appended, the grids and the border are still drawn.
		if (valueSets == null) {
			valueSets = new Vector();
		}

		// The clip keeps data sets and grid lines inside the chart rectangle. popGraphicState
		// undoes it before the border is drawn, so the border is never clipped.
		pushGraphicState();
		clipRect(this.xLocation, this.yLocation, this.rightSide, this.topSide);

		Renderable v;
		Enumeration e;
		// Sets flagged as behind the grid are drawn first, then the grids, then the remaining
		// sets, so grid lines overlay only the first group.
		for (e = valueSets.elements(); e.hasMoreElements();) {
			v = (Renderable) e.nextElement();
			if (v.isBehindGrid())
				v.render(this);
		}

		if (gridX != null)
			drawGrid(true);

		if (gridY != null)
			drawGrid(false);

		for (e = valueSets.elements(); e.hasMoreElements();) {
			v = (Renderable) e.nextElement();
			if (!v.isBehindGrid())
				v.render(this);
		}

		// Cleared so that stacking heights left by these sets do not carry into the next chart.
		setBarStack(null);

		popGraphicState();

		// Drawn last and outside the clip, so the border covers data and grid lines at the edges.
		drawRect(this.xLocation, this.yLocation, this.xLocation + this.chartWidth, this.yLocation + this.chartHeight);
	}

	public void drawLegend(double xLoc, double yLoc, double width,
			double height, double sample, double sampleMargin, int bg,
			double borderWeight, int border) {
		pushGraphicState();

		double rightSide = xLoc + width;
		double topSide = yLoc + height;
		double sampleHalf = sampleMargin / 2.0;

		setFillColor(bg);
		setLineColor(border);
		setLineWidth(borderWeight);
		fillRect(xLoc, yLoc, rightSide, topSide);

		if (valueSets == null) {
			popGraphicState();
			return;
		}

		// Rows are spaced height/(n+1) apart, which leaves a margin at top and bottom. A height of
		// 100 points with 3 sets gives 25, with rows at 25, 50 and 75 below the top.
		double increment = height / (valueSets.size() + 1);
		double rightValue = xLoc + increment / 2.0;
		double centerSample = rightValue + sample / 2.0;
		double topIncrement = topSide;
		double topText = topSide - sampleHalf;
		// Names start half an increment to the right of the sample swatch.
		double rightText = rightValue + (sample + increment / 2.0);

		ValueSet v;
		Enumeration e;
		// Every appended Renderable must be a ValueSet here, or the cast fails.
		for (e = valueSets.elements(); e.hasMoreElements();) {
			v = (ValueSet) e.nextElement();
			topIncrement -= increment;
			v.sample(this, rightValue, centerSample, topIncrement, sampleHalf);
		}

		// The state is restored before the names are printed, so colors or line settings changed
		// while drawing samples do not apply to the text.
		popGraphicState();

		for (e = valueSets.elements(); e.hasMoreElements();) {
			v = (ValueSet) e.nextElement();
			topText -= increment;
			printTextRotated(rightText, topText, 0.0, v.getName());
		}
	}

	private void drawGrid(boolean isGridX) {
		Vector v;

		// true selects gridX, whose lines run vertically at fixed x positions. false selects
		// gridY, whose lines run horizontally.
		if (isGridX)
			v = gridX;
		else
			v = gridY;

		Enumeration e;
		int m;
		for (e = v.elements(); e.hasMoreElements();) {
			GridSetting settings = (GridSetting) e.nextElement();
			setLineColor(settings.color);
			setLineWidth(settings.thickness);

			if (isGridX) {
				m = settings.perMinor;
				double i;
				// Lines start one step in and stop strictly before the far edge, which leaves the
				// edges to the border. A minor size of 10 and perMinor of 2 on a 100-point width
				// give lines at 20, 40, 60 and 80.
				for (i = this.xLocation; i + (this.minorX * m) < this.rightSide; i += this.minorX
						* m) {
					moveTo(i + (this.minorX * m), this.yLocation);
					drawTo(i + (this.minorX * m), this.topSide);
				}
			} else {
				m = settings.perMinor;
				double i;
				for (i = this.yLocation; i + (this.minorY * m) < this.topSide; i += this.minorY
						* m) {
					moveTo(this.xLocation, i + (this.minorY * m));
					drawTo(this.rightSide, i + (this.minorY * m));
				}
			}
		}
	}

	public void drawBottomLabels(double xOffset, double yOffset, double angle,
			String showValues[], double tickLength) {
		int i;
		double inc = 0.0;
		double centerX = this.xLocation + xOffset;
		double centerY = this.yLocation - yOffset;
		double half = this.chartWidth / 2.0;
		// A single label is centered under the chart and gets no tick.
		if (showValues.length == 1) {
			printTextRotated(centerX + half, centerY, angle, showValues[0]);
		} else {
			// n labels span the full width, with the first at the left edge and the last at the
			// right. 200 points and 5 labels give steps of 50. An empty array draws nothing.
			inc = this.chartWidth / (showValues.length - 1);

			for (i = 0; i < showValues.length; i++) {
				// A null entry keeps its slot but draws neither a label nor a tick.
				if (showValues[i] != null) {
					printTextRotated(centerX + inc * i, centerY, angle,
							showValues[i]);
					// Ticks start at the chart edge, not at the offset label position, and extend
					// downward by tickLength.
					moveTo(this.xLocation + inc * i, this.yLocation);
					drawTo(this.xLocation + inc * i, this.yLocation - tickLength);
				}
			}
		}
	}

	public void drawLeftLabels(double xOffset, double yOffset, double angle,
			String showValues[], double tickLength) {
		int i;
		double inc = 0.0;
		double centerX = this.xLocation - xOffset;
		double centerY = this.yLocation + yOffset;
		double half = this.chartHeight / 2.0;
		if (showValues.length == 1) {
			printTextRotated(centerX, centerY + half, angle, showValues[0]);
		} else {
			// Same spacing as the bottom labels, measured up from the bottom edge. Ticks extend to
			// the left.
			inc = this.chartHeight / (showValues.length - 1);

			for (i = 0; i < showValues.length; i++) {
				if (showValues[i] != null) {
					printTextRotated(centerX, centerY + inc * i, angle,
							showValues[i]);
					moveTo(this.xLocation, this.yLocation + inc * i);
					drawTo(this.xLocation - tickLength, this.yLocation + inc
							* i);
				}
			}
		}
	}

	/**
	 * Gets the starting y position for each x point, used when data sets are
	 * piled up into a stack, as in bar charts.
	 */
	public double[] getBarStack() {
		return barStack;
	}

	public void setBarStack(double[] yStart) {
		barStack = yStart;
	}

	/**
	 * Gets the x-coordinate of the right side of the blank rectangle drawn for
	 * a chart.
	 *
	 * @see #drawMain
	 */
	public double getRightSide() {
		// Valid after drawMain. Before that, this returns the placeholder set in init.
		return this.rightSide;
	}

	public double getWidth() {
		return this.chartWidth;
	}

	public double getHeight() {
		return this.chartHeight;
	}

	public double getXLocation() {
		return this.xLocation;
	}

	public double getYLocation() {
		return this.yLocation;
	}

	public PdfChart(OutputStream ostream) throws IOException {
		super(ostream);
		init();
	}

	public PdfChart(OutputStream ostream, int pageWidth, int pageHeight)
			throws IOException {
		super(ostream, pageWidth, pageHeight);
		init();
	}
}
