/*
 * Displays a static text field as a Swing component. It fills the background, indents, justifies,
 * crosshatches and wraps the label, or draws it as glyph outlines turned through 90, 180 or 270
 * degrees. The label comes from the context's string table, or from setText, which can map a
 * number through a linear factor and offset and round it to a number of places. All styling lives
 * in styleModifier as four bit groups: transparency (0xf), indent (0xf0), justification (0xf00)
 * and rotation (0xf000). The style setters replace one group and fire a "style" property change.
 * paint splits the label at @CRLF@ markers and passes each piece to wrapString, which hands off to
 * drawRotatedString when angle is nonzero; the shared ascent field carries the gap between pieces.
 */
package Asd.Viewer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.AttributedString;
import java.text.DecimalFormat;

import javax.swing.JComponent;

public class JStatic extends JComponent implements JSObject, Serializable
{
	static final long serialVersionUID = 2419790806038821307L;
protected int fontId = -1;
  protected int languageStringID = -1;
  protected int helpStringID = -1;
  protected int ctrlId = -1;
  protected int styleModifier = 0;
  protected Color bkgdColor = new Color(255,255,255);
  protected Color frgdColor = new Color(0,0,0);
  protected boolean bInRepaint = false;
  /**
   * Colour table id for the foreground; -1 means the context's default foreground is used instead.
   */
  protected int frcid = 1;
  protected int bkcid = 0;
  protected String label;
  protected String targetStr;
  protected float ascent = 0;
  /**
   * Rotation in tenths of a degree, derived from the rotation bits: 900, 1800, 2700 or 0.
   */
  protected int angle = 0;
  /**
   * When true, drawRotatedString turns the text block about the field's centre instead of about
   * its top-left corner.
   */
  protected boolean rotateBlock = false;
  /**
   * A factor whose absolute value is at most 1e-16 counts as zero and disables all value
   * conversion.
   */
  protected double convFactor = 0;
  protected double convOffset = 0;
  protected int convPlaces = 0;

  /**
   * Shared by every instance, so each formatting call sets its maximum fraction digits first. With
   * grouping off, output has no thousands separators; the decimal separator follows the default
   * locale.
   */
  private static DecimalFormat numberFormat = new DecimalFormat();

  /**
   * Cached bounds used for painting. The full constructor, size and move keep them in step; the
   * no-argument constructor leaves them at zero.
   */
  protected int oX, oY, oW, oH;

  /**
   * Not serialized, so after deserialization bind must supply a context before any method that
   * calls app is used.
   */
  protected transient AViewerContext app = null;

  public JStatic()
  {
    app = null;
    languageStringID = -1;
    helpStringID = -1;
    styleModifier = 0;
    label= "Static";
    ctrlId = -1;
    fontId = -1;
    angle = 0;
    convFactor = 0;
    convOffset = 0;
    convPlaces = 0;

    setBackground(bkgdColor);
    setForeground(frgdColor);
    numberFormat.setGroupingUsed(false);
  }

  /**
   * The colour ids select table colours, with -1 meaning the context defaults. The rotation bits
   * are tested in the order 0x1000, 0x2000, 0x4000, so the first set bit wins. Example:
   * compoundStyle 0x2105 gives angle 1800, right justification and a transparency nibble of 5, so
   * no background is filled.
   */
  public JStatic(AViewerContext targetApp,
                 int id, int X, int Y, int W, int H,
		 int fg, int bkg,
                 int fntId,
                 int langStrID, int helpStrID,
		 int compoundStyle)
  {
    app = targetApp;
    languageStringID = langStrID;
    helpStringID = helpStrID;
    styleModifier = compoundStyle;
    frcid = fg;
    bkcid = bkg;
    if (frcid != -1)
    {
      frgdColor = app.getColor(frcid);
    }
    else
    {
      frgdColor = app.getForegroundColor();
    }
    if (bkcid != -1)
    {
      bkgdColor = app.getColor(bkcid);
    }
    else
    {
      bkgdColor = app.getBackgroundColor();
    }
    label = app.getString(langStrID);
    ctrlId = id;
    fontId = fntId;

    oX=X; oY=Y; oW=W ; oH= H;
    setBounds(X,Y,W,H);
    setBackground(bkgdColor);
    setForeground(frgdColor);

    if ((styleModifier & 0x1000) == 0x1000)
    {
      angle = 900;
    }
    else
    if ((styleModifier & 0x2000) == 0x2000)
    {
      angle = 1800;
    }
    else
    if ((styleModifier & 0x4000) == 0x4000)
    {
      angle = 2700;
    }

    numberFormat.setGroupingUsed(false);
  }
  
