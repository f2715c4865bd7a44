package Asd.Jmf;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

/**
 * The records and object table of one picture. This class reads the records in Java's own byte
 * order (a .jmf file); WmfRecordStore reads a Windows metafile's little-endian words. Both lay
 * out the standard metafile header and records the same way.
 */
public class RecordStore
{
	private URL url;
	private Vector records = new Vector();
	private Vector objects = new Vector();
	private boolean[] handles = new boolean[0];
	private boolean reading = false;
	private int vpX = 0, vpY = 0, vpW = 1000, vpH = 1000;

	public void setUrl(URL url) { this.url = url; }
	public URL getUrl() { return url; }

	public boolean isReading() { return reading; }
	public int getNumRecords() { return records.size(); }
	public MetaRecord getRecord(int i) { return (MetaRecord)records.elementAt(i); }
	public int getNumObjects() { return objects.size(); }
	public GdiObject getObject(int i) { return (GdiObject)objects.elementAt(i); }

	public int getVpX() { return vpX; }
	public int getVpY() { return vpY; }
	public int getVpW() { return vpW; }
	public int getVpH() { return vpH; }
	public void setVpX(int v) { vpX = v; }
	public void setVpY(int v) { vpY = v; }
	public void setVpW(int v) { vpW = v; }
	public void setVpH(int v) { vpH = v; }

	/** Puts the object in the first unused slot and returns that slot. */
	public int addObject(int type, Object o) {
		int i = 0;
		while (i < objects.size() && getObject(i).used) i++;
		return addObjectAt(type, o, i);
	}

	public int addObjectAt(int type, Object o, int i) {
		while (objects.size() <= i) objects.addElement(new GdiObject());
		GdiObject g = getObject(i);
		g.used = true;
		g.type = type;
		g.obj = o;
		return i;
	}

	/** A 16-bit word, signed. */
	protected int readWord(DataInputStream in) throws IOException { return in.readShort(); }

	/** A 32-bit double word. */
	protected int readDWord(DataInputStream in) throws IOException { return in.readInt(); }

	/** Reads what comes before the standard header; nothing in this format. */
	protected int readPrefix(DataInputStream in) throws IOException { return readDWord(in); }

	public void read(DataInputStream in) throws IOException {
		reading = true;
		try {
			readPrefix(in);                 // type and header size
			readWord(in);                   // version
			readDWord(in);                  // file size in words
			int numObjects = readWord(in) & 0xFFFF;
			readDWord(in);                  // largest record
			readWord(in);                   // unused
			for (int i = 0; i < numObjects; i++) objects.addElement(new GdiObject());
			handles = new boolean[numObjects];
			while (true) {
				int size = readDWord(in);
				int function = readWord(in) & 0xFFFF;
				if (function == 0 || size < 3) break;    // end of file record
				int[] p = new int[size - 3];
				byte[] raw = new byte[p.length * 2];
				in.readFully(raw);
				DataInputStream ps = new DataInputStream(new java.io.ByteArrayInputStream(raw));
				for (int i = 0; i < p.length; i++) p[i] = readWord(ps);
				records.addElement(makeRecord(function, p, raw));
			}
		} catch (EOFException e) {
			// a file without an end record ends here
		} finally {
			reading = false;
		}
	}

	private int newHandle() {
		for (int i = 0; i < handles.length; i++)
			if (!handles[i]) { handles[i] = true; return i; }
		return 0;
	}

	private static void addColor(MetaRecord r, int lo, int hi) {
		r.addElement(lo & 0xFF);            // red
		r.addElement((lo >> 8) & 0xFF);     // green
		r.addElement(hi & 0xFF);            // blue
	}

	private static String text(byte[] raw, int from, int count) {
		int end = from;
		while (end < from + count && end < raw.length && raw[end] != 0) end++;
		return new String(raw, from, end - from, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/** Lays out a record's parameters in the order Jmf.paint reads them. */
	protected MetaRecord makeRecord(int function, int[] p, byte[] raw) {
		MetaRecord r;
		switch (function) {
		case 762: // create pen: style, width, colour
			r = new MetaRecord(function);
			r.addElement(p[0]);
			addColor(r, p[3], p[4]);
			r.addElement(p[0]);
			r.addElement(newHandle());
			return r;
		case 764: // create brush: style, colour, hatch
			r = new MetaRecord(function);
			r.addElement(p[0]);
			addColor(r, p[1], p[2]);
			r.addElement(p[3]);
			r.addElement(newHandle());
			return r;
		case 763: { // create font: height, width, escapement, orientation, weight, italic, ..., face
			StringRecord s = new StringRecord(function);
			s.addElement(p[0]);
			s.addElement(raw[10]);
			s.addElement(p[4]);
			s.addElement(newHandle());
			s.text = text(raw, 18, 32);
			return s;
		}
		case 247: case 248: case 322: case 505: case 765: case 1790: case 1791:
			newHandle();
			return new MetaRecord(function);
		case 496: // delete object
			if (p[0] >= 0 && p[0] < handles.length) handles[p[0]] = false;
			r = new MetaRecord(function);
			r.addElement(p[0]);
			return r;
		case 513: case 521: // background and text colour
			r = new MetaRecord(function);
			addColor(r, p[0], p[1]);
			return r;
		case 1313: { // text out: count, string, y, x
			StringRecord s = new StringRecord(function);
			int count = p[0];
			int at = 1 + (count + 1) / 2;
			s.addElement(p[at + 1]);
			s.addElement(p[at]);
			s.text = text(raw, 2, count);
			return s;
		}
		case 2610: { // extended text out: y, x, count, options, [rectangle], string
			StringRecord s = new StringRecord(function);
			s.addElement(p[1]);
			s.addElement(p[0]);
			int from = ((p[3] & 6) != 0) ? 16 : 8;
			s.text = text(raw, from, p[2]);
			return s;
		}
		case 804: case 805: case 1336: // polygons and polylines keep the file's order
			r = new MetaRecord(function);
			for (int i = 0; i < p.length; i++) r.addElement(p[i]);
			return r;
		default: // the file holds the other records' parameters last one first
			r = new MetaRecord(function);
			for (int i = p.length - 1; i >= 0; i--) r.addElement(p[i]);
			return r;
		}
	}
}
