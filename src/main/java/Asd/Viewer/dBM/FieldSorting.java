package Asd.Viewer.dBM;

/**
 * Class FieldSorting
 *
 * Defines the sorting of a field within a datastore for a
 * given *display*.
 */

class FieldSorting
{
	/**
	 * Plain holder; priority and order both default to zero.
	 */
	public int priority;        // for multi level sorting
	public int order;

	public FieldSorting()
	{
	}
}
