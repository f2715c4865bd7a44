/*
 * Numeric variable slot whose value is 0.0 until set.
 */
package Asd.Viewer;

class NumVariable extends Variable
{
	public Double value = new Double (0.0);

	public NumVariable (int pId)
	{
		super (pId);
	}
}
