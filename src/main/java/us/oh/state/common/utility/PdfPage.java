package us.oh.state.common.utility;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**********************************************************************

   A class for composing a simple pdf page.
   Five fonts are available:
        Times-Roman
	Times-Bold
	Courier
	Courier-Bold
	Helvetica

   Printing is always done at the current graphics cursor position.
   The default start position is just inside upper left corner.
   Lead, font, size, and position can all be changed dynamically.

***********************************************************************/

public class PdfPage {


/*****  Internal Variables  *****/
    // Fonts
    public static String NORMAL = "F0";         // Times
    public static String BOLD = "F1";           // Times Bold
    public static String FIXED = "F2";          // Courier
    public static String FIXED_BOLD = "F3";     // Courier Bold
    public static String ALTERNATE = "F4";      // Helvetica (sans-serif)
    public static double POINTS_PER_INCH = 72.0;

    // Document variables
    private OutputStream out = null;
    private Vector contents = null;
    private Vector graphics = null;
    private Vector objects = null;
    private Vector pages = null;
    private Hashtable resources = null;
    private long fileOffset = 0;
    private IOException writeError = null;

    // Document information variables
    private String  infoTitle=null;
    private String  infoSubject=null;
    private String  infoKeywords=null;
    private String  infoAuthor=null;
    private String  infoProducer=null;
    private String  infoProgram=null;
    private boolean isInfo=false;

    // Print variables
    private int xPos=0;
    private int yPos=0;
    private DecimalFormat matrixFormat=null;
    private int lead = 12;
    private int pageWidth = 612;
    private int pageHeight = 792;
    private int leftMargin = 20;
    private int topMargin = 762;

    // Graphics variables
    private DecimalFormat geoDecimal=null;
    private boolean needStroke=true;

    // Text Fonts
    private String font = PdfPage.NORMAL;
    private int size = 12;


/*****  Start PDF  *****/

    // Start the document
    private void start() {
      // The header line must be written before any object so that every offset recorded by
      // newObject counts it.
      produce("%PDF-1.0\n");
      objects = new Vector();
      pages = new Vector();
      contents = new Vector();
      graphics = new Vector();
      resources = new Hashtable();
      // Nothing has been drawn yet, so this only queues the opening text position, font and lead.
      // From here on contents is never empty, so close() always writes at least one page.
      pageBreak();
    }



/***** Info Section of PDF Document *****/

    // Add document properties
    public void info(String infoTitle,
                     String infoSubject,
		     String infoKeywords,
		     String infoAuthor,
		     String infoProducer,
		     String infoProgram) {
      this.isInfo=true;
      this.infoTitle=infoTitle;
      this.infoSubject=infoSubject;
      this.infoKeywords=infoKeywords;
      this.infoAuthor=infoAuthor;
      this.infoProducer=infoProducer;
      this.infoProgram=infoProgram;
    }

    // Create info dictionary
    // Looks like: 1 0 obj<</Type/Info/Title(xyz)/Author(xyz)>>endobj
    private int produceInfo() {
      StringBuffer sb = new StringBuffer();

      if (infoTitle!=null)    sb.append(name("Title")+str(infoTitle));
      if (infoSubject!=null)  sb.append(name("Subject")+str(infoSubject));
      if (infoKeywords!=null) sb.append(name("Keywords")+str(infoKeywords));
      if (infoAuthor!=null)   sb.append(name("Author")+str(infoAuthor));
      if (infoProducer!=null) sb.append(name("Producer")+str(infoProducer));
      if (infoProgram!=null)  sb.append(name("Creator")+str(infoProgram));
      // With no fields set, no object is allocated and -1 tells close() to leave /Info out of the
      // trailer.
      if (sb.length()==0) return(-1);

      int objNum = newObject();
      produce(dictionary("Info",sb.toString()));

      return(objNum);
    }


/***** Support values *****/

