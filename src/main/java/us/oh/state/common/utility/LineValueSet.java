package us.oh.state.common.utility;

/**
 * Graph support class that is used to provide the value sets that can be
 * rendered with the size and attitude known only by the graph itself.
 * This object renders a value set as a prespecified line and carries
 * out the calculations required, taking the dimension constraints provided
 * during the call.
 */

public class LineValueSet extends ValueSet {
   private double indBeginRange;
   private double indEndRange;
   private double depMinValue;
   private double depMaxValue;
   private double incr;

/** Render this value set on the current graphic. Assumes color, width, and fill color
 * have been configured accordingly.
 */
public void render ( ChartGraphics cg ) {
   cg.setLineColor(getLineColor());
   cg.setLineWidth(getLineThickness());
   int vcount = getValueCount();
   double offset = cg.getWidth()/(vcount-1);
   double sx = cg.getXLocation();
   setScale(cg.getHeight());
   double sy = cg.getYLocation();
   cg.moveTo(sx,sy+getFirstValue());
   while(--vcount > 0) cg.drawTo(sx+=offset,sy+getNextValue());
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
   cg.setLineColor(getLineColor());
   cg.setLineWidth(getLineThickness());
   cg.moveTo(sx,sy);
   cg.drawTo(sx+((ex-sx)*2),sy);
   }
/** Construct.
 * @param name unique identifier for this value
 * @param lineThickness the width of the line, in points
 * @param lineColor the color of the line, between 0x000000 and 0xFFFFFF
 * @param values array of double values
 * @param ibeg starting independant value
 * @param iend ending independant value
 */
public LineValueSet ( String name, double lineThickness, int lineColor, double[] values, double ibeg, double iend ) {
   super(name, lineThickness, lineColor, values);
   indBeginRange = ibeg;
   indEndRange = iend;
   incr = (indEndRange - indBeginRange) / (values.length-1);
   }

}
