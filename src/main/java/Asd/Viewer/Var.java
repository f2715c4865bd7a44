/*
 * Stores a value as its string form and reads it back as a number. A null string becomes empty,
 * and text that Double.parseDouble rejects reads as zero.
 */
package Asd.Viewer;

public class Var
{

	public Var ()
	{
		s = "";
	}

	public Var (String param)
	{
		if (param == null)
			s = "";
		else
			s = (String) param;
	}

	public Var (Double param)
	{
		s = param.toString ();
	}

	public Var (double param)
	{
		s = Double.toString (param);
	}

	public Var (Integer param)
	{
		s = param.toString ();
	}

	public Var (int param)
	{
		s = Integer.toString (param);
	}

	public double doubleValue ()
	{
		try
		{
			return Double.parseDouble (s);
		}
		catch (Exception e)
		{
			return 0.0;
		}
	}

	/**
	 * Truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3; values beyond the int range
	 * clamp to its limits.
	 */
	public int intValue ()
	{
		try
		{
			return (int) Double.parseDouble (s);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public long longValue ()
	{
		try
		{
			return (long) Double.parseDouble (s);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public String toString ()
	{
		return s;
	}

	public String s;
}
