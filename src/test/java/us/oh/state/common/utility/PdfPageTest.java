/*
 * Exercises PdfPage end to end. A two-page document is read back with PDFBox for page count,
 * title, text and a form resource, and its cross-reference table is checked against the bytes.
 * Other tests compare content-stream operators in points, show that a write failure surfaces at
 * close, and check where text resumes after a rotated chart label.
 */
package us.oh.state.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Test;

public class PdfPageTest {

   @Test
   public void documentOfTextGraphicsResourcesAndTwoPages() throws Exception {
      File notes = File.createTempFile("notes", ".txt");
      notes.deleteOnExit();
      // The closing parenthesis and the backslash are special in PDF strings, so copy must escape
      // them for the text to read back unchanged.
      Files.write(notes.toPath(), "copied line one :-)\ncopied C:\\line two\n".getBytes());
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      PdfPage page = new PdfPage(bytes);
      page.info("Monthly", "Subject", "keys", "Author", "Producer", "Program");
      page.setTextPosition(1.0, 10.0);
      page.setFont(PdfPage.BOLD, 14);
      page.print("Hello ");
      page.println("world");
      page.moveTo(1, 1);
      page.drawTo(2, 2);
      page.fillRect(3, 3, 4, 4);
      // The form's stream is 12 bytes, matching its Length. placeResource then draws it by name at
      // (1, 5), one inch square.
      page.addResource("Box", "<</Type/XObject/Subtype/Form/BBox[0 0 1 1]/Length 12>>\nstream\n0 0 1 1 re f\nendstream");
      page.placeResource("Box", 1, 5, 1, 1);
      page.pageBreak();
      page.copy(notes.getPath());
      page.close();

      byte[] pdf = bytes.toByteArray();
      try (PDDocument doc = Loader.loadPDF(pdf)) {
         assertEquals(2, doc.getNumberOfPages());
         assertEquals("Monthly", doc.getDocumentInformation().getTitle());
         PDFTextStripper stripper = new PDFTextStripper();
         stripper.setStartPage(1);
         stripper.setEndPage(1);
         assertEquals("Hello world", stripper.getText(doc).trim());
         stripper.setStartPage(2);
         stripper.setEndPage(2);
         assertEquals("copied line one :-)\ncopied C:\\line two", stripper.getText(doc).trim().replace("\r", ""));
         assertTrue(doc.getPage(0).getResources().getXObject(COSName.getPDFName("Box")) instanceof PDFormXObject);
      }
      String raw = new String(pdf, StandardCharsets.ISO_8859_1);
      // startxref gives the table's offset. After the xref and count rows comes the free entry 0,
      // so object n's entry is row 2 + n, and its first ten digits must point at the text n 0 obj.
      int xref = Integer.parseInt(raw.substring(raw.lastIndexOf("startxref\n") + 10, raw.lastIndexOf("\n%%EOF")));
      String[] rows = raw.substring(xref).split("\n");
      int count = Integer.parseInt(rows[1].substring(2));
      for (int n = 1; n < count; ++n) {
         int offset = Integer.parseInt(rows[2 + n].substring(0, 10));
         assertTrue("object " + n, raw.startsWith(n + " 0 obj\n", offset));
      }
   }

   @Test
   public void drawingGoesIntoThePageInPoints() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Width and height are in points, and the MediaBox assertion shows them in that order.
      PdfPage page = new PdfPage(bytes, 792, 612);
      page.setGeoDecimal(2);
      page.setLineWidth(2);
      page.setLineColor(0x0000ff);
      page.moveTo(1, 1);
      // With two decimals, 3.005 inches becomes 216.36 points, while whole values print without a
      // decimal part.
      page.curveTo(1.5, 2, 2.5, 0.5, 3.005, 1);
      page.pushGraphicState();
      page.clipRect(4, 1, 5, 2.5);
      // Density 0.25 is written as grey 0.75 and line density 1 as 0.0, so the grey level is one
      // minus the density. The fill is cut to the clip rectangle until popGraphicState restores
      // the state.
      page.setFillDensity(0.25);
      page.fillRect(3.5, 0.5, 5.5, 3);
      page.popGraphicState();
      page.setLineDensity(1);
      page.drawRect(1, 1, 2, 2);
      page.close();
      String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
      assertTrue(pdf, pdf.contains("stream\n2.0 w\nS\n0.0 0.0 1.0 RG\n72 72 m\n108 144 180 36 216.36 72 c\n"
         + "q\n288 72 72 108  re W S\n0.75 g\n252 36 144 180  re B S\nS\nQ\n0.0 G\n72 72 72 72  re S\nBT\n"));
      assertTrue(pdf, pdf.contains("/MediaBox[0 0 792 612]"));
   }

   @Test(expected = IOException.class)
   public void closeReportsAFailedWrite() throws Exception {
      PdfPage page = new PdfPage(new OutputStream() {
         @Override
         public void write(int b) throws IOException {
            throw new IOException("disk full");
         }
      });
      // The stream throws on any write, yet println passes, so the failure must come out of close.
      page.println("lost");
      page.close();
   }

   @Test
   public void textAfterRotatedLabelGoesOnUnrotatedUnderThePreviousLine() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      PdfChart page = new PdfChart(bytes);
      page.setTextPosition(72, 700);
      page.println("Title");
      page.drawLeftLabels(0.5, 0, 90, new String[] { "Units" }, 0.1);
      page.println("Notes");
      page.close();

      List<TextPosition> letters = new ArrayList<>();
      PDFTextStripper stripper = new PDFTextStripper() {
         @Override
         protected void writeString(String text, List<TextPosition> positions) throws IOException {
            letters.addAll(positions);
         }
      };
      stripper.setSortByPosition(true);
      try (PDDocument doc = Loader.loadPDF(bytes.toByteArray())) {
         stripper.getText(doc);
      }
      TextPosition title = letters.stream().filter(t -> t.getUnicode().equals("T")).findFirst().get();
      TextPosition notes = letters.stream().filter(t -> t.getUnicode().equals("N")).findFirst().get();
      assertEquals(0, notes.getDir(), 0);
      assertEquals(title.getXDirAdj(), notes.getXDirAdj(), 0.01);
      // Notes is unrotated, starts at Title's x, and sits one 12-point line lower, since adjusted
      // y grows down the page.
      assertEquals(title.getYDirAdj() + 12, notes.getYDirAdj(), 0.01);
   }
}
