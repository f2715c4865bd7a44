/*
 * Holds the lowest and highest column values that findMinMaxValue finds.
 */
package catalogs.coolcat;

public class MinMaxObject {

	/**
	 * Opposite extreme start values let the first finite record replace both.
	 */
	public double minValue = Double.MAX_VALUE;
	public double maxValue = -Double.MAX_VALUE;

}
