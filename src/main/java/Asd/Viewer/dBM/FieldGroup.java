package Asd.Viewer.dBM;

/**
 * Class FieldGroup
 *
 * Defines the grouping of a field within a datastore for a
 * given *display*.
 */

class FieldGroup
{
	/**
	 * Plain holder of display settings; both ints default to zero.
	 */
	public int style;
	public int title;

	public FieldGroup()
	{
	}

}