  public boolean isFocusTraversable()
  {
    return false;
  }  

  public Dimension getPreferredSize()
  {
    return new Dimension(150, 25);
  }
  
  /**
   * Only the language string id is stored, in slot 0 under this control's id.
   */
  public void saveState(int j)
  {
    app.setStateInfo(j, ctrlId, 0, new Integer(languageStringID));
  }
  /**
   * Any exception, such as a missing or non-Integer entry, is swallowed, and the label keeps its
   * old text.
   */
  public void restoreState(int j)
  {
    try
    {
    languageStringID = ((Integer) app.getStateInfo(j, ctrlId, 0)).intValue();
    label = app.getString(languageStringID);
    }
    catch (Exception e)
    {
    }
  }

  public void init() throws IOException
  {
  }
  public void bind(AViewerContext newApp)
  {
    app = newApp;
  }
  public void paint(Graphics g)
  {
    // The background is filled only when no transparency style is set.

    if (label.length() <= 0)
    {
      // An empty label draws nothing at all, not even the background.
      return;
    }

    int 
	tX = 0, 
	tY = 0, 
	tW = getSize().width -1, 
	tH = getSize().height -1;
    
    // Any nonzero transparency nibble leaves the background unpainted; zero fills the cached oW by
    // oH area.
    if ((styleModifier & 0x0000000FL) != 0)
    {
    }
    else
    {
      g.setColor(bkgdColor);
      g.fillRect(0,0,oW, oH);
    }

    // Default indent is 0, but otherwise either 5 or 10.

    int indent = 0;

    // Bit 0x10 takes precedence over 0x20. The indent serves as both the top and left offset and
    // is taken twice off the wrap width.
    if ((styleModifier & 0x00000010L) != 0)
    {
      indent = 5;
    }
    else
    if ((styleModifier & 0x00000020) != 0)
    {
      indent = 10;
    }

    // The crosshatched pattern is a special case. We simply fill 
    // in a rectangle with diagonal lines. 

    if ((styleModifier & 0x0000000FL) == 0x00000002)
    {
      // Nibble value 2 is nonzero, so no background fill was done; white diagonals are drawn on
      // every other pixel. Example: width 100, height 20 gives dx 14, and lines run from (i,0) to
      // (i+14,20) for i = -14, -12, … 98, covering the whole field.
      g.setColor(Color.white);
      int xw = getSize().width -1;
      int xh = getSize().height -1;
      if (xw > xh)
      {
        int dx = (int) (0.707*(new Double(xh)));
        for (int i = -dx; i < xw; i += 2)
        {
          g.drawLine(i, 0, i+dx, xh); 
        }
      }
      else
      {
        // For a field at least as tall as it is wide, the diagonals step down the height instead.
        int dy = (int) (0.707*(new Double(xw)));
        for (int i = -dy; i < xh; i += 2)
        {
          g.drawLine(0, i, xw, i+dy); 
        }
      }
    }

    // Any label containing text that is too long to fit into one 
    // line of text is wrapped to subsequent lines. A forced newline
    // can be embedded in the label as @CRLF@.

    try
    {
      // The cast fails for a non-2D context; the exception is caught below and only a message is
      // printed.
      Graphics2D g2 = (Graphics2D)g;
      g2.setBackground(bkgdColor); 
      g2.setColor(frgdColor); 
      g2.setStroke(new BasicStroke(.5f));
      double y0 = 0 + indent;
      String work = label;
      // The marker is 6 characters long. Example "A@CRLF@@CRLF@B": "A" is wrapped and y0 grows by
      // its descent plus leading. The empty middle piece skips wrapString but still adds the same
      // ascent again, then "B" is drawn.
      int index = work.indexOf("@CRLF@");
      while (index > -1)
      {
        if (index > 0)
        y0 = wrapString(g2,work.substring(0,index),y0, indent); 
        y0 += ascent;
        work = work.substring(index+6);
        index = work.indexOf("@CRLF@");
      }
      wrapString(g2, work,y0, indent);
    }
    catch (Exception e)
    {
      System.out.println("Unable to draw static text as a 2D graphics context is required"); 
    }
    bInRepaint = false;
  }

