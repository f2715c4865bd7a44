package Asd.Viewer.dBM;

/**
 * Class FieldFormat
 *
 * Defines the format of a field within a datastore for a
 * given *display*.
 */

class FieldFormat
{
	/**
	 * Plain holder of display settings; every field defaults to zero or null.
	 */
	public String format;
	public int style;
	public int title;

	public FieldFormat()
	{
	}
}
