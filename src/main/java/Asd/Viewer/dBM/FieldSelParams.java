package Asd.Viewer.dBM;

/**
 * Class FieldSelParams
 *
 * This defines which records are accessed for a given
 * datastore field.
 *
 * This class does not include the field data
 * as this is contained within the datastore itself.
 */

class FieldSelParams
{
	public int type;
	public int method;


	public double convFactor;	   // conv = fc * v + off
	public double convOffset;    	
	public int convPlaces;     	  
	public String matchValue;  	// the string to pattern match
	public String minValue; 	// the minimum range
	public String maxValue;	   // the maximum range



	public FieldSelParams()
	{
	   // Defaults leave values unchanged; factor 2 and offset 3 would turn 5 into 13.
	   convFactor = 1.0;
	   convOffset = 0.0;    	
	   convPlaces = 0;
	}
}
