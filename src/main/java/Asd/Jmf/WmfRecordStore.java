package Asd.Jmf;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A Windows metafile: little-endian words, with an optional placeable header whose bounding box
 * sets the viewport.
 */
public class WmfRecordStore extends RecordStore
{
	private static final int PLACEABLE_KEY = 0x9AC6CDD7;

	protected int readWord(DataInputStream in) throws IOException {
		int lo = in.readUnsignedByte();
		return (short)(lo | (in.readUnsignedByte() << 8));
	}

	protected int readDWord(DataInputStream in) throws IOException {
		int lo = readWord(in) & 0xFFFF;
		return lo | (readWord(in) << 16);
	}

	protected int readPrefix(DataInputStream in) throws IOException {
		int first = readDWord(in);
		if (first != PLACEABLE_KEY) return first;
		readWord(in);                       // handle
		int left = readWord(in), top = readWord(in);
		int right = readWord(in), bottom = readWord(in);
		readWord(in);                       // units per inch
		readDWord(in);                      // reserved
		readWord(in);                       // checksum
		setVpX(-left);
		setVpY(-top);
		setVpW(right - left);
		setVpH(bottom - top);
		return readDWord(in);
	}
}
