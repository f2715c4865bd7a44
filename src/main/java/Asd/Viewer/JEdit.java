/*
 * A text field for a form viewer that filters what is typed according to a format type and format
 * string, converts numbers between the shown value and the real value, and reports edit events to
 * its parent JForm. Each key release runs keyUp, which rewrites the text for the active format and
 * then signals either a completed or a changed edit. Values come in through the setText and
 * setValue overloads, which apply ReConvertValue when a conversion factor is set. They leave
 * through getValue and getNumValue, which apply ConvertValue. Colours, fonts, language strings,
 * saved state and CSV records all go through the AViewerContext passed to the constructor or to
 * bind.
 */
package Asd.Viewer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

import javax.swing.JTextField;

//  === Der JEdit "Baustein" ====================================================
public class JEdit extends JTextField implements JSObject, Serializable {

    private int fontId = -1;
    private int langStringId = -1;
    private int helpStringId = -1;
    /**
     * Key under which saveState stores the text and which respondToEvent receives; -1 until the
     * constructor or setId assigns it.
     */
    private int id = -1;
    private int style = 0;
    /**
     * Default white and black are used only by the no-argument constructor; the full constructor
     * replaces both before initialize applies them.
     */
    private Color backgroundColor = new Color(255, 255, 255);
    private Color foregroundColor = new Color(0, 0, 0);
    /**
     * Colour ids index the context palette; -1 means the context default, which setBackgroundClrId
     * treats as plain white instead.
     */
    private int foregroundClrId = 1;
    private int backgroundClrId = 0;

    /**
     * -1 means keyUp does no filtering; 0, 1 and 2 select the character-class, numeric and mask
     * branches, while 3 and 4 leave the text unchanged.
     */
    private int formatType = -1;   //Bausteintyp
    /**
     * Holds class tokens such as "A-Z0-9" for type 0, "min,max" for type 1, or a mask for type 2.
     * keyUp reads it for those types, so setFormat must come before typing.
     */
    private String formatString = null;   //Formatstring
    /**
     * Last text this field accepted; the numeric branch puts it back when the typed text does not
     * parse.
     */
    private String textValue = null;
    /**
     * A factor whose absolute value is at most 1e-16 counts as zero and turns every conversion
     * off.
     */
    private double convFactor = 0.0;   //'Umrechungstool'-Faktor
    private double convOffset = 0.0;   //Offset für die Addition
    /**
     * Used both as the rounding precision in ReConvertValue and as the maximum number of fraction
     * digits in setText(double).
     */
    private int convDigits = 0;   //Anz von Komma-stellen
    /**
     * Shared by all instances, so setText(double) sets the fraction digits right before each use.
     */
    private static DecimalFormat numberFormat = new DecimalFormat();  //wird für setText() verwendet

    /**
     * Cached by setFormat; when it is false, the mask branch drops letters from the input before
     * matching them.
     */
    private boolean formatHasSpecial = false; //zeitsparer
    /**
     * Not serialized, so a deserialized field has no context until bind is called.
     */
    private transient AViewerContext viewerContext = null;

    /**
     * Copies of the bounds, kept in step by move and size.
     */
    private int x;
    private int y;
    private int width;
    private int height;

    static final long serialVersionUID = -3774882024064496243L;


    public JEdit() {
        // Leaves viewerContext null, so no edit events reach the parent until bind sets a context.
        initialize();
    }


    public JEdit(AViewerContext av, int _id, int _x, int _y, int _width, int _height,
                 int _foregrnd, int _backgrnd, int _fontId, int _langId, int _helpId, int _style) {
        super("");
        viewerContext = av;
        langStringId = _langId;
        helpStringId = _helpId;
        style = _style;
        foregroundClrId = _foregrnd;
        backgroundClrId = _backgrnd;
        // Colours are looked up through av here, so av must not be null.
        if (foregroundClrId != -1)
            foregroundColor = av.getColor(foregroundClrId);
        else
            foregroundColor = av.getForegroundColor();
        if (backgroundClrId != -1)
            backgroundColor = av.getColor(backgroundClrId);
        else
            backgroundColor = av.getBackgroundColor();

        this.setBounds(_x, _y, _width, _height);
        this.id = _id;
        this.fontId = _fontId;
        this.x = _x;
        this.y = _y;
        this.width = _width;
        this.height = _height;

        // Conversion stays off until setConvFactor is called.
        convFactor = 0.0;
        convOffset = 0.0;
        convDigits = 0;

        initialize();
    }


