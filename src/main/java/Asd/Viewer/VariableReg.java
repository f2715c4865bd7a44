/*
 * Two-level variable store: scopes are found by id, and each scope keeps its own variables.
 * findScope creates any missing scope, so every read or write succeeds for any pair of ids.
 * addString and addNum only make sure a variable exists by reading it, and GLOBAL_SCOPE gives the
 * id -1 a name.
 */
package Asd.Viewer;

import java.util.Vector;

public class VariableReg
{
	public static final int GLOBAL_SCOPE = -1;

	public VariableReg()
	{
		scopeRegs = new Vector(5);
	};

	public String getString(int id, int scopeId)
	{
		return findScope(scopeId).getString(id);
	}

	public Double getNum(int id, int scopeId)
	{
		return findScope(scopeId).getNum(id);
	}

	public void setString(int id, int scopeId, String content)
	{
		findScope(scopeId).setString(id, content);
	}

	public void setNum(int id, int scopeId, double num)
	{
		findScope(scopeId).setNum(id, num);
	}

	public void addString(int id, int scopeId)
	{
		findScope(scopeId).getString(id);
	}

	public void addNum(int id, int scopeId)
	{
		findScope(scopeId).getNum(id);
	}

	/**
	 * Linear search by id, appending a new empty scope when none matches.
	 */
	public ScopeReg findScope(int id)
	{
		int c = scopeRegs.size();
		for (int i = 0; i < c; i++)
		{
			if (((ScopeReg) scopeRegs.elementAt(i)).id == id)
				return ((ScopeReg) scopeRegs.elementAt(i));
		}
		ScopeReg sr = new ScopeReg(id);
		scopeRegs.addElement(sr);
		return sr;
	}

	protected Vector scopeRegs;
}
