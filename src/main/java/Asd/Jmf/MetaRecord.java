package Asd.Jmf;

import java.util.Vector;

/** One metafile record: its function number and its parameters, in the order that Jmf reads them. */
public class MetaRecord
{
	public int functionId;
	private Vector elements = new Vector();

	public MetaRecord(int functionId) {
		this.functionId = functionId;
	}

	public void addElement(int value) {
		elements.addElement(new Integer(value));
	}

	public Object ElementAt(int i) {
		return elements.elementAt(i);
	}
}