    private void initialize() {
        // Shared setup for both constructors: applies the colours, empties textValue and attaches
        // the listeners.
        this.setBackground(backgroundColor);
        this.setForeground(foregroundColor);
        textValue = new String("");
        this.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

        // Forwards every key release to keyUp and swallows any exception from it, so a failure in
        // filtering, such as a null formatString, does not stop input.
        addKeyListener(new KeyAdapter() {
                           private final JEdit owner;
                           {
                               owner = JEdit.this;
                           }
                public void keyReleased(KeyEvent event) {
                    try {
                        owner.keyUp(event);
                    }
                    catch (Exception e) {
                    }
                }
            }
        );


        // Gaining focus and losing focus both send event code 2 to the parent.
        addFocusListener(new FocusAdapter() {
            private final JEdit owner;
            {
                owner = JEdit.this;
            }
            public void focusGained(FocusEvent event) {
                owner.onKillFocus();
            }
            public void focusLost(FocusEvent event) {
                owner.onKillFocus();
            }
            }
        );

        // Without grouping, setText(double) writes no thousands separators, which the parse in
        // getValue and getNumValue could not read back.
        numberFormat.setGroupingUsed(false);

    }
    //------------------------------------------------------------------------------


    public boolean isFocusTraversable() {
        return true;
    }

    public java.awt.Dimension getPreferredSize() {
        // Fixed size, independent of the text or the font.
        return new Dimension(100, 25);
    }
    //------------------------------------------------------------------------------


    public void saveState(int anzForm) {
        // Stores the current text for this form under this id in slot 0; restoreState reads the
        // same key back.
        viewerContext.setStateInfo(anzForm, id, 0, this.getText());
    }
    //------------------------------------------------------------------------------


    public void restoreState(int anzForm) {
        // The cast expects the String that saveState stored.
        setText((String) viewerContext.getStateInfo(anzForm, id, 0));
    }
    //------------------------------------------------------------------------------


    public void init() throws IOException {
    }
    //------------------------------------------------------------------------------


    public void bind(AViewerContext av) {
        viewerContext = av;
    }
    //------------------------------------------------------------------------------


