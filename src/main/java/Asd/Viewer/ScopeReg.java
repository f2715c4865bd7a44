/*
 * Holds one scope's variables in a vector that is searched linearly by id. Any get or set of an
 * unknown id first creates the variable, so reads never return null. String and number variables
 * share one id space, and reading an id as the other kind throws ClassCastException.
 */
package Asd.Viewer;

import java.util.Vector;

class ScopeReg
{
	public int id;
	public Vector varReg;
	
	public ScopeReg(int pId)
	{
		id = pId;
		varReg = new Vector(5);
	}

	/**
	 * A newly created string variable reads as an empty string.
	 */
	String getString(int id)
	{
		int c = varReg.size();
		for (int i = 0; i < c; i++)
		{
			if (((Variable) varReg.elementAt(i)).id == id)
				return ((StringVariable) varReg.elementAt(i)).value;
		}
		StringVariable sv = new StringVariable(id);
		varReg.addElement(sv);
		return sv.value;
	}
	
	Double getNum(int id)
	{
		int c = varReg.size();
		for (int i = 0; i < c; i++)
		{
			if (((Variable) varReg.elementAt(i)).id == id)
				return ((NumVariable) varReg.elementAt(i)).value;
		}
		NumVariable nv = new NumVariable(id);
		varReg.addElement(nv);
		return nv.value;
	}
	
	void setString(int id, String cotent)
	{
		int c = varReg.size();
		for (int i = 0; i < c; i++)
		{
			if (((Variable) varReg.elementAt(i)).id == id)
			{
				((StringVariable) varReg.elementAt(i)).value = cotent;
				return;
			}
		}
		StringVariable sv = new StringVariable(id);
		varReg.addElement(sv);

		sv.value = cotent;
		return;
	}
	
	/**
	 * A new Double replaces the old one, so a value taken earlier from getNum keeps the old
	 * number.
	 */
	void setNum(int id, double num)
	{
		int c = varReg.size();
		for (int i = 0; i < c; i++)
		{
			if (((Variable) varReg.elementAt(i)).id == id)
			{
				((NumVariable) varReg.elementAt(i)).value = new Double(num);
				return;
			}
		}
		NumVariable nv = new NumVariable(id);
		varReg.addElement(nv);

		nv.value = new Double(num);
		return;
	}
}
