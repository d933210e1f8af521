/*
 * Holds a named series of chart values with line styling and maps them into a drawing range once a
 * scale is set. Callers should call setRange before setScale, because setScale divides the
 * requested span by max minus min. getFirstValue, getNextValue and getValueCount share one read
 * cursor.
 */
package us.oh.state.common.utility;

public abstract class ValueSet implements Renderable {

    private double [] values;
    private String name;
    private double lineThickness;
    private int lineColor;
    private boolean isScaleSet = false;
    private double scale = 1.0;
    private double minValue;
    private double maxValue;
    private double baseValue = 0;
    /**
     * Read cursor for getNextValue; getFirstValue and getValueCount reset it to zero.
     */
    private int currentIndex = 0;

    public String getName() {
        return name;
    }

    public double getFirstValue() {
        currentIndex = 0;
        return getNextValue();
    }

    public double getNextValue() {
        // Returns the value at the cursor, then advances it; reading past the last value throws
        // ArrayIndexOutOfBoundsException.
        return getValue(currentIndex++);
    }

    // Also resets the iteration position used by getNextValue().
    public int getValueCount() {
        currentIndex = 0;
        return values.length;
    }

    public double getLineThickness() {
        return  lineThickness;
    }

    public int getLineColor() {
        return lineColor;
    }

    public double getValue(int index) {
        // Until setScale has been called, every index returns its value as given.
        if (isScaleSet) {
            return (values[index] - baseValue) * scale;
        } else {
            return values[index];
        }
    }

    public void setScale(double range) {
        isScaleSet = true;
        // With range 200, min 0 and max 50, scale is 4.
        scale = range / (maxValue - minValue);
    }

    public void setRange(double min, double max, double base) {
        minValue = min;
        maxValue = max;
        baseValue = base;
    }

    public double getBaseValue() {
        if (isScaleSet) {
            // With min 0, base 10 and scale 4, the base maps to 40.
            return (baseValue - minValue) * scale;
        } else {
            return baseValue;
        }
    }

    public abstract void render(ChartGraphics cg);
    public abstract void sample(ChartGraphics cg, double pos, double startX, double endX, double sampleInterval);

    public boolean isBehindGrid() {
        return false;
    }

    public ValueSet(String name, double lineThickness, int lineColor, double[] values) {
        this.name = name;
        this.lineThickness = lineThickness;
        this.lineColor = lineColor;
        this.values = values;
    }
}