    // Write the data to the output stream
    private long produce(String s) {
      // Strings go through their bytes so that fileOffset counts bytes, which the xref offsets and
      // the /Length value need.
      return(produce(s.getBytes()));
    }

    private long produce(byte b[]) {
      try {

        out.write(b);
	out.flush();
	// fileOffset only advances after a successful write; on an IOException it is left as it was,
	// 0 is returned and close() throws the first such exception.
	return(fileOffset+=b.length);

      } catch (IOException e) {
        if (writeError==null) writeError=e;
        return(0);
      }
    }

    /***** Position related *****/

    // Set position
    public void setTextPosition(int x, int y) {
        xPos=x;
	yPos=y;
	//                        m  v11 v12 v21 v22  dx dy
	contents.addElement("1 0 0 1 0 0 Tm "+xPos+" "+yPos+" Td");
    }

    // Set position in inches.
    public void setTextPosition(double x, double y) {
	// Inches are truncated to whole points, e.g. 1.5 in becomes 108.
	setTextPosition( (int)(x*POINTS_PER_INCH), (int)(y*POINTS_PER_INCH));
    }

    // Move position relative to current point
    public void moveTextPosition(double xoff, double yoff) {
        int x = (int)(xoff * POINTS_PER_INCH);
	int y = (int)(yoff * POINTS_PER_INCH);

	contents.addElement(x+" "+y+" Td");

	xPos += x;
	yPos += y;	
    }

    // Print text at an offset and restore previous position
    public void printTextOffset(double xoff, double yoff, String s) {
      int x = (int)(xoff * POINTS_PER_INCH);
      int y = (int)(yoff * POINTS_PER_INCH);

      // Td is relative to the start of the current line, so moving back by -x,-y puts the next
      // text at the original line start.
      contents.addElement(x+" "+y+" Td "+str(s)+"Tj "+(-x)+" "+(-y)+" Td");
    }


    // Print text Rotated at current position and restore it
    public void printTextRotated(double xP, double yP, double vDegree, String s) {
    
    	int x = (int)(xP * POINTS_PER_INCH);
    	int y = (int)(yP * POINTS_PER_INCH);
	
	double hRad = vDegree * Math.PI/180.0;
	double r11 = Math.cos(hRad);
	double r12 = Math.sin(hRad);

	// r21 and r22 come out as -sin and cos, so at 90 degrees the matrix prints as "0 1 -1 0".
	double r21 = Math.cos(hRad + Math.PI/2.0);
	double r22 = Math.sin(hRad + Math.PI/2.0);
	
	if ( null == matrixFormat) {
		matrixFormat = new DecimalFormat("#.###");
	}
		
	// Tm is absolute, so the unrotated frame at the current text position is set again after
	// the text, and later Td moves and println go on from there.
	contents.addElement(matrixFormat.format(r11)+" "+matrixFormat.format(r12)+" "+ matrixFormat.format(r21)+" "+ matrixFormat.format(r22)+" "+ x+" "+y+" Tm "+str(s)+"Tj 1 0 0 1 "+xPos+" "+yPos+" Tm");
	
	
    }



    /***** Text related *****/

    // Set line height (lead)
    public void setLead(int n) {
      lead = n;
      contents.addElement(lead+" TL");  // T*
    }

    // Get current lead
    public int getLead() {
      return(lead);
    }

    // Set page width
    // Set this first for Landscape mode
    public void setPageWidth(int n) {
      pageWidth = n;
    }

    // Set page height
    public void setPageHeight(int n) {
      pageHeight = n;
      // Changing the height moves the top margin to 30 points below the new top edge; call
      // setTopMargin afterwards to override it.
      setTopMargin(pageHeight-30);
    }


    // Set left offset
    public void setLeftMargin(int n) {
      leftMargin = n;
    }

    // Get current left offset
    public int getLeftMargin() {
      return(leftMargin);
    }

    // Set top offset
    public void setTopMargin(int n) {
      topMargin = n;
    }

