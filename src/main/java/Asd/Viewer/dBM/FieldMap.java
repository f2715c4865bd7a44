package Asd.Viewer.dBM;

/**
 * Class FieldMap
 *
 * Defines a field mapping between datastore domains
 * (for use in Linking).
 */

class FieldMap
{
	public int mapping;  // the fieldId to map to
	/**
	 * group and visibility are plain ints that default to zero.
	 */
	public int group;
	public int visibility;  // a flag set to determine whether the linked field is visible

	public FieldMap()
	{
	}

}