    // Filtert Zeichen nach Regel im Formatstring
    public synchronized void keyUp(KeyEvent event) {
        // Rebuilds the text on every key release according to formatType, restores the caret, then
        // reports the edit. The report is sent even when formatType is -1, 3 or 4.
        char ch;
        // super.setText moves the caret, so its position is saved here and put back after each
        // rewrite.
        int cursor = this.getSelectionStart();

        if (formatType == 0) {   //Baustein ist 'Text-Editierfeld'

            // Type 0 keeps only the characters that belong to a class named in formatString. For
            // example, "A-Z0-9" turns "aB3-" into "B3".
            textValue = "";

            String hs = getText();
            int l = hs.length();

            for (int i = 0; i < l; i++) {
                ch = hs.charAt(i);
                if (formatString.indexOf("A-Z") > -1)
                    if (Character.isLetter(ch) && !Character.isLowerCase(ch))
                        textValue = textValue + ch;

                if (formatString.indexOf("a-z") > -1)
                    if (Character.isLetter(ch) && Character.isLowerCase(ch))
                        textValue = textValue + ch;

                if (formatString.indexOf("0-9") > -1)
                    if (Character.isDigit(ch))
                        textValue = textValue + ch;

                // The " " token allows any whitespace character, tabs included.
                if (formatString.indexOf(" ") > -1)
                    if (Character.isWhitespace(ch))
                        textValue = textValue + ch;

                if (formatString.indexOf(".") > -1)
                    if (ch == '.')
                        textValue = textValue + ch;
            }


            // Calling super.setText skips the conversion done by this class's setText overloads.
            super.setText(textValue);
            this.select(cursor, cursor);


        } else if (formatType == 1) {   //Baustein ist 'Numerisches Editierfeld'

            // Bounds are parsed from "min,max" on each key; a missing comma or an unparsable
            // number falls back to 0 and 100.
            double minimum;
            double maximum;
            try {
                minimum = (new Double(formatString.substring(0, formatString.indexOf(',')))).doubleValue();
                maximum = (new Double(formatString.substring(formatString.indexOf(',') + 1))).doubleValue();
            } catch (Exception e) {
                minimum = 0.0;
                maximum = 100.0;
            }

            Double d;
            try {
                // Only the maximum applies while typing, and the text is rewritten through
                // Double.toString. With "0,50", typing "75" becomes "50.0" and "12" becomes
                // "12.0". A decimal comma does not parse here.
                d = new Double(this.getText());
                if (d.doubleValue() > maximum)
                    d = new Double(maximum);
                textValue = d.toString();
                super.setText(textValue);
                this.select(cursor, cursor);
            }
            catch (Exception e) {
                // Text that does not parse, including an empty field or a lone "-", is replaced by
                // the last accepted textValue.
                super.setText(textValue);
                this.select(cursor, cursor);
            }

        } else if (formatType == 2) {   //Baustein ist 'Maskiertes Editierfeld'


            // The mask branch walks the input with pos and the mask with formPos, and both stop at
            // whichever ends first.
            textValue = "";
            int pos = 0;
            int formPos = 0;
            String hs = getText();
            // A mask that contains "*@" turns off mask filtering, so the text stays as typed.
            if ( formatString.indexOf("*@") == -1 )
            {

            int length = hs.length();
            int formLength = formatString.length();
            // Input longer than the mask by two or more characters is cut to the mask length.
            if ((length - 1) > formLength)
                length = formLength;

            boolean akzeptiereText = true;
            boolean klammerAktiv = false;

            while (pos < length && formPos < formLength) {
                ch = hs.charAt(pos);

                char cf = formatString.charAt(formPos);
                // Example with mask "##-##": a letter in the input is skipped here before it is
                // compared with the mask.
                if (Character.isLetter(ch) && formatHasSpecial == false) {
                    pos = pos + 1;
                    continue;
                }

                // '[' and ']' consume no input. Inside brackets, a mask literal that does not
                // match is passed over while the input character waits for the next mask position.
                if (cf == '[') {
                    akzeptiereText = false;
                    klammerAktiv = true;
                } else if (cf == ']') {
                    akzeptiereText = false;
                    klammerAktiv = false;
                } else if (cf == '#') {
                    if (Character.isDigit(ch)) {
                        textValue = textValue + ch;
                        akzeptiereText = true;
                        klammerAktiv = false;
                    } else
                        akzeptiereText = false;
                } else if (cf == '?') {
                    if (Character.isLetter(ch) && !Character.isLowerCase(ch)) {
                        textValue = textValue + ch;
                        akzeptiereText = true;
                        klammerAktiv = false;
                    } else
                        akzeptiereText = false;
                } else if (cf == '&') {
                    if (Character.isLetter(ch)) {
                        textValue = textValue + ch;
                        akzeptiereText = true;
                        klammerAktiv = false;
                    } else
                        akzeptiereText = false;
                } else if (cf == '@') {
                    textValue = textValue + ch;
                    akzeptiereText = true;
                    klammerAktiv = false;
                } else if (cf == '!') {
                    textValue = textValue + (Character.toUpperCase(ch));
                    akzeptiereText = true;
                    klammerAktiv = false;
                } else if (ch == cf) {
                    textValue = textValue + ch;
                    akzeptiereText = true;
                    klammerAktiv = false;
                } else if (klammerAktiv == false) {
                    pos = pos + 1;
                    continue;
                }


                // An accepted character moves both positions on. A rejected one outside brackets,
                // other than at ']', moves only the input on. Anything else moves only the mask.
                if (akzeptiereText )
                    pos = pos + 1;
                else if ( klammerAktiv == false && cf != ']' ) {
                    pos = pos + 1;
                    continue;
                }

                formPos = formPos + 1;
            }   // while( pos < length...

            super.setText(textValue);
            // The mask branch writes its result and restores the caret only when the mask has no
            // "*@".
            this.select(cursor, cursor);   //damit der Cursor immer am selben Platz bleibt
            }   // if *@
        }
        else if ( formatType == 3 ) {

        }
        else if ( formatType == 4 ) {

        }


        // Enter or Tab reports code 1 (edit complete); any other key reports code 0 (changed).
        if (event.getKeyCode() == KeyEvent.VK_ENTER || event.getKeyCode() == KeyEvent.VK_TAB)
            onEditComplete();
        else
            onEditChanged();
    }
    //------------------------------------------------------------------------------


