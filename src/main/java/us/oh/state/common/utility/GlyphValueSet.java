package us.oh.state.common.utility;

/**
 * Graph support class that is used to provide the value sets that can be
 * rendered with the size and attitude known only by the graph itself.
 * This object is a base class for those specific chart value sets
 * that will show a glyph at fixed points on the curve. It will be able
 * to connect the drawing of this glyph (using the line characteristics)
 * as well as fill the glyph as a polygon (or polyline).
 * <p>
 * This glyph may be used to show points, or data trends. When a series
 * is rendered, if the connected flag is set, the series will be
 * drawn as a line with the specified number of points. Then, the
 * glyph polygon is plotted on top of that.
 */

public class GlyphValueSet extends LineValueSet {
   private int fillColor;
   private double[] glyphCoords;
   private boolean isConnected = false;

public int getFillColor () { return fillColor; }
public void setConnected ( boolean mode ) { isConnected = mode; }
public boolean getConnected () { return isConnected; }
public double[] getGlyphCoords () { return glyphCoords; }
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
   if(getConnected()) {
      cg.moveTo(sx,sy+getFirstValue());
      double tx = sx;
      while(--vcount > 0) cg.drawTo(tx+=offset,sy+getNextValue());
      }
   // now draw the glyph polygon on top of that
   vcount = getValueCount();
   double tx = cg.getXLocation()-offset;
   double glyph[] = getGlyphCoords();
   int gvcount = glyph.length/2;
   double gcx;
   double gcy;
   while(vcount-- > 0) {
      tx+=offset;
      double ty = sy+getNextValue();
      for(int g=0; g<gvcount; ++g) {
         // for each vertex, add glyph x and y to this curve element
         gcx = tx+glyph[(g*2)];
         gcy = ty+glyph[(g*2)+1];
         if(g==0) cg.moveTo(gcx,gcy);
         else cg.drawTo(gcx,gcy);
         }
      cg.fillPoly();
      }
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
   cg.setFillColor(getFillColor());
   if(getConnected()) {
      cg.moveTo(sx,sy);
      cg.drawTo(sx+((ex-sx)*2),sy);
      }
   // now draw the glyph polygon on top of that
   double glyph[] = getGlyphCoords();
   int gvcount = glyph.length/2;
   double gcx;
   double gcy;
   for(int g=0; g<gvcount; ++g) {
   // for each vertex, add glyph x and y to this curve element
   gcx = ex+glyph[(g*2)]; // current x plus the x offset of glyph coordinate
   gcy = sy+glyph[(g*2)+1]; // current y plus the y offset of glyph coordinate
   if(g==0) cg.moveTo(gcx,gcy);
   else cg.drawTo(gcx,gcy);
   }
   cg.fillPoly();
   }
/** Construct.
 * @param name unique identifier for this value
 * @param lineThickness the width of the line, in points
 * @param lineColor the color of the line, between 0x000000 and 0xFFFFFF
 * @param values array of double values
 * @param ibeg starting independant value
 * @param iend ending independant value
 * @param fill the fill color for the glyph
 * @param s the glyph polygon coordinates, a series of x,y values in plot units
 */
public GlyphValueSet ( String name, double lineThickness, int lineColor, double[] values, double ibeg, double iend, int fill, double[] s ) {
   super(name, lineThickness, lineColor, values, ibeg, iend);
   fillColor = fill;
   glyphCoords = s;
   }
}
