package us.oh.state.common.utility;

/** One piece of the pie.
 */
public class PieSlice {
	private String name;
	private int lineColor;
	private int fillColor;
	/**
	 * The value is a share relative to the sum of all slices in the chart.
	 */
	private double value;
	private double explodeDistance;
	
	public String getName() {
		return name;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	
	public double getValue() {
		return value;
	}
	
	public int getLineColor() {
		return lineColor;
	}
	
	public int getFillColor() {
		return fillColor;
	}
	
	/** Set the distance to slide the slice out of the pie. */
	public void setExplodeDistance(double distance) {
		// The distance is in inches, measured along the middle of the slice.
		this.explodeDistance = distance;
	}
	
	/** The distance to slide slice out of the pie. 
	 * If this value is zero the slice will not be moved. The units are inches. */
	public double getExplodeDistance() {
		return explodeDistance;
	}
	
	/** Creates a slice.
	 *
	 * @param name The name of the slice.  This is currently used in the legend.
	 * @param value Values for which the slice will be computed.
	 * @param lineColor The color of the outline of the slice.
	 * @param fillColor The fill color of the slice.
	 */
	public PieSlice(String name, double value, int lineColor, int fillColor) {
		this.name = name;
		this.value = value;
		this.lineColor = lineColor;
		this.fillColor = fillColor;
        this.explodeDistance = 0;
	}
	
	public PieSlice(String name, double value, int color) {
		// The same colour is used for both the outline and the fill.
		this(name, value, color, color);  // Reuse code
	}
	
}