    // Get current top offset
    public int getTopMargin() {
      return(topMargin);
    }


    // Red value for color
    public static double getRed(int color) {
        // For example 0xFF8000 gives red 1.0, green about 0.502 and blue 0.0.
        return( ((color&0xff0000)>>16)/255.0);
    }

    // Green value for color
    public static double getGreen(int color) {
        return( ((color&0xff00)>>8)/255.0);
    }

    // Blue value for color
    public static double getBlue(int color) {
        return( (color&0xff)/255.0);
    }


    // Set the line color
    public void setLineColor(double r, double g, double b) {
      if (needStroke) {
        // Any drawn path still pending is stroked before the colour changes, so it keeps the
        // earlier colour.
        graphics.addElement("S");
	needStroke=false;
      }
      graphics.addElement(r+" "+g+" "+b+" RG");
    }

    public void setLineColor(int color) {
      setLineColor(getRed(color),getGreen(color),getBlue(color));
    }



    // Set the fill color
    public void setFillColor(double r, double g, double b) {
      graphics.addElement(r+" "+g+" "+b+" rg");
    }

    public void setFillColor(int color) {
      setFillColor(getRed(color),getGreen(color),getBlue(color));
    }


    // Color for text
    public void setTextColor(double r, double g, double b) {
      contents.addElement(r+" "+g+" "+b+" rg");
    }

    public void setTextColor(int color) {
      setTextColor(getRed(color),getGreen(color),getBlue(color));
    }



    // Set the line width
    public void setLineWidth(double w) {
      graphics.addElement(w+" w");
    }

    // Shades of gray are in range of 0 to 1, with 0=black and 1=white.
    // Changing density says how much the color should be changed (0 to 1).

    // Convert density to gray level.
    private double grayValue(double pDensity) {
      // Density is inverted and clamped to 0..1, e.g. 0.25 gives gray 0.75, and 1 or more gives
      // black.
      double inDensity = 1.0 - pDensity;
      if (inDensity<0) {
        return(0.0);
      } else if (inDensity>1) {
        return(1.0);
      } else {
        return(inDensity);
      }
    }


    // Stroke density of line
    public void setLineDensity(double d) {
      graphics.addElement( grayValue(d) +" G");
    }

    // Fill density of shape
    public void setFillDensity(double d) {
      graphics.addElement( grayValue(d) +" g");
    }


    // Color density for text
    public void setTextDensity(double d) {
      contents.addElement( grayValue(d) +" g");
    }

    // Set decimal places for graphics
    public void setGeoDecimal(int dec) {
      StringBuffer sb = new StringBuffer();
      sb.append("#.");
      for(int j=0; j<dec; j++) {
        sb.append("#");
      }
      // The trailing space is part of every formatted number, which is what separates the operands
      // that callers join with no space. For example dec=2 gives the pattern "#.## ".
      sb.append(" ");
      geoDecimal = new DecimalFormat(sb.toString());
    }

    // Round to the decimal places allowed
    private String round(double d) {
      if (geoDecimal==null) {
        // Graphics coordinates default to one decimal place.
        setGeoDecimal(1);
      }

      return(geoDecimal.format(d));
    }


    // Move graphics cursor without drawing
    public void moveTo(double xDist, double yDist) {
      if (needStroke) {
        // A new subpath starts only after the pending one has been stroked. needStroke starts
        // true, so the first moveTo also emits "S".
        graphics.addElement("S");
	needStroke=false;
      }
      graphics.addElement(round(xDist*POINTS_PER_INCH)+ round(yDist*POINTS_PER_INCH)+"m");
    }

    // Move graphics cursor and draw line
    public void drawTo(double xDist, double yDist) {
      graphics.addElement(round(xDist*POINTS_PER_INCH)+ round(yDist*POINTS_PER_INCH)+"l");
      needStroke=true;
    }

    // fill bounded area
    public void fillPoly() {
      graphics.addElement("b*");
    }

