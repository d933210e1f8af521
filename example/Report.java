/*
 * Writes a two-page PDF to the path given as the first argument. Page one holds a bold title, one
 * template line filled from named fields, and an XY chart of five value sets with grid, labels and
 * legend. Page two holds a pie chart and its legend. One PdfChart serves as both the text page and
 * the chart surface, so the calls run in page order and close ends the document.
 */
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;

import us.oh.state.common.utility.*;

/** Writes a two-page report: text, a filled template line, an XY chart and a pie chart. */
public class Report {
   public static void main ( String[] args ) throws Exception {
      PdfChart page = new PdfChart(new FileOutputStream(args[0]));
      page.info("Quarterly Report", "Sales", "sales, chart", "Sales Office", "PdfPage", "Report");
      page.setTextColor(0x000000);
      page.setFont(PdfPage.BOLD, 18);
      page.println("Quarterly Report");
      page.setFont(PdfPage.NORMAL, 12);
      PdfFormatter form = new PdfFormatter();
      form.fontInfo(PdfPage.NORMAL, PdfPage.BOLD, 12);
      form.setField("region", "North East");
      form.setField("Total", "1,234");
      // A tag's width is its whole length, so "@region#######" pads "North East" to 14 characters.
      // "@Total###" starts with a capital, so it prints in the bold font passed second to
      // fontInfo.
      form.compile(new ByteArrayInputStream("Region: @region####### Total: @Total###\n".getBytes()), page);

      double[] months = { 3, 5, 4, 7, 6, 8 };
      LineValueSet sales = new LineValueSet("Sales", 1.5, 0x0000c0, months, 1, 6);
      AreaValueSet cost = new AreaValueSet("Cost", 0.5, 0x008000, new double[] { 2, 3, 3, 4, 3, 5 }, 1, 6, 0xc0f0c0, true);
      BarValueSet east = new BarValueSet("East", 0.5, 0x000000, new double[] { 1, 2, 1, 3, 2, 2 }, 0xff8000, 0.3);
      BarValueSet west = new BarValueSet("West", 0.5, 0x000000, new double[] { 2, 1, 2, 1, 3, 2 }, 0x8080ff, 0.3);
      BurstGlyphValueSet peaks = new BurstGlyphValueSet("Peaks", 0.5, 0xc00000, months, 1, 6, 0xffff00, 10, new double[] { 0.1, 0.05 });
      ValueSet[] sets = { cost, east, west, sales, peaks };
      for (ValueSet v : sets) {
         // Maps values 0 to 10 onto the chart height, which the left labels 0, 5 and 10 match.
         v.setRange(0, 10, 0);
         page.appendValues(v);
         }
      east.setStackable(true);
      west.setStackable(true);
      page.appendGridX(0.5, 1, 0xa0a0a0);
      page.appendGridY(0.5, 2, 0xa0a0a0);
      page.drawMain(1, 4.5, 5, 4, 5, 10, 0xffffff, 1, 0x000000);
      page.drawBottomLabels(-0.05, 0.3, 0, new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun" }, 0.1);
      page.drawLeftLabels(0.4, -0.05, 0, new String[] { "0", "5", "10" }, 0.1);
      page.drawLegend(6.2, 6.5, 1.6, 2, 0.3, 0.2, 0xf0f0f0, 0.5, 0x000000);

      page.pageBreak();
      page.setTextColor(0x000000);
      page.println("Share by region");
      PieSlice[] slices = { new PieSlice("North", 3, 0x000000, 0x4080ff), new PieSlice("South", 2, 0x000000, 0xff8040),
         new PieSlice("West", 1, 0x000000, 0x40c040) };
      slices[2].setExplodeDistance(0.3);
      PdfPieChart pie = new PdfPieChart();
      // Bounds at (1.5, 4), 4 inches square, give centre (3.5, 6) and radius 2. Starting at 90
      // degrees, North's half runs to 270, South's third to 30, and West's sixth to 90, pushed 0.3
      // inch out along 60.
      pie.drawMain(page, slices, 1.5, 4, 4, 4, 90);
      pie.drawLegend(page, 6, 6, 1.8, 1.5, 0.3, 0.2, 0xffffff, 0.5, 0x000000);
      page.close();
      }
}