  // Wrap string and return posY at last line

  protected double wrapString(Graphics2D g2, String work, double posY, int indent)
  {
    // A null or empty piece draws nothing and returns posY unchanged.
    if (work != null && work.length() > 0)
    {
      if (angle != 0)
      {
        return drawRotatedString(g2, work, posY, indent);
      }
      // The pen starts at the indent. Each line moves it down by that line's ascent to reach the
      // baseline before drawing.
      Point2D.Float pen = new Point2D.Float(indent, (float)posY);
      int len = work.length();
      // Example: oW 150 with indent 10 gives a wrap width of 115.
      float wrappingWidth = oW -15 -2*indent;

      Font font = null;

      // Without a context, the current component width and the component's own font are used
      // instead.
      if (app != null)
      {
        font = app.getFont(fontId);
      }
      else 
      {
        wrappingWidth = getSize().width -15 -2*indent;
  
        font = super.getFont();
      }

      // If the font size is reasonably large, then we want to enable
      // anti-aliasing, so that we get a nice smooth font image. We do this
      // here because we know at this point that we are dealing with a 
      // Graphics2D context. 

      if (font.getSize() > 12)
      {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
      }
      FontRenderContext   frc = g2.getFontRenderContext();
      // The measurer hands out lines no wider than wrappingWidth until every character is used;
      // this loop runs at least once because len is positive.
      LineBreakMeasurer measurer = new LineBreakMeasurer(
	new AttributedString( work, font.getAttributes()).getIterator(), 
        frc);
      TextLayout layout = null;
      while (measurer.getPosition() < len) 
      {
        layout = measurer.nextLayout(wrappingWidth);
        ascent = layout.getAscent();
        pen.y += ascent;
        float dx = 0;
        // Bit 0x100 right-justifies and bit 0x200 centres; otherwise the text is left-aligned.
        // Example: width 115 and advance 40 give dx 75, or 37.5 when centred.
        if ((styleModifier & 0x00000100L) != 0)
        {
          dx = wrappingWidth - layout.getAdvance();
        }
        else
        if ((styleModifier & 0x00000200L) != 0)
        {
          dx = (wrappingWidth - layout.getAdvance())/2;
        }
        layout.draw(g2, (float) pen.x+dx , (float) pen.y);
      }
      // Leaves the last line's descent plus leading for paint's next piece and returns that line's
      // baseline.
      ascent = layout.getDescent() + layout.getLeading();
      return pen.y;
    }
    else
    {
      return posY;
    }
  }

  // Draws the text as glyph outlines rotated through a multiple of
  // 90 degrees and returns the pen position after the last line.