    // Move graphics cursor and draw bezier curve
    // Draws to x3,y3 and curves toward points x1,y1 and x2,y2
    public void curveTo(double xc1, double yc1,
                        double xc2, double yc2,
			double xc3, double yc3) {
      graphics.addElement(round(xc1*POINTS_PER_INCH)+round(yc1*POINTS_PER_INCH)+
                          round(xc2*POINTS_PER_INCH)+round(yc2*POINTS_PER_INCH)+
			  round(xc3*POINTS_PER_INCH)+round(yc3*POINTS_PER_INCH)+
			  "c");
      needStroke=true;
    }


    // Draw a rectangle outline
    public void drawRect(double x1,double y1, double x2, double y2) {
      rect(x1, y1, x2, y2, " re S");
    }

    // Fill a rectangle with current color
    public void fillRect(double x1,double y1, double x2, double y2) {
      rect(x1, y1, x2, y2, " re B S");
    }

    // Set a clipping area and place it on the stack
    public void clipRect(double x1,double y1, double x2, double y2) {
      rect(x1, y1, x2, y2, " re W S");
    }

    // Construct the drawing operator
    private void rect(double x1, double y1, double x2, double y2, String op) {
      double x = x1*POINTS_PER_INCH;
      double y = y1*POINTS_PER_INCH;
      // The corners become origin, width and height, e.g. (1,1) to (2,3) gives "72 72 72 144".
      double w = (x2-x1)*POINTS_PER_INCH;
      double h = (y2-y1)*POINTS_PER_INCH;

      graphics.addElement(round(x)+ round(y)+ round(w)+ round(h)+op);
    }

    // Current graphic state onto stack
    public void pushGraphicState() {
      graphics.addElement("q");
    }

    // Remove graphic state from stack
    public void popGraphicState() {
      if (needStroke) {
        // A drawn path still pending is stroked in the state it was drawn in, before that state is
        // restored.
        graphics.addElement("S");
	needStroke=false;
      }
      graphics.addElement("Q");
    }


     // Draw a named XObject scaled and placed at the given position
     public void placeResource(String xObjectName,
			       double x, double y,
			       double xScale, double yScale) {
       x = x * POINTS_PER_INCH;
       y = y * POINTS_PER_INCH;
       xScale = xScale * POINTS_PER_INCH;
       yScale = yScale * POINTS_PER_INCH;
       
       // q/Q keep the cm transform from affecting later drawing. The matrix maps the unit square
       // onto xScale by yScale inches placed at x,y.
       graphics.addElement("q " + xScale + " 0 0 " + yScale + " " +
			   x + " " + y + " cm /" + xObjectName + " Do Q");
     }





    // Print a line of text at current position
    public void println(String s) {
      contents.addElement(str(s)+"Tj T*");
      // T* moves down by the lead, so yPos is kept in step.
      yPos-=lead;
    }


    // Continue the current line
    public void print(String s) {
      contents.addElement(str(s)+"Tj");
    }


    // Set the text font
    public void setFont(String fontName, int fontSize) {
      font = fontName;
      size = fontSize;
      contents.addElement(name(font)+" "+size+" Tf");
    }


/*****  Generate object tables  *****/

    // Make a new object ready for content
    private int newObject() {
      if (objects.size()>0) {
        // Each new object first closes the previous one, so only the last object (the catalog)
        // needs an explicit endobj.
        produce("\nendobj\n");
      }
      // The recorded offset is the start of the "N 0 obj" line. Object numbers are 1-based and
      // equal the vector size after the add.
      objects.addElement( new Long(fileOffset));

      int number = objects.size();
      produce(number+" 0 obj\n");
      return(number);
    }

    // A string operand, with backslash and parentheses escaped so that any text keeps its delimiters.
    private String str(String s) {
      return("("+String.valueOf(s).replace("\\","\\\\").replace("(","\\(").replace(")","\\)")+")");
    }

    private String dictionary(String s) {
      return("<<"+s+">>");
    }

