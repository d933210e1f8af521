package us.oh.state.common.utility;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * HTML generation support.
 * This class provides basic HTML and JavaScript support.
 * Each element is available as a single-line call.
 * <p>
 * <code>
<br><font color="Silver">//-----------------------------------------------<br></font>
<br><font color="Red">public class</font> ExampleServlet <font color="Red">extends</font> HttpServlet {<br>
<br>   <font color="Silver">// servlet configuration continues ...<br>
<br></font>
<font color="Red">   protected</font> <font color="Red">void</font> doGet( HttpServletRequest request, HttpServletResponse response ) <font color="Red">throws</font> ServletException, IOException {<br>
      HtmlPage html = <font color="Red">new</font> HtmlPage(response,"utility/scripts.js");<br>
      html.title("HTML Test Example");<br>
      html.body();<br>
      html.paragraph();<br>
      html.heading(1,"HtmlPage.java Class Test");<br>
      html.line();<br>
      html.paragraph();<br>
      html.close();<br>
      }<br>
<br>}
<br><font color="Silver">// end of servlet context
<br>//-----------------------------------------------<br></font>
<br></code>
 */
public class HtmlPage {
   // --- --- --- --- --- --- Commonly Used --- --- --- --- --- 
   public static final String BOLD = "b";
   public static final String ITALIC = "i";
   public static final String PREFORMAT = "pre";
   public static final String UNDERLINE = "u";
   public static final String BIG = "big";
   public static final String SMALL = "small";
   // --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- 
   public static final String THIS_FORM = "thisForm";
   public static final String FORCE_UP = "function forceUp(o){o.value=o.value.toUpperCase()}";
   public static final String FORCE_INT = "function forceInt(o){s=o.value;for(i=0;i<s.length;i++) {ch=s.substring(i,i+1);if(ch<'0'||ch>'9'){o.value='';return}}}";
   public PrintWriter out = null;
   private boolean inScript = false;
   private boolean inTable = false;
   private boolean inForm = false;
   private Vector eventScripts = null;

/** This method is used to enable or disable script blocks.
 * JavaScript should be in it's own script block separated from HTML.
 * The starting tag is a plain &lt;script&gt; tag with no language attribute.
 * @param newState true to enble JavaScript source mode, false to restore source mode to HTML.
 */
public void script ( boolean newState ) {
   if(inScript) out.println("//-->\n</script>");
   if(newState) out.println("<script>\n<!--");
   inScript = newState;
   }
/** Add a line of text to the script block. Requires that script() also be called.
 * @param text Line of text to add to a script block.
 */
public void script ( String text ) { if(inScript) out.println(text); }
/** Emit simple tag construct in the form &lt;tag&gt;content&lt;/tag&gt;.
 * This is a fancier and less retrictive way of calling constructs like title().
 * @param tag the tag to emit, e.g., "title"
 * @param text the text between the tags
 */
public void emit ( String tag, String text ) {
   out.println("<" + tag + ">" + text + "</" + tag + ">");
   }
/** Emit simple tag construct in the form &lt;tag extra&gt;content&lt;/tag&gt;.
 * This is a fancier and less retrictive way of calling constructs like title().
 * Also call constructs like &lt;script&gt; dynamically including attributes in content:<pre>
 *       emit("script","","languate=\"JavaScript\" src=\"grid.js\"");
 *       </pre>
 * @param tag the tag to emit, e.g., "title"
 * @param text the text between the tags
 * @param extra the extra information to include between the &lt; and the &gt; of the base tag
 */
public void emit ( String tag, String text, String extra ) {
   out.println("<" + tag + " " + extra + ">" + text + "</" + tag + ">");
   }
/** Add a title construct. The title is the header bar of windows. */
public void title ( String text ) { emit("title", text); }
/** Close the head section, add the &lt;body&gt; tag and enter
 * the body of the page. Close the body before exiting this page.
 */
public void body () { out.println("</head><body>"); }
/** This starts and ends a centered block of text and other code.
 * <pre>    html.center(true); html.heading(2,"My Centered Heading"); html.center(false);</pre>
 */
public void center ( boolean enc ) {
   if(enc) out.println("<center>"); else out.println("</center>");
   }
/** Emit a header. Valid level is 1 to 6.
 * @param l the header level, which is smaller for larger headers.
 * @param t the text to show in the text.
 */
public void heading  ( int l, String t ) { emit("h" + l, t); }
/**
 * This method will emit a like for use in a text stream. The label is provided
 * for a text description of the link, the desired URL is the referene
 * dropoint. The URL can be relative. Generally additional quoted parameters
 * are attached to the URL by the caller.
 * @param label the text identifying the link to the viewer
 * @param ref the reference URL for this link, with or without quoted arguments
 */
public void link ( String label, String ref ) {
   emit("a", label, "href=\"" + ref + "\"");
   }
/**
 * This method will emit a like for use in a text stream. The label is provided
 * for a text description of the link, the desired URL is the referene
 * dropoint. The URL can be relative. Generally additional quoted parameters
 * are attached to the URL by the caller. The title parameter adds an alternative
 * pop-up mouse over description.
 * @param label the text identifying the link to the viewer
 * @param ref the reference URL for this link, with or without quoted arguments
 * @param title the alternative pop-up mouse over description
 */
public void link ( String label, String ref, String title ) {
   emit("a", label, "href=\"" + ref + "\" title=\"" + title + "\"");
   }
public void line () { out.println("<hr>"); }
public void newline () { out.println("<br>"); }
public void paragraph () { out.println("<p>"); }
/** Start a table and specify border width. Remember that tables are simply
 * grids used to present structured data in an orderly fashion. They can
 * also be used to lay out graphics according to strict locations and are
 * often used to create specific user interfaces. Use a width of zero for
 * no border at all.
 * @param b the border width in pixels. Use zero for no border.
 */
public void table ( int b ) {
   if(inTable) out.println("</table>");
   out.print("<table");
   if(b>0) out.print(" border=" + b);
   out.println(">");
   inTable = true;
   }
public void table () {
   if(inTable) out.println("</table>");
   inTable = false;
   }
public void row () { if(inTable) out.println("<tr>"); }
public void col () { if(inTable) out.println("<td>"); }
public void form ( String action ) { form(action,THIS_FORM,null); }
public void form ( String action, String name ) { form(action,name,null); }
public void form ( String action, String name, String opts ) {
   if(inForm) out.println("</form>");
   if(opts==null) opts="";
   out.println("<form method=post action=\"" + action + "\" name=\"" + name + "\" " + opts + ">");
   inForm = true;
   }
public void form () {
   if(inForm) out.println("</form>");
   inForm = false;
   }
/** Return a vector of the current event scripts.
 * The script decorations like name and value are not included.
 * @return a Vector containing event descriptors like the following
 * onClick={document.location=home.htm}
 */
public Vector getEvents () { return eventScripts; }
/** Create a vector of event scripts.
 * The script decorations like name and value are not included.
 * @param v a Vector containing event declarations like the following
 * onClick={document.location=home.htm}
 */
public void setEvents ( Vector v ) { eventScripts = v; }
/** Create a vector entry for the event scripts for the following input elements.
 * @param event a string of the event name, e.g. OnMouseover
 * @param script a string of the JavaScript event code
 */
public void appendEvent ( String event, String script ) {
   if(eventScripts==null) eventScripts = new Vector();
   eventScripts.addElement(event + "={" + script + "}");
   }
/** Emit any style of input field.
 * @param type the button type, e.g., submit.
 * @param name the field name, generally under six capital letters.
 * @param value the value to be passed to the script.
 * @param extra all extra stuff that does not fit type declared args, e.g., size=6.
 */
public void input ( String type, String name, String value, String extra ) {
   if(!inForm) return;
   out.print("<input");
   if(type!=null) out.print(" type=\"" + type + "\"");
   if(name!=null) out.print(" name=\"" + name + "\"");
   if(value!=null) out.print(" value=\"" + value + "\"");
   if(extra!=null) out.print(" " + extra);
   if(eventScripts!=null) {
      Enumeration se = eventScripts.elements();
      while(se.hasMoreElements()) out.print(" " + se.nextElement());
      }
   out.println(">");
   }
/** Emit any style of submit button.
 * @param name the field name, generally under six capital letters.
 * @param value the value to be passed to the script.
 */
public void submit ( String name, String value ) { input("submit",name,value,null); }
public void hidden ( String name, String value ) { input("hidden",name,value,null); }
/** Emit any style of text field.
 * @param name the field name, generally under six capital letters.
 * @param value the value to be passed to the script.
 * @param size the apparent width of the field, no minimum limit.
 * @param max the maximum length of the field, zero defaults to size
 */
public void field ( String name, String value, int size, int max ) {
   if(max<1) max = size;
   input("text", name, value, "size=" + size + " maxlength=" + max);
   }
/** Emit a fieldset inside a row, col, col sequence.
 * @param label the description of the field.
 * @param name the field name, generally under six capital letters.
 * @param value the value to be passed to the script.
 * @param size the apparent width of the field, no minimum limit.
 * @param max the maximum length of the field, zero defaults to size
 */
public void tField ( String label, String name, String value, int size, int max ) {
   row();
   col();
   out.print(label);
   col();
   field(name,value,size,max);
   }
/**
 * Provides a row,col,col sequence of a password field with the "Password:" header.
 * @param name the name of the password field.
 */
public void tPassword ( String name ) {
   row();
   col();
   out.print("Password:");
   col();
   input("password",name,null,null);
   }
/** Emit any style of multi-line button. The OnClick JavaScript statements required.
 * A JavaScript button fragment takes the following form:<pre>
    html.button("REFRESH","Now","alert(1);timeout=0;check();document.location=document.location")
   </pre>
 *  Multiple statements allowed, but must be separated with a semicolon.
 * @param name the field name, generally under six capital letters.
 * @param value the value to be passed to the script.
 * @param script the OnClick JavaScript statements.
 */
public void button ( String name, String value, String script ) {
   boolean tf = false;
   if(!inForm) {
      out.println("<form>");
      tf = true;
      inForm=true;
      }
   input("button",name,value,"OnClick={" + script + "}");
   if(tf) {
      out.println("</form>");
      inForm=false;
      }
   }
/** This method emits any open table end tag and the closing body and html tags.
 * It is generally called immediately prior to returning from the servlet context.
 * Call it with the following statement:
 * <pre>    html.close();</pre>
 */
public void close () {
   if(inTable) out.println("</table>");
   out.println("</body></html>");
   }
public HtmlPage ( HttpServletResponse response ) throws java.io.IOException, ServletException {
   response.setContentType("text/html");
   out = response.getWriter();
   out.println("<html><head>");
   }
public HtmlPage ( HttpServletResponse response, String scriptDeck ) throws java.io.IOException, ServletException {
   this(response);
   emit("script","","language=\"JavaScript1.2\" src=\"" + scriptDeck + "\"");
   }
}
