/*
 * String variable slot holding an empty string until set.
 */
package Asd.Viewer;

class StringVariable extends Variable
{
	public String value = new String ("");

	public StringVariable (int pId)
	{
		super (pId);
	}
}