    private String dictionary(String type, String s) {
      return(dictionary("/Type/"+type+s));
    }
    
    private String array(String s) {
      return("["+s+"]");
    }

    private String name(String s) {
      return("/"+s);
    }

    private String ref(int num) {
     return(" "+num+" 0 R");
    }


    public void addResource(String xObjectName, String s) {
      int this_object = newObject();
      // The object number is kept so close() can list it under /XObject. s or b must be the whole
      // object body.
      resources.put(xObjectName, new Integer(this_object));
      produce(s);
    }

    public void addResource(String xObjectName, byte[] b) {
      int this_object = newObject();
      resources.put(xObjectName, new Integer(this_object));
      produce(b);
    }



/*****  Produce pages  *****/

    // Start new page
    public void pageBreak() {

      // An empty page produces no objects and only resets the text state.
      if (contents.size()==0 && graphics.size()==0) {
        setTextPosition(leftMargin,topMargin);
	setFont(font,size);
	setLead(lead);
        return;
      }

      // Make new object to hold this page
      int  this_object = newObject();
      pages.addElement(new Integer(this_object));

      // Need ref to length object
      int length_object=this_object+1;

      produce(dictionary(name("Length")+ref(length_object)));
      produce("\nstream\n");
      long  start = fileOffset;

      // Each graphics function is a line in the vector
      if (needStroke) {
        // A path still open at the end of the page is stroked before the text block.
        graphics.addElement("S");
      }
      for(Enumeration e = graphics.elements(); e.hasMoreElements();) {
        String s = (String) e.nextElement();
        produce(s+"\n");
      }

      produce("BT\n");

      // Each line is in an element of the vector
      for(Enumeration e = contents.elements(); e.hasMoreElements();) {
        String s = (String) e.nextElement();
        produce(s+"\n");
      }

      produce("\nET\n");
      // The length counts only the bytes between "stream" and "endstream".
      long length = fileOffset - start;

      produce("endstream");

      // Now write content length to the length object
      newObject();
      produce(""+length);

      // Reset
      contents.removeAllElements();
      graphics.removeAllElements();

      // Reset the positions for the new page
      setTextPosition(leftMargin, topMargin);
      setFont(font,size);
      setLead(lead);
    }



/*****  Write final pieces to PDF file  *****/

    private void font(String name, String baseFont) {
      newObject();
      produce(dictionary("Font",
         name("Name")+name(name)+name("Subtype")+name("Type1")+
	 name("Encoding")+name("StandardEncoding")+
	 name("BaseFont")+name(baseFont)));
    }


