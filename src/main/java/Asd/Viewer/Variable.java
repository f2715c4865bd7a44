/*
 * Base of the registry variables, identified only by an integer id.
 */
package Asd.Viewer;

class Variable
{
	public int id;

	public Variable (int pId)
	{
		id = pId;
	}
}