    public void setLangString(double _id) {
        // The id is truncated to an int; without a context only the id is stored.
        langStringId = (int)_id;
        if (viewerContext != null)
            this.setText(viewerContext.getLangString(langStringId));
    }
    //--------------------------------------------------------------------------


    public void reEvaluate() {
        // Sends the change event again without touching the text.
        onEditChanged();
    }
    //--------------------------------------------------------------------------


    public void setFormat(double type, String format) {
        formatType = (int)type;
        // The current text is not refiltered; the new format takes effect at the next key release.
        this.formatString = new String(format);
        // Any of ? & " ! marks the mask as special, which keeps letters in play for matching.
        if ( formatString.indexOf('?') > -1 || formatString.indexOf('&') > -1 || formatString.indexOf('"') > -1 || formatString.indexOf('!') > -1 )
            formatHasSpecial = true;
        else
            formatHasSpecial = false;
    }
    //--------------------------------------------------------------------------


    public void setText(Var value) {
        double d;

        // With a conversion, the Var is parsed (a comma counts as a decimal point) and turned into
        // its shown value. Text that is not a number throws NumberFormatException to the caller.
        // With factor 0.5, "10" is shown as "20.0".
        if (Math.abs(convFactor) > 1.0E-16) {
            d = Double.parseDouble( (value.toString()).replace(',', '.'));
            d = ReConvertValue(d, convFactor, convOffset, convDigits);
            textValue = new Double(d).toString();
            super.setText(textValue);
        } else {
            textValue = new String(value.s);
            super.setText(value.s);
        }
    }
    //--------------------------------------------------------------------------


    public void setText(double value) {
        // Formatted with the default locale's decimal separator and at most convDigits fraction
        // digits. With factor 2, offset 1 and 1 digit, 5 shows as "3.5"; with no conversion and 0
        // digits, 3.7 shows as "4".
        double d = value;

        if (Math.abs(convFactor) > 1.0E-16)
          d = ReConvertValue(d, convFactor, convOffset, convDigits);

        numberFormat.setMaximumFractionDigits(convDigits);
        textValue = numberFormat.format(d);
        super.setText(textValue);
    }
    //------------------------------------------------------------------------------


    public void setText(int i) {
        // Integers are shown as they are, without conversion.
        Integer j = new Integer(i);
        textValue = new String(j.toString());
        super.setText(j.toString());
    }
    //------------------------------------------------------------------------------


    public void setValue(Object obj) {
        // Resolves to JTextField.setText(String): no conversion, and textValue is left as it was.
        setText(obj.toString());
    }
    //--------------------------------------------------------------------------