    public void close() throws IOException {

      // Flush current page
      pageBreak();

      // Write Info
      int   infoObject = 0;
      if (isInfo) {
        infoObject = produceInfo();
      }
      if (infoObject < 1) {
        isInfo=false;
      }

      // Start of sequence of page objects
      int pages_ref = objects.size()+1;

      // Parent ref for each page
      int page_ref = objects.size()+pages.size()+1;

      // Write objects for each page
      for(Enumeration e=pages.elements(); e.hasMoreElements();) {
        newObject();
	int n = ((Integer)e.nextElement()).intValue();
	produce(dictionary("Page", name("Parent")+ref(page_ref)+name("Contents") +ref(n)));
      }

      // Write the Pages object
      StringBuffer pageString = new StringBuffer();
      pageString.append(name("Count"));
      pageString.append(" "+pages.size());

      pageString.append(name("MediaBox"));
      pageString.append(array("0 0 "+pageWidth+" "+pageHeight));

      StringBuffer fontBuffer = new StringBuffer();
      fontBuffer.append(name(PdfPage.NORMAL));
      // These offsets depend on the font() calls below staying in the same order F0 to F4.
      fontBuffer.append(ref(page_ref+1));

      fontBuffer.append(name(PdfPage.BOLD));
      fontBuffer.append(ref(page_ref+2));

      fontBuffer.append(name(PdfPage.FIXED));
      fontBuffer.append(ref(page_ref+3));

      fontBuffer.append(name(PdfPage.FIXED_BOLD));
      fontBuffer.append(ref(page_ref+4));

      fontBuffer.append(name(PdfPage.ALTERNATE));
      fontBuffer.append(ref(page_ref+5));


      // XObject resources added with addResource
      String xObjects = "";
      if (resources.size() > 0) {
	StringBuffer rez = new StringBuffer();
	// Hashtable order is unspecified, but order does not matter inside a dictionary.
	for(Enumeration e = resources.keys(); e.hasMoreElements(); ) {
	  String resName = (String) e.nextElement();
	  Integer resRef = (Integer) resources.get(resName);
	  rez.append(name(resName) + ref(resRef.intValue()));
	}
	xObjects = name("XObject")+dictionary(rez.toString());
      }

      pageString.append(name("Resources") + dictionary(
	 name("ProcSet") + array( name("PDF") + name("Text") + name("ImageB")) + "\n" + 
	 name("Font")    + dictionary(fontBuffer.toString()) +
	 xObjects) + "\n");

      pageString.append(name("Kids")+"[");
      // Kids lists exactly the page objects, which come just before Pages.
      for(int j = pages_ref; j < page_ref; j++) {
         pageString.append(ref(j)+"\n");
      }
      pageString.append ("]");

      newObject();
      produce(dictionary("Pages",pageString.toString()+"\n"));

      // Write fonts
      font(NORMAL,"Times-Roman");
      font(BOLD,"Times-Bold");
      font(FIXED,"Courier");
      font(FIXED_BOLD,"Courier-Bold");
      font(ALTERNATE,"Helvetica");

      // Write the Catalog object
      int catalog_ref=newObject();
      produce(dictionary("Catalog",
         name("Pages")+ref(page_ref)));
      // No further newObject call follows, so the catalog must be closed here.
      produce("\nendobj\n");

      // Write the xref table
      long xref = fileOffset;
      // The +1 covers object 0, the free entry written on the next line.
      int count = objects.size()+1;
      produce("xref\n0 "+count+"\n0000000000 65535 f \n");

      // Each item in the xref table is an object
      long mark=0;
      DecimalFormat df = new DecimalFormat("0000000000");
      String suffix = " 00000 n ";

      for(Enumeration e=objects.elements(); e.hasMoreElements();) {
        mark = ((Long)e.nextElement()).longValue();
	produce(df.format(mark).getBytes());
        // Each entry is 10 digits plus " 00000 n " plus the newline, which keeps every entry at 20
        // bytes.
        produce(suffix+"\n");
      }

      // Write the trailer
      produce("trailer\n");

      String infoItem = "";
      if (isInfo) {
        infoItem = "\n"+name("Info")+ref(infoObject);
      }
      produce(dictionary(name("Size")+" "+count +"\n"+
                         name("Root") + ref(catalog_ref) +
			 infoItem)+"\n");
      produce("startxref\n");
      produce(""+xref+"\n%%EOF");

      // Done
      out.close();
      if (writeError!=null) throw writeError;
    }

/*****  Insert text file into output  *****/

    public void copy(String file) {

      try (LineNumberReader lnr = new LineNumberReader(new FileReader(file))) {

	String s = null;
	// Each line of the file becomes one println, advancing by the lead. A read failure is reported
	// on stdout and not thrown.
	while ( (s=lnr.readLine()) != null) {
	   this.println(s);
	}

      } catch (IOException e) {
        System.out.println("Cannot insert file: "+file);
      }
    }


    public PdfPage (OutputStream out) throws IOException {
        this.out=out;
	start();
    }

    public PdfPage (OutputStream out, int width, int height) throws IOException {
        this.out=out;
        // Setting the size before start() means the first page position uses the new top margin.
        setPageWidth (width);
	setPageHeight (height);
	start();
    }

} // cls