  protected double drawRotatedString(Graphics2D g2, String work, double posY, int indent)
  {
    // The clip is extended beyond the parent area so that rotated letters
    // lying partially outside the field are still displayed.
    g2.setClip(-oX, -oY, getParent().getWidth()+1000, getParent().getHeight()+1000);

    // The indent is not applied here.
    float wrappingWidth = oW -15;
    float offsetY = 0;

    // Unless the block is rotated around its centre, text turned through
    // 90 or 270 degrees wraps at the height of the field; at 90 degrees it
    // is also shifted down by that wrapping width.

    if (rotateBlock == false)
    {
      if ((angle == 900) || (angle == 2700))
      {
        wrappingWidth = oH -15;
        if (angle == 900)
        {
          offsetY = wrappingWidth;
        }
      }
    }

    Font font = null;

    // Unlike wrapString, this path requires a bound context.
    font = app.getFont(fontId);

    // If the font size is reasonably large, then we want to enable
    // anti-aliasing, so that we get a nice smooth font image. We do this
    // here because we know at this point that we are dealing with a 
    // Graphics2D context. 

    if (font.getSize() > 12)
    {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                          RenderingHints.VALUE_ANTIALIAS_ON);
    }
    FontRenderContext   frc = g2.getFontRenderContext();
    // Every line is laid out from origin (0,0) and collected as an outline into one path, so the
    // whole block is rotated as a unit.
    Point2D.Double pen = new Point2D.Double(0,0);
    GeneralPath strokePath = new GeneralPath(Path2D.WIND_NON_ZERO);
    LineBreakMeasurer measurer = new LineBreakMeasurer(
	new AttributedString( work, font.getAttributes()).getIterator(), 
	frc);
    int len = work.length();

    while (measurer.getPosition() < len) 
    {
      TextLayout layout = measurer.nextLayout(wrappingWidth);
      pen.y += layout.getAscent();
      float dx = 0;
      // Right-to-left lines are right-aligned; the justification bits are not applied on this
      // path.
      if (!layout.isLeftToRight())
      {
        dx = wrappingWidth - layout.getAdvance();
      }
      // With rotateBlock, each line is shifted by half the field, so the field's centre sits at
      // the origin for the rotation.
      AffineTransform a1 = AffineTransform.getTranslateInstance(pen.x + dx - (rotateBlock ? oW/2: 0), pen.y - (rotateBlock ? oH/2:0));
      Shape transformedShape = a1.createTransformedShape(layout.getOutline(null));
      strokePath.append(transformedShape, false);
      // Unlike the unrotated path, each line here is followed by its descent plus leading.
      pen.y += layout.getDescent() + layout.getLeading();
    }
    AffineTransform a2 = AffineTransform.getTranslateInstance(0, offsetY);
    if (rotateBlock)
    {
      a2.translate(oW/2, oH/2);
    }
    // Rotates by (3600 - angle)/10 degrees. Example: angle 900 gives 270°, which maps (x,y) to
    // (y,-x), so the text reads upward; the offsetY of oH - 15 then moves it back into the field.
    a2.rotate(Math.toRadians((3600 - angle)/10.0));
    Shape transformedShape = strokePath.createTransformedShape(a2) ;

    g2.fill(transformedShape);

