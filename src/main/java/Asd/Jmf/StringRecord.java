package Asd.Jmf;

/** A record that carries text besides its parameters: a font's face name or the text to draw. */
public class StringRecord extends MetaRecord
{
	public String text = "";

	public StringRecord(int functionId) {
		super(functionId);
	}
}
