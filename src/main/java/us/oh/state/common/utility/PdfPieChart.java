package us.oh.state.common.utility;

/** Draws a pie chart ...
 */
public class PdfPieChart {
	
	private PieSlice[] values;
	
	/**Maximum angle of one step when drawing a pie slice */
	private static final double MAXANG = Math.PI/45.0;
	
	private double totalValue = 0;
	
	/** Draw a chart.*/
	public void drawMain(PdfPage pdfOut, PieSlice[] values, double llX, double llY, double wd, double ht, double startAng) {
        // Coordinates are in inches; the centre is the lower-left corner plus one radius each way.
        double cX= llX, cY = llY, radX = wd/2, radY = ht/2;
        cX += radX;
        cY += radY;
        
        if (values == null) {
        	return;
        }
        
        this.values = values;
        totalValue = 0;

        for (int i=0; i<values.length; i++) {
            totalValue += values[i].getValue();
        }
        // With nothing to share out, no slice has a span to draw.
        if (totalValue == 0) {
        	return;
        }
                
        // Each slice starts where the previous one ended, because drawSlice returns its end angle.
        double ang = startAng * Math.PI/180.0;  // Convert from degrees
        
        for( int i=0; i<values.length; i++) {
        	ang = drawSlice(pdfOut, cX, cY, radX, radY, values[i], ang);
        }
        
    }

	/** Draw a slice of the graph.
	 *
	 * @param startAngle The starting angle in radians.
	 */
	private double drawSlice(PdfPage pdfOut, double cX, double cY, double radX, double radY, PieSlice slice, double startAngle) {
        pdfOut.setFillColor(slice.getFillColor());
        pdfOut.setLineColor(slice.getLineColor());
        
        double endAngle;
		
    	// The share of the full circle, e.g. values 1, 1, 2 give spans of pi/2, pi/2 and pi.
    	double span = slice.getValue() / totalValue * Math.PI * 2.0;
    	
    	double sep = slice.getExplodeDistance();
    	
    	// An exploded slice moves along its bisector, so it slides straight out of the pie.
    	cX = cX + (Math.cos( startAngle + span/2.0) * sep);
    	cY = cY + (Math.sin( startAngle + span/2.0) * sep);
	   	
        pdfOut.moveTo(cX, cY);

        endAngle = startAngle + span;

        // The steps are at most 4 degrees, and any span takes at least one, so the arc always
        // starts at its start angle before the final drawTo forms the edge.
        int cntMax = (int) Math.ceil(span/MAXANG);
        double step = span/cntMax;
        double ang;

	    for( int cnt=0; cnt<cntMax; cnt++) {
	        ang = step * cnt;
	        pdfOut.drawTo(cX + Math.cos(startAngle+ang)*radX, cY + Math.sin(startAngle+ang)*radY);
	    }
	    pdfOut.drawTo(cX + Math.cos(endAngle)*radX, cY + Math.sin(endAngle)*radY);
        
	    // b* closes the path back to the centre point from moveTo, then fills and strokes it.
	    pdfOut.fillPoly();
		
		return endAngle;
    }

	/** Draws a legend that lists the slice names, and shows the color that represents each slice. */
	public void drawLegend(PdfPage pdfOut, double llx, double lly, double wd, double ht, 
	    		double swatchWidth, double swatchHeight,  int fillColor, double lineWeight, int lineColor) {
	    double rox = llx+wd, roy = lly+ht;          // Opposite corner
	    double swHalf = (swatchHeight)/2;
	    
	    pdfOut.pushGraphicState();
	    pdfOut.setFillColor(fillColor);
	    pdfOut.setLineColor(lineColor);
	    pdfOut.setLineWidth(lineWeight);
	    pdfOut.fillRect(llx, lly, rox, roy);
	    // Without a prior drawMain, only the background box is drawn.
	    if (values == null) {
	    	pdfOut.popGraphicState();
	    	return;
	    }
	    
	    // The rows are spaced evenly, e.g. ht 2 with 3 slices gives 0.5.
	    double ySpan = ht/(values.length+1);
	    
	    double left = llx + ySpan/2.0;
	    double swX = left + swatchWidth/2.0;   // Center of the swatches

	    PieSlice tmpSlice;

	    double yPos = roy;          // Start at top

	    for( int i=0; i<values.length; i++) {
	        tmpSlice = values[i];
	        yPos = yPos - ySpan;

	        pdfOut.setLineColor(tmpSlice.getLineColor());
	        pdfOut.setFillColor(tmpSlice.getFillColor());

	        pdfOut.fillRect(swX-swatchWidth/2.0, yPos-swHalf, swX+swatchWidth/2.0, yPos+swHalf);

	    }

	    // Popping restores the colours and line width from before the legend.
	    pdfOut.popGraphicState();

	    double xPos = left + (swatchWidth + ySpan/2.0);
	    // Labels start half a swatch lower, so each baseline lines up with the bottom edge of its
	    // swatch.
	    yPos = roy - swHalf;          // Start at top

	    for( int i=0; i<values.length; i++) {
	        tmpSlice = values[i];
	        
	        yPos = yPos - ySpan;
	        pdfOut.printTextRotated(xPos,yPos,0,tmpSlice.getName());
	    }

	}


	/** Creates an empty chart; the slices are given to drawMain. */
	public PdfPieChart()
	{
		values = null;
	}


}