    // The returned height is relative to the block's top; posY is not added.
    return pen.y;
  }

  /**
   * The id is truncated to an int. The label is refreshed only when a context is bound, but the id
   * is kept either way.
   */
  public void setLangString(double id)
  {
    languageStringID = (int)id;
    if (app != null)
    {
      label = app.getLangString(languageStringID);
    } 
    repaint();
  }
  public double getLangString()
  {
    return (double) languageStringID;
  }
  /**
   * Example: factor 2, offset 10, 2 places: 5 becomes 5/2 + 10 = 12.5, rounds to 12.5 and is shown
   * as "12.5".
   */
  public void setText(double value)
  {
    if (Math.abs(convFactor) > 0.0000000000000001)
    {
      value = ReConvertValue(value, convFactor, convOffset, convPlaces);
    }
    numberFormat.setMaximumFractionDigits(convPlaces);
    label = numberFormat.format(value);
    repaint();
  }
  public void setText(Double doubleValue)
  {
    setText(doubleValue.doubleValue());
  }
  public void setText(int intValue)
  {
    Integer i = new Integer(intValue);
    setText(i.toString());
  }
  public void setText(Var value)
  {
    setText(value.toString());
  }
  /**
   * The raw text is stored first, so text that does not parse is shown as given. A comma is
   * accepted as the decimal point.
   */
  public void setText(String value)
  {
    label = value;
    if (Math.abs(convFactor) > 0.0000000000000001)
    {
      try
      {
        double number = (new Double(value.replace(',','.'))).doubleValue();
        number = ReConvertValue(number, convFactor, convOffset, convPlaces);
        numberFormat.setMaximumFractionDigits(convPlaces);
        label = numberFormat.format(number);
      }
      catch (Exception e)
      {
      }
    }
    else
    if (convPlaces > 0)
    {
      try
      {
        double number = (new Double(value.replace(',','.'))).doubleValue();
        numberFormat.setMaximumFractionDigits(convPlaces);
        label = numberFormat.format(number);
      }
      catch (Exception e)
      {
      }
    }

    repaint();
  }
  public void setValue(String value)
  {
    setText(value);
  }
  public void setValue(int value)
  {
    setText(value);
  }
  public void setValue(double value)
  {
    setText(value);
  }
  public void setValue(Object value)
  {
    setText(value.toString());
  }
  public String getText()
  {
    return label;
  }
  // The forms join labels into texts, as they do edits and combo boxes, so a label reads as its text.
  public String toString()
  {
    return getText();
  }
  /**
   * The limits come from the label itself. Example: "42" gives both limits as 42, so the value is
   * unchanged. "150,5" does not parse, so the limits fall back to 0 and 100 and 150.5 is clamped
   * to 100.
   */
  public Var getValue()
  {
    double lowerLimit, upperLimit;
    double value;
    try
    {
      lowerLimit = (new Double(label)).doubleValue();
      upperLimit = (new Double(
            label.substring(label.indexOf((int)',') + 1)
                                 )).doubleValue();
    }
    catch (Exception e)
    {
      lowerLimit = 0;
      upperLimit = 100;
    }
    try
    {
      value = (new Double(getText().replace(',','.'))).doubleValue();
      if (value < lowerLimit)
      {
        value = lowerLimit;
      }
      if (value > upperLimit)
      {
        value = upperLimit;
      }
      if (Math.abs(convFactor) > 0.0000000000000001)
      {
        value = ConvertValue(value, convFactor, convOffset);
      }
      // The clamped and converted value is returned; the text stays as it is shown.
      return new Var((new Double(value)).toString());
    }
    catch (Exception e)
    {
    }
    // Text that does not parse as a number is returned as it stands.
    return new Var(getText());
  }
  /**
   * An empty text gives 0; unparsable text throws NumberFormatException to the caller. Example:
   * factor 0.1 and offset 0 turn "250" into 25.
   */
  public double getNumValue()
  {
    double value;
    String s = getText();
    if (s.length() == 0)
    {
      return 0;
    }
    value = (new Double(s.replace(',','.'))).doubleValue();
    if (Math.abs(convFactor) > 0.0000000000000001)
    {
      value = ConvertValue(value, convFactor, convOffset);
    }
    return value;

  }
  /**
   * Only the cached width and height change; oX and oY keep their values.
   */
  public void size(int intWidth, int intHeight)
  {
    setBounds(getLocation().x, getLocation().y, intWidth, intHeight);
    oW = getSize().width;
    oH = getSize().height;
  }
  public void size(double dW, double dH)
  {
    size((int)dW, (int)dH);
  }
  public void move(int x, int y)
  {
    setBounds(x, y, getSize().width, getSize().height);
    oX = getLocation().x;
    oY = getLocation().y;
  }
  public void move(double dx, double dy)
  {
    move((int) dx, (int) dy);
  }
  /**
   * Reloads the label from the current language string id.
   */
  public void update()
  {
    setLangString(languageStringID);
    repaint();
  }
  public int getType()
  {
    return 1;
  }
  public String getTypeName()
  {
    return "StaticText";
  }
  public int getId()
  {
    return ctrlId;
  }
  public void getFocus()
  {
    requestFocus();
  }
  public void setFocus()
  {
    requestFocus();
  }
  /**
   * A useFlag of 0 sets the foreground, any other value the background. Only the background is
   * pushed to the component property; frcid and bkcid stay as they were.
   */
  public void useColor(double clrId, double useFlag)
  {
    if (useFlag == 0)
    {
      frgdColor = app.getColor(clrId);
    }
    else
    {
      bkgdColor = app.getColor(clrId);
    }
    setBackground(bkgdColor);
    repaint();
  }
  public void useStyle(int cmpndStyle)
  {
    styleModifier = cmpndStyle;
    repaint();
  }
  /**
   * Writes six fields in a fixed order, then an end of line. The colours are masked to 24-bit RGB,
   * which drops alpha; readFromCSVFile must read the same order.
   */
  public void writeToCSVFile()
  {
    app.writeToCSVFile(new Integer(styleModifier).toString());
    app.writeToCSVFile(new Integer(languageStringID).toString());
    app.writeToCSVFile(new Integer(helpStringID).toString());
    app.writeToCSVFile(new Integer(ctrlId).toString());
    app.writeToCSVFile(new Integer(frgdColor.getRGB() & 0xFFFFFF).toString());
    app.writeToCSVFile(new Integer(bkgdColor.getRGB() & 0xFFFFFF).toString());
    app.writeEOLToCSVFile();
  }
  /**
   * Reads a line and then the fields in write order. The colours are rebuilt opaque, without
   * repainting or updating the component's colour properties.
   */
  public void readFromCSVFile()
  {
    app.getLineFromCSVFile();
    styleModifier = app.readIntFromCSVFile();
    languageStringID = app.readIntFromCSVFile();
    helpStringID = app.readIntFromCSVFile();
    ctrlId = app.readIntFromCSVFile();
    frgdColor = new Color(app.readIntFromCSVFile());
    bkgdColor = new Color(app.readIntFromCSVFile());
  }
  public void show()
  {
    super.show();
  }
  public void hide()
  {
    super.hide();
    // Repaint the parent so that the area behind the hidden text is redrawn.
    getParent().repaint();
  }
  public void enable()
  {
    super.enable();
  }
  public void disable()
  {
    super.disable();
  }
  /**
   * Defaults to 2 decimal places.
   */
  public void setConvFactor(double convFactor, double convOffset)
  {
    this.setConvFactor(convFactor, convOffset, 2);
  }
  public void setConvFactor(double convFactor, double convOffset, int convPlaces)
  {
    this.convFactor = convFactor;
    this.convOffset = convOffset;
    this.convPlaces = convPlaces;
  }

  /**
   * Inverse of ReConvertValue without rounding. Example: factor 2, offset 10 turns 12.5 into 5.
   */
  double ConvertValue(double value, double convFactor, double convOffset)
  {
    if (Math.abs(convFactor) > 0.0000000000000001)
    {
      return (value - convOffset)*convFactor;
    }
    else
    {
      return value;
    }
  }

  /**
   * Rounds half up through floor(0.5 + x): 0 places to whole numbers, 1 to tenths, any other count
   * to hundredths. Example: -2.5 with 0 places gives floor(-2.0) = -2.
   */
  double ReConvertValue(double value, double convFactor, double convOffset, int places)
  {
    if (Math.abs(convFactor) > 0.0000000000000001)
    {
      value = (value/convFactor) + convOffset;
      if (places == 0)
      {
        value = Math.floor(0.5 + value);
      }
      else
      if (places == 1)
      {
        value = Math.floor(0.5 + value*10)/10;
      }
      else
      {
        value = Math.floor(0.5 + value*100)/100;
      }
      return value;
    }
    else
    {
      return value;
    }
  }
  void writeObject(ObjectOutputStream s) throws IOException {
    s.defaultWriteObject();
  }
  void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
  }
  

	/**
	 * Goes through getValue, so the result is clamped and converted, not the raw text.
	 */
	public String getStringValue() {
		return getValue().toString();
	}

	public void setStringValue(String value) {
		setValue(value);
	}

	public void setId(int idValue) {
		ctrlId = idValue;
	}

	public void setLangStringId(int langStringId) {
		int oldValue = languageStringID;
		setLangString(langStringId);
		this.firePropertyChange("langStringId", oldValue, langStringId);
	}
	public int getLangStringId() {
		return languageStringID;
	}

	public void setHelpStringId(int helpStringId) {
		helpStringID = helpStringId;
	}

	public int getHelpStringId() {
		return helpStringID;
	}

	public int getForegroundClrId() {
		return frcid;
	}

	public int getBackgroundClrId() {
		return bkcid;
	}

	/**
	 * Requires a bound context; -1 selects the context's default foreground.
	 */
	public void setForegroundClrId(int forgroundClrId) {
		frcid = forgroundClrId;
		if (frcid != -1) {
			frgdColor = app.getColor(frcid);
		} else {
			frgdColor = app.getForegroundColor();
		}
		setForeground(frgdColor);
	}

	/**
	 * Unlike the constructor, -1 selects white rather than the context's background.
	 */
	public void setBackgroundClrId(int backgroundClrId) {
		bkcid = backgroundClrId;
		if (bkcid != -1) {
			bkgdColor = app.getColor(bkcid);
		} else {
			bkgdColor = Color.white;
		}
        setBackground(bkgdColor);

	}

	public Integer getFontId() {
		return new Integer(fontId);
	}

	/**
	 * Also sets the component font, although wrapString reads the font from the context by id when
	 * one is bound.
	 */
	public void setFontId(Integer fontId) {
		this.fontId = fontId.intValue();
		setFont(app.getFont(this.fontId));
	}

	public void setStyle(int value) {
		int oldStyle = styleModifier;
		styleModifier = value;
        repaint();
        this.firePropertyChange("style", oldStyle, styleModifier);
	}

	public int getStyle() {
		return styleModifier;
	}

	/**
	 * Clears the indent bits and ORs in value unmasked, so value must already be 0x10 or 0x20.
	 * Example: style 0x2105 with setIndent(0x20) becomes 0x2125.
	 */
	public void setIndent(int value) {
		int oldStyle = styleModifier;
		styleModifier &= ~ 0xf0;
		styleModifier |= value;
		repaint();
		this.firePropertyChange("style", oldStyle, styleModifier);
	}

	public int getIndent() {
		return styleModifier & 0xf0;
	}

	/**
	 * Value 2 selects the crosshatch; any nonzero value suppresses the background fill.
	 */
	public void setTransparency(int value) {
		int oldStyle = styleModifier;
		styleModifier &= ~ 0xf;
		styleModifier |= value;
		repaint();
		this.firePropertyChange("style", oldStyle, styleModifier);
	}

	public int getTransparency() {
		return styleModifier & 0xf;
	}

	public void setJustification(int value) {
		int oldStyle = styleModifier;
		styleModifier &= ~ 0xf00;
		styleModifier |= value;
		repaint();
		this.firePropertyChange("style", oldStyle, styleModifier);
	}

	public int getJustification() {
		return styleModifier & 0xf00;
	}

	/**
	 * Resets angle before testing the bits, so value 0 turns rotation off.
	 */
	public void setRotation(int value) {
		int oldStyle = styleModifier;
		styleModifier &= ~ 0xf000;
		styleModifier |= value;
		angle = 0;
	    if ((styleModifier & 0x1000) == 0x1000)
	    {
	      angle = 900;
	    }
	    else
	    if ((styleModifier & 0x2000) == 0x2000)
	    {
	      angle = 1800;
	    }
	    else
	    if ((styleModifier & 0x4000) == 0x4000)
	    {
	      angle = 2700;
	    }
		repaint();
		this.firePropertyChange("style", oldStyle, styleModifier);
	}

	public int getRotation() {
		return styleModifier & 0xf000;
	}
}
