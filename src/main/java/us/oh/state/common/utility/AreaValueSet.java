package us.oh.state.common.utility;

/**
 * Graph support class that is used to provide the value sets that can be
 * rendered with the size and attitude known only by the graph itself.
 * This object renders a value set as a prespecified line with a straight line
 * reference line added at the bottom of the chart (the x axix). The area between
 * the base line and the arc is filled according to the default fill color,
 * which may be set for each instance.
 */

public class AreaValueSet extends LineValueSet {
   private int fillColor;
   private boolean behindGrid = false;

public int getFillColor () { return fillColor; }
/**
 * Greater than plot area value sets, if identified, will be behind (masked by) the grid.
 * @return true if this series is to be beneath the grid lines
 */
public boolean isBehindGrid () { return behindGrid; }
/** Set the flag that identifies the grid mask state of this series
 * @param b true if this series should be masked by the grid lines
 */
public void setBehindGrid ( boolean b ) { behindGrid = b; }
/** Render this value set on the current graphic. Assumes color, width, and fill color
 * have been configured accordingly.
 */
public void render ( ChartGraphics cg ) {
   cg.setLineColor(getLineColor());
   cg.setLineWidth(getLineThickness());
   cg.setFillColor(getFillColor());
   int vcount = getValueCount();
   double offset = cg.getWidth()/(vcount-1);
   setScale(cg.getHeight());
   double sx = cg.getXLocation();
   double sy = cg.getYLocation();
   cg.moveTo(cg.getXLocation(),cg.getYLocation());
   cg.drawTo(sx,sy+getFirstValue());
   double tx = sx;
   while(--vcount > 0) cg.drawTo(tx+=offset,sy+getNextValue());
   cg.drawTo(cg.getRightSide(),sy);
   cg.fillPoly();
   }
/** Shows a sample of this value set using the drawing coordinates provided.
 * Height is yheight of plus-or-minus. Width is start-to-end.
 * @param cg provide the graphics object to do the drawing to
 * @param sx the starting x position
 * @param ex the ending x position
 * @param sy the starting y position
 * @param yh the y height or plus-or-minus range
 */
public void sample ( ChartGraphics cg, double sx, double ex, double sy, double yh ) {
   cg.setLineColor(getFillColor());
   cg.setLineWidth(getLineThickness());
   cg.setFillColor(getFillColor());
   double tx = sx + ((ex - sx) * 2);
   cg.fillRect(sx,sy-yh,tx,sy+yh);
   cg.setLineColor(getLineColor());
   cg.moveTo(sx,sy+yh);
   cg.drawTo(tx,sy+yh);
   }
/** Construct.
 * @param name unique identifier for this value
 * @param lineThickness the width of the line, in points
 * @param lineColor the color of the line, between 0x000000 and 0xFFFFFF
 * @param values array of double values
 * @param ibeg starting independant value
 * @param iend ending independant value
 * @param fill the fill color for the area under the curve
 * @param mask true if this series is to be covered by grid structure
 */
public AreaValueSet ( String name, double lineThickness, int lineColor, double[] values, double ibeg, double iend, int fill, boolean mask ) {
   super(name, lineThickness, lineColor, values, ibeg, iend);
   fillColor = fill;
   behindGrid = mask;
   }
}
