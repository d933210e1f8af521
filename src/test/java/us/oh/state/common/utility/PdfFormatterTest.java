/*
 * Checks how PdfFormatter.compile expands a template's tags into text runs on a page.
 */
package us.oh.state.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PdfFormatterTest {

   /** Compiles the template onto a page and returns the PDF, whose content stream is plain text. */
   private String compile(PdfFormatter form, String template) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      PdfPage page = new PdfPage(bytes);
      form.compile(new ByteArrayInputStream(template.getBytes()), page);
      page.close();
      return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
   }

   @Test
   public void tagsAreFilledToTheirWidthInTheirFont() throws Exception {
      PdfFormatter form = new PdfFormatter();
      form.setField("name", "Smith");
      form.setField("City", "Columbus");
      // Each field fills its tag's full width. @name### is 8 wide, so Smith gets three spaces.
      // @City# is 6 wide, so Columbus is cut to Columb and, being capitalized, drawn in the second
      // font. The unset @state## prints eight exclamation marks.
      String pdf = compile(form, "Name: @name### City: @City#, @state##\n");
      // Field names are matched without regard to case.
      assertEquals("Columbus", form.getField("CITY"));
      assertTrue(pdf, pdf.contains("(Name: )Tj\n(Smith   )Tj\n( City: )Tj\n/F3 12 Tf\n(Columb)Tj\n/F2 12 Tf\n"
         + "(, )Tj\n(!!!!!!!!)Tj\n()Tj T*\n"));
   }

   @Test
   public void textAfterTheLastNewlineIsPrinted() throws Exception {
      PdfFormatter form = new PdfFormatter();
      form.setField("name", "Ann");
      String pdf = compile(form, "Dear @name###,\nThank you.");
      assertTrue(pdf, pdf.contains("(Ann     )Tj\n(,)Tj T*\n(Thank you.)Tj\n"));
   }

   @Test
   public void delimiterFillAndFontsCanBeChanged() throws Exception {
      PdfFormatter form = new PdfFormatter();
      form.setTagDelimiter('%');
      form.setTagFill('*');
      form.fontInfo(PdfPage.NORMAL, PdfPage.BOLD, 10);
      form.setField("id", "7");
      form.setField("Amount", "12.50");
      // With % as delimiter, @id stays literal text and %id** is five wide, giving 7 plus four
      // spaces. The fonts become F0 and F1 at 10 points.
      String pdf = compile(form, "@id %id** %Amount*\n");
      assertTrue(pdf, pdf.contains("(@id )Tj\n(7    )Tj\n( )Tj\n/F1 10 Tf\n(12.50   )Tj\n/F0 10 Tf\n()Tj T*\n"));
   }
}