    public void setValue(String string) {
        // With a conversion, numeric text goes through setText(double). If parsing fails, the
        // stack trace is printed and the raw string is shown instead.
        if (Math.abs(convFactor) > 1.0E-16) {
            try {
                double d = Double.parseDouble(string.replace(',', '.'));
                setText(d);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setText(string);
    }
    //--------------------------------------------------------------------------


    public void setValue(double value) {
        double d = value;

        // Unlike setText(double), this uses Double.toString, so 20 shows as "20.0" and convDigits
        // has no effect on the format.
        if (Math.abs(convFactor) > 1.0E-16)
            d = ReConvertValue(d, convFactor, convOffset, convDigits);
        textValue = new String(new Double(d).toString());
        super.setText(new Double(d).toString());
    }
    //--------------------------------------------------------------------------


    public void setValue(int i) {
        setText(i);
    }


    public String toString() {
        // Returns the real value from getValue, not the shown text.
        return getValue().toString();
    }
    //--------------------------------------------------------------------------


    // Liefert das Objekt als Var-Objekt
    public Var getValue() {
        String s = new String("");

        // For a numeric field the text is clamped to both min and max and then converted. Text
        // that does not parse yields an empty Var. A masked field with a conversion is converted
        // without clamping; all other types return the raw text.
        if (formatType == 1) {
            // Example with format "0,100" and factor 0.5: the text "150" is clamped to 100 and
            // converted to (100-0)*0.5, giving "50.0". The text "12,5" is read as 12.5.
            double min;
            double max;
            try {
                min = (new Double(formatString.substring(0, formatString.indexOf(',')))).doubleValue();
                max = (new Double(formatString.substring(formatString.indexOf(',') + 1))).doubleValue();
            } catch (Exception e) {
                min = 0.0;
                max = 100.0;
            }
            try {
                double d = Double.parseDouble( (this.getText()).replace(',', '.'));
                double convD = d;
                if (d < min)
                    convD = min;
                if (d > max)
                    convD = max;

                if (Math.abs(convFactor) > 1.0E-16)
                    convD = ConvertValue(convD, convFactor, convOffset);

                s = new Double(convD).toString();
            } catch (Exception e) {
            }
            // If parsing failed, s is still "" and an empty Var is returned.
            return new Var(s);
        } else if (formatType == 2 && Math.abs(convFactor) > 1.0E-16 && getText().length() > 0) {
            // A masked number field with a conversion gives its real value, as getNumValue does.
            return new Var(new Double(getNumValue()).toString());
        } else {
            return new Var(getText());
        }
    }
    //--------------------------------------------------------------------------


    public double getNumValue() {
        // Empty text gives 0.0 with no conversion. Unparsable text keeps value at 0 and is still
        // converted, so offset 10 and factor 2 give -20.
        double value = 0.0;
        String s = this.getText();

        if (s.length() == 0)
            return 0.0;

        try {
            value = Double.parseDouble(s.replace(',', '.'));
        } catch (Exception e) {
        }

        if (Math.abs(convFactor) > 1.0E-16)
            value = ConvertValue(value, convFactor, convOffset);

        return value;
    }
    //--------------------------------------------------------------------------


    public void size(int width, int height) {
        // Keeps the current location; the stored size is read back after setBounds.
        setBounds(this.getLocation().x, this.getLocation().y, width, height);
        this.width = this.getSize().width;
        this.height = this.getSize().height;
    }
    //--------------------------------------------------------------------------


    public void size(double _width, double _height) {
        this.size( (int) _width, (int) _height);
    }
    //--------------------------------------------------------------------------


    public void move(int _x, int _y) {
        // Keeps the current size; the stored position is read back after setBounds.
        setBounds(_x, _y, this.getSize().width, this.getSize().height);
        this.x = this.getLocation().x;
        this.y = this.getLocation().y;
    }
    //--------------------------------------------------------------------------


    public void move(double _x, double _y) {
        this.move( (int) _x, (int) _y);
    }
    //--------------------------------------------------------------------------


    public void update() {
        // Reloads the language string into the text, replacing what was typed whenever a context
        // is bound.
        setLangString(langStringId);
        repaint();
    }
    //--------------------------------------------------------------------------


    public int getType() {
        // Fixed type code 2, used with getTypeName to identify this kind of component.
        return 2;
    }
    //--------------------------------------------------------------------------


    public String getTypeName() {
        return "Edit";
    }
    //--------------------------------------------------------------------------


    public int getId() {
        return id;
    }
    //--------------------------------------------------------------------------


    public void getFocus() {
        this.requestFocus();
    }
    //--------------------------------------------------------------------------


    public void setFocus() {
        this.requestFocus();
    }
    //--------------------------------------------------------------------------


    public void useColor(double _index, double _background) {
        // A _background of 0 sets the foreground; any other value sets the background. Requires a
        // bound context.
        if (_background == 0) {
            this.foregroundColor = viewerContext.getColor(_index);
            this.setForeground(foregroundColor);
        } else {
            this.backgroundColor = viewerContext.getColor(_index);
            this.setBackground(backgroundColor);
        }
        repaint();
    }
    //--------------------------------------------------------------------------


    public void useStyle(int _index) {
        // Only stores the style and repaints; no painting here reads it.
        style = _index;
        repaint();
    }
    //--------------------------------------------------------------------------


    public void writeToCSVFile() {
        // Writes one record of six values; readFromCSVFile reads them back in the same order.
        viewerContext.writeToCSVFile(new Integer(style).toString());
        viewerContext.writeToCSVFile(new Integer(langStringId).toString());
        viewerContext.writeToCSVFile(new Integer(helpStringId).toString());
        viewerContext.writeToCSVFile(new Integer(id).toString());
        viewerContext.writeToCSVFile(new Integer(this.foregroundColor.getRGB()).toString());
        viewerContext.writeToCSVFile(new Integer(this.backgroundColor.getRGB()).toString());
        viewerContext.writeEOLToCSVFile();
     }
     //------ ----------------------------------------------------------------------------


     public void readFromCSVFile() {
        // Loads the next line first, then reads the fields in write order. Only the RGB values
        // come back, so the colour ids are left unchanged.
        viewerContext.getLineFromCSVFile();
        style = viewerContext.readIntFromCSVFile();
        langStringId = viewerContext.readIntFromCSVFile();
        helpStringId = viewerContext.readIntFromCSVFile();
        id = viewerContext.readIntFromCSVFile();
        foregroundColor = new Color( viewerContext.readIntFromCSVFile() );
        backgroundColor = new Color( viewerContext.readIntFromCSVFile() );
        this.setForeground(foregroundColor);
        this.setBackground(backgroundColor);
     }
     //------------------------------------------------------------------------------


     public void show() {
        super.show();
     }
     //------ ----------------------------------------------------------------------------


     public void hide() {
        // The parent repaints the area the field covered, so the field must have a parent.
        super.hide();
        (this.getParent()).repaint();
     }
     //--------------------------------------------------------------------------


     public void enable() {
        super.enable();
     }
     //--------------------------------------------------------------------------


     public void disable() {
        super.disable();
     }
     //--------------------------------------------------------------------------


    public void setConvFactor(double _fact, double _offset) {
        // Defaults to 2 rounding digits.
        this.setConvFactor(_fact, _offset, 2);
    }
    //--------------------------------------------------------------------------


    public void setConvFactor(double _fact, double _offset, int _digits) {
        // Text already shown is not converted again; only later reads and writes use the new
        // values.
        convFactor = _fact;
        convOffset = _offset;
        convDigits = _digits;
    }
    //--------------------------------------------------------------------------


    // Umrechnung Anzeige-Wert in echten Wert
    double ConvertValue(double value, double fact, double offset) {
        // real = (shown - offset) * fact; for example, shown 20 with offset 0 and factor 0.5 gives
        // 10.
        if (Math.abs(fact) > 1.0E-16) {
            value = (value - offset) * fact;
        }
        return value;
    }
    //--------------------------------------------------------------------------


    // Umrechnung echter Wert in Anzeige-Wert
    double ReConvertValue(double value, double fact, double offset, int digits) {
         // Inverse of ConvertValue, rounded half up to 0, 1 or 2 digits; any other digits value
         // rounds to 2. Real 10 with factor 3 and 1 digit gives 3.333, then floor(33.33+0.5)/10 =
         // 3.3.
         if (Math.abs(fact) > 1.0E-16) {
            double hlp;
            hlp = (double)((value / fact) + offset);
            if (digits == 0)
                value = Math.floor(hlp + 0.5);
            else if (digits == 1)
                value = Math.floor(hlp * 10 + 0.5) / 10;
            else
                value = Math.floor(hlp * 100 + 0.5) / 100;

         }
         return value;
    }
    //--------------------------------------------------------------------------


    public void onEditChanged() {
        // Events go out only when a context is bound and the parent is a JForm; codes are 0 for
        // changed, 1 for complete and 2 for focus.
        if( viewerContext != null )
            if( this.getParent() instanceof JForm )
                ((JForm)this.getParent()).respondToEvent( id, 0 );
    }
    //--------------------------------------------------------------------------


    public void onEditComplete() {
        if( viewerContext != null )
            if( this.getParent() instanceof JForm )
                ((JForm)this.getParent()).respondToEvent( id, 1 );
    }
    //--------------------------------------------------------------------------


    public void onKillFocus() {
        if( viewerContext != null )
            if( this.getParent() instanceof JForm )
                ((JForm)this.getParent()).respondToEvent( id, 2 );

    }
    //--------------------------------------------------------------------------


    void writeObject(ObjectOutputStream s)
        throws IOException {

	}


    void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {
    }


    public void setId(int v) {
        // Changes the key used by saveState, restoreState and the event reports.
        this.id = v;
    }
    //---------------------------------------------------------------------------


    public void setLangStringId(int v) {
        // Loads the new string through setLangString, then fires a property change with the old
        // and new ids.
        int oldV = langStringId;
        setLangString( v );
        firePropertyChange("langStringId", oldV, v);
    }
    //---------------------------------------------------------------------------


    public int getLangStringId() {
        return langStringId;
    }
    //---------------------------------------------------------------------------


    public void setHelpStringId(int v) {
        this.helpStringId = v;
    }
    //---------------------------------------------------------------------------


    public int getHelpStringId() {
        return helpStringId;
    }
    //---------------------------------------------------------------------------


    public int getForegroundClrId() {
        return foregroundClrId;
    }
    //---------------------------------------------------------------------------


    public int getBackgroundClrId() {
        return backgroundClrId;
    }
    //---------------------------------------------------------------------------


    public void setForegroundClrId(int v) {
        foregroundClrId = v;
        // -1 takes the context foreground colour; a context must be bound.
        if (foregroundClrId != -1)
            foregroundColor = viewerContext.getColor(foregroundClrId);
        else
            foregroundColor = viewerContext.getForegroundColor();
        this.setForeground(foregroundColor);
    }
    //---------------------------------------------------------------------------


      public void setBackgroundClrId(int v) {
        backgroundClrId = v;
        // -1 gives white here, while the constructor uses the context background for -1.
        if (backgroundClrId != -1)
            backgroundColor = viewerContext.getColor(backgroundClrId);
        else
          backgroundColor = Color.white;
        this.setBackground(backgroundColor);
      }
      //---------------------------------------------------------------------------


    public Integer getFontId() {
        return new Integer(fontId);
    }
    //---------------------------------------------------------------------------


    public void setFontId(Integer v) {
        fontId = v.intValue();
        // Resolves the font through the context, which must be bound.
        this.setFont(viewerContext.getFont(fontId));
    }
    //---------------------------------------------------------------------------


    public void setStyle(int v) {
        style = v;
        repaint();
    }
    //---------------------------------------------------------------------------


    public int getStyle() {
        return style;
    }
    //---------------------------------------------------------------------------


    public String getGennySetupCode() {
      // Builds a setFormat call for this component's name; for example, name "edit1" with type 1
      // and "0,100" gives edit1.setFormat( 1, "0,100" );
      return this.getName() + ".setFormat( " + formatType + ", \"" + formatString + "\" );";
    }
    //---------------------------------------------------------------------------

}
