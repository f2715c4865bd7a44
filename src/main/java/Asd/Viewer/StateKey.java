/*
 * Key made of three ints and equal only when all three match. Its hash is part1*1000 + part2*10 +
 * part3, so (0,1,0) and (0,0,10) both hash to 10 while equals still tells them apart.
 */
package Asd.Viewer;

import java.io.Serializable;

public class StateKey implements Serializable
{
	public StateKey(int pCatId, int pFormID, int pRecId)
	{
		part1 = pCatId;
		part2 = pFormID;
		part3 = pRecId;
	}

	public boolean equals(Object o)
	{
		if (o instanceof StateKey)
		{
			StateKey k = (StateKey)o;
			if (part1 == k.part1
				&& part2 == k.part2
				&& part3 == k.part3)
				return true;
		}
		return false;
	}

	public int hashCode()
	{
		return part1 * 1000 + part2 * 10 + part3;
	}

	private int part1;
	private int part2;
	private int part3;
}
