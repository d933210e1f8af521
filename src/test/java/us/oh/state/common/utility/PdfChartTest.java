/*
 * Builds charts into memory and checks them twice. The raw PDF bytes, read one byte per character,
 * are checked for drawing operators and their order. PDFBox's extracted text is checked for legend
 * and label words. Positions are in points, 72 per inch.
 */
package us.oh.state.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

public class PdfChartTest {

   @Test
   public void xyChartDrawsEverySeriesInItsLayer() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      PdfChart chart = new PdfChart(bytes);
      // Range 0 to 10 over the 2-inch height and x 0 to 2 over the 4-inch width at (1, 1) put the
      // points at (72,72), (216,144) and (360,216).
      LineValueSet line = new LineValueSet("Line", 1, 0x0000ff, new double[] { 0, 5, 10 }, 0, 2);
      AreaValueSet area = new AreaValueSet("Area", 1, 0x000000, new double[] { 3, 3, 3 }, 0, 2, 0x00ff00, true);
      BarValueSet east = new BarValueSet("East", 1, 0x000000, new double[] { 2, 2 }, 0xff8000, 0.5);
      BarValueSet west = new BarValueSet("West", 1, 0x000000, new double[] { 1, 1 }, 0x8080ff, 0.5);
      GlyphValueSet dots = new GlyphValueSet("Dots", 1, 0x000000, new double[] { 5, 5, 5 }, 0, 2, 0xffff00,
         new double[] { 0, 0.1, 0.1, -0.1, -0.1, -0.1 });
      east.setStackable(true);
      west.setStackable(true);
      for (ValueSet v : new ValueSet[] { area, east, west, dots, line }) {
         v.setRange(0, 10, 0);
         chart.appendValues(v);
      }
      assertEquals(3, area.getFirstValue(), 0);
      chart.appendGridX(0.5, 1, 0xff0000);
      chart.drawMain(1, 1, 4, 2, 4, 10, 0xffffff, 1, 0x000000);
      chart.drawBottomLabels(0, 0.3, 0, new String[] { "Q1", "Q2", "Q3" }, 0.1);
      chart.drawLegend(5.5, 1, 2, 2, 0.3, 0.2, 0xffffff, 0.5, 0x000000);
      chart.close();

      String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
      // The area's green fill must come before the red grid stroke, and the grid before the blue
      // line, since the area is drawn behind the grid and the line after it.
      int areaFill = pdf.indexOf("0.0 1.0 0.0 rg");
      int grid = pdf.indexOf("1.0 0.0 0.0 RG");
      int lineStart = pdf.indexOf("0.0 0.0 1.0 RG\n1.0 w\n72 72 m\n216 144 l\n360 216 l\n");
      assertTrue(pdf, areaFill > 0 && areaFill < grid && grid < lineStart);
      assertTrue(pdf, pdf.contains("360 216 l\nS\nQ\n"));
      // One unit is 0.2 inch, or 14.4 points. East's 2 rises 28.8 from the base at 72, and stacked
      // West starts on top of it at 100.8 with a height of 14.4.
      assertTrue(pdf, pdf.contains("150 72 36 28.8  re B S") && pdf.contains("150 100.8 36 14.4  re B S"));
      for (String x : new String[] { "72", "216", "360" })
         assertTrue(x, pdf.contains("\n" + x + " 151.2 m\n"));
      try (PDDocument doc = Loader.loadPDF(bytes.toByteArray())) {
         String text = new PDFTextStripper().getText(doc);
         for (String s : new String[] { "Line", "Area", "East", "West", "Dots", "Q1", "Q2", "Q3" })
            assertTrue(s, text.contains(s));
      }
   }

   @Test
   public void pieSlicesShareTheCircleAndAnExplodedSliceMovesOut() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      PdfPage page = new PdfPage(bytes);
      PieSlice[] slices = { new PieSlice("North", 1, 0xff0000), new PieSlice("South", 1, 0x00ff00),
         new PieSlice("West", 2, 0x0000ff) };
      slices[2].setExplodeDistance(0.5);
      PdfPieChart pie = new PdfPieChart();
      // Bounds (1, 1), 2 inches square, give centre (144,144) and radius 72. From 0 degrees, North
      // takes a quarter up to the top and South the next quarter. West's half is pushed 36 points
      // down its 270-degree bisector, so its centre moves to (144,108).
      pie.drawMain(page, slices, 1, 1, 2, 2, 0);
      pie.drawLegend(page, 4, 1, 2, 2, 0.3, 0.2, 0xffffff, 0.5, 0x000000);
      page.close();

      String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
      assertTrue(pdf, pdf.contains("144 144 m\n216 144 l\n") && pdf.contains("144 216 l\nb*"));
      assertTrue(pdf, pdf.contains("144 144 m\n144 216 l\n") && pdf.contains("72 144 l\nb*"));
      assertTrue(pdf, pdf.contains("144 108 m\n72 108 l\n") && pdf.contains("216 108 l\nb*"));
      try (PDDocument doc = Loader.loadPDF(bytes.toByteArray())) {
         String text = new PDFTextStripper().getText(doc);
         for (String s : new String[] { "North", "South", "West" })
            assertTrue(s, text.contains(s));
      }
   }
}
