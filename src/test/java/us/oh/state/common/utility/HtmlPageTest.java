/*
 * Checks the exact markup HtmlPage writes into a servlet response, which a dynamic proxy fakes
 * over an in-memory writer. Each test compares the whole output, so any change to spacing, quoting
 * or line breaks in an emitted tag fails it.
 */
package us.oh.state.common.utility;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class HtmlPageTest {
   private final StringWriter written = new StringWriter();

   /** A response as a servlet container hands it in, writing into {@link #written}. */
   private HttpServletResponse response() {
      PrintWriter writer = new PrintWriter(written, true);
      // The proxy returns the writer for getWriter and null for every other method. A response
      // method with a primitive return type would therefore throw NullPointerException if HtmlPage
      // called it.
      return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
         new Class<?>[] { HttpServletResponse.class },
         (proxy, method, args) -> method.getName().equals("getWriter") ? writer : null);
   }

   private String text() {
      // Lines end with the platform separator, so they are folded to \n to match the expected text
      // on any system.
      return written.toString().replace(System.lineSeparator(), "\n");
   }

   @Test
   public void pageWithHeadBodyAndTable() throws Exception {
      HtmlPage html = new HtmlPage(response(), "utility/scripts.js");
      html.title("Test");
      html.body();
      html.heading(1, "Report");
      html.link("Home", "index.html");
      html.table(1);
      html.row();
      html.col();
      html.emit("b", "cell");
      // Opening a second table closes the first, and close ends the open table before the body and
      // page.
      html.table(2);
      html.close();
      assertEquals("<html><head>\n"
         + "<script language=\"JavaScript1.2\" src=\"utility/scripts.js\"></script>\n"
         + "<title>Test</title>\n</head><body>\n<h1>Report</h1>\n<a href=\"index.html\">Home</a>\n"
         + "<table border=1>\n<tr>\n<td>\n<b>cell</b>\n</table>\n<table border=2>\n</table>\n</body></html>\n", text());
   }

   @Test
   public void formInputsCarryEvents() throws Exception {
      HtmlPage html = new HtmlPage(response());
      html.script(true);
      html.script(HtmlPage.FORCE_UP);
      html.script(false);
      html.table(0);
      html.form("save");
      html.appendEvent("onChange", "forceUp(this)");
      // A zero maximum length falls back to the size, giving maxlength=6. The onChange event added
      // above rides on each input until setEvents(null).
      html.field("NAME", "ann", 6, 0);
      html.tField("City:", "CITY", "x", 4, 8);
      html.tPassword("PW");
      html.setEvents(null);
      html.hidden("ID", "7");
      html.submit("GO", "Save");
      html.form("next");
      // form with a new action closes the open form first, while form() with no argument only
      // closes it.
      html.form();
      assertEquals("<html><head>\n<script>\n<!--\n" + HtmlPage.FORCE_UP + "\n//-->\n</script>\n<table>\n"
         + "<form method=post action=\"save\" name=\"thisForm\" >\n"
         + "<input type=\"text\" name=\"NAME\" value=\"ann\" size=6 maxlength=6 onChange={forceUp(this)}>\n"
         + "<tr>\n<td>\nCity:<td>\n"
         + "<input type=\"text\" name=\"CITY\" value=\"x\" size=4 maxlength=8 onChange={forceUp(this)}>\n"
         + "<tr>\n<td>\nPassword:<td>\n<input type=\"password\" name=\"PW\" onChange={forceUp(this)}>\n"
         + "<input type=\"hidden\" name=\"ID\" value=\"7\">\n<input type=\"submit\" name=\"GO\" value=\"Save\">\n"
         + "</form>\n<form method=post action=\"next\" name=\"thisForm\" >\n</form>\n", text());
   }

   @Test
   public void buttonOutsideFormWrapsItselfAndInputOutsideFormWritesNothing() throws Exception {
      HtmlPage html = new HtmlPage(response());
      html.button("NOW", "Now", "check()");
      // Outside a form, button wraps itself in its own form while input writes nothing.
      html.input("text", "LOST", null, null);
      assertEquals("<html><head>\n<form>\n<input type=\"button\" name=\"NOW\" value=\"Now\" OnClick={check()}>\n"
         + "</form>\n", text());
   }
}
