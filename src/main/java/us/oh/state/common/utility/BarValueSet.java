package us.oh.state.common.utility;

/**
 * Graph support class that is used to provide the value sets that can be
 * rendered with the size and attitude known only by the graph itself.
 * This object renders a value set as a prespecified series of bars.
 * Bars have a default line color and width, as well as a default
 * fill color.
 */

public class BarValueSet extends ValueSet {
   private int barColor;
   private double barWidth;
   private boolean isStackable = false;
   private double offsetDistance = 0;

public void setStackable ( boolean mode ) { isStackable = mode; }
public boolean getStackable () { return isStackable; }
public int getFillColor () { return barColor; }
public double getBarWidth () { return barWidth; }
public void setBarWidth ( double w ) { barWidth = w; }
public void setOffset ( double d ) { offsetDistance = d; }
public double getOffset () { return offsetDistance; }
/** Render this value set on the current graphic. Assumes color, width, and fill color
 * have been configured accordingly.
 */
public void render ( ChartGraphics cg ) {
   cg.setLineColor(getLineColor());
   cg.setLineWidth(getLineThickness());
   cg.setFillColor(getFillColor());
   int vcount = getValueCount();
   double offset = cg.getWidth()/(vcount+1);
   setScale(cg.getHeight());
   double sy = cg.getYLocation()+getBaseValue();
   int w = 0;
   double stack[] = cg.getBarStack();
   if(getStackable() && stack==null) {
      stack = new double[getValueCount()];
      cg.setBarStack(stack);
      for(int e=0; e<stack.length; ++e) stack[e] = sy;
      }
   double sx = cg.getXLocation() - getBarWidth()/2 + getOffset();
   double tx = sx + getBarWidth();
   while(vcount-- > 0) {
      if(getStackable()) {
         double ty = stack[w]+getNextValue();
         cg.fillRect(sx+=offset,stack[w],tx+=offset,ty);
         stack[w++] = ty;
         }
      else {
         cg.fillRect(sx+=offset,sy,tx+=offset,sy+getNextValue());
         }
      }
   }
/** Shows a sample of this value set using the drawing coordinates provided.
 * Height is yheight of plus-or-minus. Width is start-to-end.
 * The character is centered on the x center provided.
 * @param cg provide the graphics object to do the drawing to
 * @param sx the starting x position
 * @param cx the center x position
 * @param sy the starting y position
 * @param yh the y height or plus-or-minus range
 */
public void sample ( ChartGraphics cg, double sx, double cx, double sy, double yh ) {
   cg.setLineColor(getLineColor());
   cg.setLineWidth(getLineThickness());
   cg.setFillColor(getFillColor());
   cg.fillRect(cx-yh,sy-yh,cx+yh,sy+yh);
   }
/** Construct.
 * @param name unique identifier for this value
 * @param lineThickness the width of the line, in points
 * @param lineColor the color of the line, between 0x000000 and 0xFFFFFF
 * @param values array of double values
 * @param fill default fill color
 * @param bwidth the physical width of the bars, measured in plot unit
 */
public BarValueSet ( String name, double lineThickness, int lineColor, double[] values, int fill, double bwidth ) {
   super(name, lineThickness, lineColor, values);
   barColor = fill;
   barWidth = bwidth;
   }

}
