package us.oh.state.common.utility;

/**
 * Graph support class that is used to provide the value sets that can be
 * rendered with the size and attitude known only by the graph itself.
 * This glyph value set simply does a polar starburst using the vertex
 * count provided. The computed burst coordinates are passed to the
 * GlyphValueSet constructor.
 */

public class BurstGlyphValueSet extends GlyphValueSet {
/** Calculate the burst geometry given the vertex count. The vertices are spread
 * at equal angles around the origin; the radius of each vertex is taken from the
 * values array, cycling through it when there are more vertices than values.
 * @return the glyph coordinates as a series of x,y pairs
 */
private static double[] calcBurst ( int vertex, double[] values ) {
   double coord[] = new double[vertex*2];
   double ra = 2*Math.PI;
   double div = ra/vertex;
   int vcount = values.length;
   for(int e=0; e<vertex; ++e) {
      double rac = div*e;
      coord[e*2] = Math.cos(rac)*values[e%vcount];
      coord[(e*2)+1] = Math.sin(rac)*values[e%vcount];
      }
   return coord;
   }
/** Construct.
 * @param name unique identifier for this value
 * @param lineThickness the width of the line, in points
 * @param lineColor the color of the line, between 0x000000 and 0xFFFFFF
 * @param values array of double values
 * @param beg starting independant value
 * @param end ending independant value
 * @param fill the fill color for the glyph
 * @param vertex number of vertices, i.e., points in the burst
 * @param offset the distances of the vertices from the mid point, used in turn
 */
public BurstGlyphValueSet ( String name, double lineThickness, int lineColor, double[] values, double beg, double end, int fill, int vertex, double[] offset ) {
   super(name, lineThickness, lineColor, values, beg, end, fill, calcBurst(vertex,offset));
   }

}
