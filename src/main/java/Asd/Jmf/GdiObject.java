package Asd.Jmf;

/** One slot of a metafile's object table: a pen or brush colour, a font or a placeholder. */
public class GdiObject
{
	public boolean used = false;
	public int type = 0;
	public Object obj = null;

	public void Clear() {
		used = false;
		type = 0;
		obj = null;
	}
}
